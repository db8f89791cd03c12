/*
 * Result of an add-house call: a success flag plus a nested MessageBean that holds the codes and
 * text sent with it. Both classes are plain holders with no validation. message starts as null and
 * stays null until setMessage runs, so it needs a null check before its fields are read.
 */
package com.calbero.agency.model.dto;

public class AddHouseDTO {

    /**
     * A primitive boolean, so isSuccess() returns false until setSuccess(true) is called.
     */
    private boolean success;
    private MessageBean message;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public MessageBean getMessage() {
        return message;
    }

    public void setMessage(MessageBean message) {
        this.message = message;
    }

    /**
     * Static nested holder, so it can be created without an outer AddHouseDTO. activitor and
     * acvitor are two separate fields, and houDelCode, delCode and entrusDelCode are three more,
     * each with its own accessors.
     */
    public static class MessageBean {

        private String activitor;
        private String acvitor;
        private String houDelCode;
        private String delCode;
        private String message;
        private String entrusDelCode;
        private String delegationType;

        public String getHouDelCode() {
            return houDelCode;
        }

        public void setHouDelCode(String houDelCode) {
            this.houDelCode = houDelCode;
        }

        public String getDelCode() {
            return delCode;
        }

        public void setDelCode(String delCode) {
            this.delCode = delCode;
        }

        public String getAcvitor() {
            return acvitor;
        }

        public void setAcvitor(String acvitor) {
            this.acvitor = acvitor;
        }

        public String getActivitor() {
            return activitor;
        }

        public void setActivitor(String activitor) {
            this.activitor = activitor;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getEntrusDelCode() {
            return entrusDelCode;
        }

        public void setEntrusDelCode(String entrusDelCode) {
            this.entrusDelCode = entrusDelCode;
        }

        public String getDelegationType() {
            return delegationType;
        }

        public void setDelegationType(String delegationType) {
            this.delegationType = delegationType;
        }
    }
}
