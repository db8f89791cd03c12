/*
 * Reply body with a success flag and a message. The flag's getter is named isIsSuccess.
 */
package com.calbero.agency.model.dto;

/**
 * 新增客源/需求的结果
 */
public class AddCustomerDemandDTO {
    private boolean isSuccess;
    private String msg;

    public boolean isIsSuccess() { return isSuccess; }
    public String getMsg() { return msg; }
}
