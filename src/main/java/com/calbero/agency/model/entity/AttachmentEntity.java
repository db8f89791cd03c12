/*
 * Serializable pair of an attachment id and its type. The type is given either as an int code or
 * as a string, depending on which constructor is used.
 */
package com.calbero.agency.model.entity;

import java.io.Serializable;

public class AttachmentEntity implements Serializable {
    private String picId;
    private int type;
    private String attachmentType;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Sets only the int type; attachmentType stays null.
     */
    public AttachmentEntity(String picId, int type) {
        this.picId = picId;
        this.type = type;
    }

    /**
     * Sets only the string type; the int type stays 0.
     */
    public AttachmentEntity(String picId, String attachmentType) {
        this.picId = picId;
        this.attachmentType = attachmentType;
    }

    public String getPicId() {
        return picId;
    }

    public void setPicId(String picId) {
        this.picId = picId;
    }

    public String getAttachmentType() {
        return attachmentType;
    }

    public void setAttachmentType(String attachmentType) {
        this.attachmentType = attachmentType;
    }
}
