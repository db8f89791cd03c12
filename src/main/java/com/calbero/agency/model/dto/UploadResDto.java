/*
 * Holds only the message text returned after saving.
 */
package com.calbero.agency.model.dto;

/**
 * 实勘保存的结果
 */
public class UploadResDto {
    private String msg;

    public String getMsg() { return msg; }
}
