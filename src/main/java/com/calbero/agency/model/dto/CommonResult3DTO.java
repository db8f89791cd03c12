/*
 * Minimal operation result: operSuccess is false and operMsg is null until their setters run.
 */
package com.calbero.agency.model.dto;

public class CommonResult3DTO {

    private boolean operSuccess;
    private String operMsg;

    public boolean isOperSuccess() {
        return operSuccess;
    }

    public void setOperSuccess(boolean operSuccess) {
        this.operSuccess = operSuccess;
    }

    public String getOperMsg() {
        return operMsg;
    }

    public void setOperMsg(String operMsg) {
        this.operMsg = operMsg;
    }
}
