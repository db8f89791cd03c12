/*
 * Holds the file id and file name returned for one uploaded image.
 */
package com.calbero.agency.model.dto;

/**
 * 上传一张图片的结果
 */
public class UploadImgResDto {
    private String fileId;
    private String fileName;

    public String getFileId() { return fileId; }
    public String getFileName() { return fileName; }
}
