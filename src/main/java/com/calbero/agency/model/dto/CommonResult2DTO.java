/*
 * Reply body like CommonResultDTO, except that the text field is named message.
 */
package com.calbero.agency.model.dto;

/**
 * 通用操作结果（message）
 */
public class CommonResult2DTO {
    private boolean success;
    private String message;

    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
}
