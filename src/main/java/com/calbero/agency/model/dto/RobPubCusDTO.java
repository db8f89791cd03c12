/*
 * Holds the outcome of an operation reply: a success flag and the message text that goes with it.
 * It has no mapping or logic of its own.
 */
package com.calbero.agency.model.dto;

//操作状态
public class RobPubCusDTO {


    /**
     * operMsg : 操作成功!
     * operSuccess : true
     */

    private String operMsg;
    private boolean operSuccess;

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
