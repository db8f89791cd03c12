/*
 * Carries a query response: a message, a success flag, an imgweb string and a list of
 * ModifyShikanQuery picture entries. The outer and nested classes are both Serializable, but
 * explList is declared as List. Whether it serializes depends on the concrete list passed to
 * setExplList.
 */
package com.calbero.agency.model.dto;

import java.io.Serializable;
import java.util.List;

public class ModifyShikanQueryDTO implements Serializable {

    private String msg;
    private boolean isSuccess;
    /**
     * The field is named imgweb, but its accessors are getImageWeb and setImageWeb. Code that maps
     * by field name and code that maps by property name see different names for the same value.
     */
    private String imgweb;
    private List<ModifyShikanQuery> explList;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<ModifyShikanQuery> getExplList() {
        return explList;
    }

    public void setExplList(List<ModifyShikanQuery> explList) {
        this.explList = explList;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    public String getImageWeb(){
        return imgweb;
    }

    public void setImageWeb(String webImage){
        this.imgweb = webImage;
    }

    /**
     * One picture entry. Every field is a String except isIndex, an int that stays 0 when never
     * set.
     */
    public static class ModifyShikanQuery implements Serializable {

        private String picCode;
        private String pkId;
        private String isValid;
        private String status;
        private String explCode;
        private String source;
        private String pictureNo;
        private int isIndex;
        private String framePart;

        public String getPicCode() {
            return picCode;
        }

        public void setPicCode(String picCode) {
            this.picCode = picCode;
        }

        public String getPkId() {
            return pkId;
        }

        public void setPkId(String pkId) {
            this.pkId = pkId;
        }

        public String getIsValid() {
            return isValid;
        }

        public void setIsValid(String isValid) {
            this.isValid = isValid;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getExplCode() {
            return explCode;
        }

        public void setExplCode(String explCode) {
            this.explCode = explCode;
        }

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public String getPictureNo() {
            return pictureNo;
        }

        public void setPictureNo(String pictureNo) {
            this.pictureNo = pictureNo;
        }

        public int getIsIndex() {
            return isIndex;
        }

        public void setIsIndex(int isIndex) {
            this.isIndex = isIndex;
        }

        public String getFramePart() {
            return framePart;
        }

        public void setFramePart(String framePart) {
            this.framePart = framePart;
        }
    }

}
