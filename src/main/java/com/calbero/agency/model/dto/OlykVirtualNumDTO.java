/*
 * Holds a reply made of msg, an isSuccess flag and an optional OnlineContentBean. The bean carries
 * a PKID, a VIRTUAL_MOBILE value, a custname and a list of house DTOs. Unlike the list DTOs, it
 * has no transform, so its values are read through the accessors of the nested bean.
 */
package com.calbero.agency.model.dto;

import java.util.List;

public class OlykVirtualNumDTO {
    private String msg;
    /**
     * Defaults to false, so a reply that never sets the flag reads as unsuccessful.
     */
    private boolean isSuccess;
    /**
     * Stays null unless set; check it before reading the nested fields.
     */
    private OnlineContentBean onlineContent;


    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(boolean success) {
        isSuccess = success;
    }

    public OnlineContentBean getOnlineContent() {
        return onlineContent;
    }

    public void setOnlineContent(OnlineContentBean onlineContent) {
        this.onlineContent = onlineContent;
    }

    public static class OnlineContentBean {
        private int PKID;
        private String VIRTUAL_MOBILE;
        private String custname;
        /**
         * Holds OlykHouseDTO entries as they are; each can be turned into a VO with its own
         * transform.
         */
        private List<OlykHouseDTO> HOUSElIST;

        public int getPKID() {
            return PKID;
        }

        public void setPKID(int PKID) {
            this.PKID = PKID;
        }

        public String getVIRTUAL_MOBILE() {
            return VIRTUAL_MOBILE;
        }

        public void setVIRTUAL_MOBILE(String VIRTUAL_MOBILE) {
            this.VIRTUAL_MOBILE = VIRTUAL_MOBILE;
        }

        public String getCustname() {
            return custname;
        }

        public void setCustname(String custname) {
            this.custname = custname;
        }

        public List<OlykHouseDTO> getHOUSElIST() {
            return HOUSElIST;
        }

        public void setHOUSElIST(List<OlykHouseDTO> HOUSElIST) {
            this.HOUSElIST = HOUSElIST;
        }
    }
}
