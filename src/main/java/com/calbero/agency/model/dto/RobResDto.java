/*
 * Holds an operation reply's success flag and its message, with no mapping of its own.
 */
package com.calbero.agency.model.dto;

public class RobResDto {


    /**
     * operSuccess : false
     * operMsg : :
     */

    private boolean operSuccess;
    /**
     * Starts as "" so the message is empty rather than null unless a value is set.
     */
    private String operMsg="";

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
