/*
 * Serializable holder for a token response. It keeps a status code, an expiry value and a nested
 * content object carrying an avatar URL and a multi-job value held as a string.
 */
package com.calbero.agency.model.entity;

import java.io.Serializable;

public class TokenEntity implements Serializable {

    private int code;
    private ContentBean content;
    /**
     * Held as an int; nothing here converts it into a time.
     */
    private int tokenExpDate;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public int getTokenExpDate() {
        return tokenExpDate;
    }

    public void setTokenExpDate(int tokenExpDate) {
        this.tokenExpDate = tokenExpDate;
    }

    /**
     * Must be Serializable itself because TokenEntity holds it in a field. Otherwise, Java
     * serialization of a token with non-null content would fail with NotSerializableException.
     */
    public static class ContentBean implements Serializable {
        private String avatarUrl;
        private String ismultiJob;

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public void setAvatarUrl(String avatarUrl) {
            this.avatarUrl = avatarUrl;
        }

        public String getIsmultiJob() {
            return ismultiJob;
        }

        public void setIsmultiJob(String ismultiJob) {
            this.ismultiJob = ismultiJob;
        }
    }
}
