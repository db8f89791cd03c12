/*
 * Serializable holder of one survey image, with its path, file id, record key, edit flag and cover
 * flag.
 */
package com.calbero.agency.model.entity;

import java.io.Serializable;

/**
 * 实勘的一张图片：path 为本地路径或网址，id 为已上传的文件id
 */
public class ShiKanImage implements Serializable {
    private String path;
    private String id;
    private String pkId;
    private boolean editable;
    private boolean isCover;

    /**
     * Sets only the path. id and pkId stay null, and editable and isCover stay false.
     */
    public ShiKanImage(String path) {
        this.path = path;
    }

    /**
     * Sets path, id and editable. pkId and the cover flag must be set afterwards.
     */
    public ShiKanImage(String path, String id, boolean editable) {
        this.path = path;
        this.id = id;
        this.editable = editable;
    }

    public boolean isCover() { return isCover; }
    public void setIsCover(boolean isCover) { this.isCover = isCover; }

    public String getPath() { return path; }
    public String getId() { return id; }
    public String getPkId() { return pkId; }
    public void setPkId(String pkId) { this.pkId = pkId; }
    public boolean isEditable() { return editable; }
}
