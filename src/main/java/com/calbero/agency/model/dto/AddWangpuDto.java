/*
 * Reply body holding only a success flag and a message, both read-only.
 */
package com.calbero.agency.model.dto;

/**
 * 添加网铺的结果
 */
public class AddWangpuDto {
    private boolean success;
    private String message;

    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
}
