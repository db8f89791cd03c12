/*
 * Carries a permission flag, message text, and picture and video status values as plain fields
 * with accessors, and applies no checks to them.
 */
package com.calbero.agency.model.vo;

public class GetShikanVO {
    private boolean hasPermission;
    private String msg;
    private String picNotice;
    /**
     * Int codes with no named constants here; an unset value reads as 0.
     */
    private int picStatus;
    private int videoStatus;
    private String picStatusMsg;

    /**
     * Named isHasPermission for the hasPermission field; it is false until set.
     */
    public boolean isHasPermission() {
        return hasPermission;
    }

    public void setHasPermission(boolean hasPermission) {
        this.hasPermission = hasPermission;
    }

    /**
     * Exposes the msg field under the name getMessage, with setMessage as its setter.
     */
    public String getMessage() {
        return msg;
    }

    public void setMessage(String msg) {
        this.msg = msg;
    }

    public String getPicStatusMsg() {
        return picStatusMsg;
    }

    public void setPicStatusMsg(String picStatusMsg) {
        this.picStatusMsg = picStatusMsg;
    }

    public String getPicNotice() {
        return picNotice;
    }

    public void setPicNotice(String picNotice) {
        this.picNotice = picNotice;
    }

    public int getPicStatus() {
        return picStatus;
    }

    public void setPicStatus(int picStatus) {
        this.picStatus = picStatus;
    }

    public int getVideoStatus() {
        return videoStatus;
    }

    public void setVideoStatus(int videoStatus) {
        this.videoStatus = videoStatus;
    }
}
