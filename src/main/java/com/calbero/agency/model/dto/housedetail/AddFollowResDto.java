/*
 * Carries the outcome of an operation as a message string plus a success flag, which is false
 * until set.
 */
package com.calbero.agency.model.dto.housedetail;

public class AddFollowResDto {
	private String operMsg;
	private boolean operSuccess;
	public String getOperMsg() {
		return operMsg;
	}
	public void setOperMsg(String operMsg) {
		this.operMsg = operMsg;
	}
	public boolean isOperSuccess() {
		return operSuccess;
	}
	public void setOperSuccess(boolean operSuccess) {
		this.operSuccess = operSuccess;
	}
	
}
