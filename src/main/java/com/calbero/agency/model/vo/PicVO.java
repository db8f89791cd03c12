/*
 * Holds a picture string with its source and type, all Strings written through setters only.
 */
package com.calbero.agency.model.vo;

/**
 * 实勘的一张图片
 */
public class PicVO {
    private String pic;
    private String source;
    private String type;

    public void setPic(String pic) { this.pic = pic; }
    public void setSource(String source) { this.source = source; }
    public void setType(String type) { this.type = type; }
}
