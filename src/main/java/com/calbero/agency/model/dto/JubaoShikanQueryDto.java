/*
 * Holds the result of a query: a message, a success flag and a list of ExplDto entries. Both
 * classes are Serializable, and the list is declared as ArrayList, which is itself Serializable.
 * The whole object can therefore pass through Java serialization.
 */
package com.calbero.agency.model.dto;

import java.io.Serializable;
import java.util.ArrayList;

public class JubaoShikanQueryDto implements Serializable {

    private String msg;
    /**
     * The accessors for this flag are isSuccess and setSuccess, not getIsSuccess.
     */
    private boolean isSuccess;
    private ArrayList<ExplDto> explList;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    public ArrayList<ExplDto> getExplList() {
        return explList;
    }

    public void setExplList(ArrayList<ExplDto> explList) {
        this.explList = explList;
    }

    /**
     * One entry of the list. Ids, codes and the picture count are strings, while createTime is a
     * long.
     */
    public static class ExplDto implements Serializable {

        private String pkid;
        private String houseId;
        private String explCode;
        private String explPicCount;

        public String getPicCode() {
            return picCode;
        }

        public void setPicCode(String picCode) {
            this.picCode = picCode;
        }

        private String picCode;
        private long createTime;

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        /**
         * isSelect starts as false and changes only through setSelect.
         */
        private boolean isSelect;


        public String getPkid() {
            return pkid;
        }

        public void setPkid(String pkid) {
            this.pkid = pkid;
        }

        public String getHouseId() {
            return houseId;
        }

        public void setHouseId(String houseId) {
            this.houseId = houseId;
        }

        public String getExplPicCount() {
            return explPicCount;
        }

        public void setExplPicCount(String explPicCount) {
            this.explPicCount = explPicCount;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public String getExplCode() {
            return explCode;
        }

        public void setExplCode(String explCode) {
            this.explCode = explCode;
        }
    }
}
