/*
 * Reply body like CommonResult2DTO, except that the text field is named msg.
 */
package com.calbero.agency.model.dto;

/**
 * 通用操作结果（msg）
 */
public class CommonResultDTO {
    private boolean success;
    private String msg;

    public boolean isSuccess() { return success; }
    public String getMsg() { return msg; }
}
