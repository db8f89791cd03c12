/*
 * Holds a success flag, the returned content and a message, all read-only.
 */
package com.calbero.agency.model.dto.housedetail;

/**
 * 查看真实号码的结果
 */
public class CheckRealNumDto {
    private boolean success;
    private String content;
    private String msg;

    public boolean isSuccess() { return success; }
    public String getContent() { return content; }
    public String getMsg() { return msg; }
}
