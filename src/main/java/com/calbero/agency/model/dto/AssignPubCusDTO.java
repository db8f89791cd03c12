/*
 * Reply body with a read-only success flag and message and no other payload.
 */
package com.calbero.agency.model.dto;

/**
 * 公盘客源/房源分配的结果
 */
public class AssignPubCusDTO {
    private boolean success;
    private String message;

    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
}
