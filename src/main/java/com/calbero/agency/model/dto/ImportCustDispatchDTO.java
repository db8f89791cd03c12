/*
 * Carries a success flag and a message text, read through getters only.
 */
package com.calbero.agency.model.dto;

/**
 * 导入客源分配的结果
 */
public class ImportCustDispatchDTO {
    private boolean success;
    private String msg;

    public boolean isSuccess() { return success; }
    public String getMsg() { return msg; }
}
