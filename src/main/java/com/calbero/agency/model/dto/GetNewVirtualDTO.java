/*
 * Holds the code, message and virtual number read from that call.
 */
package com.calbero.agency.model.dto;

/**
 * 新虚拟号接口的结果（不带ApiResponse外壳）
 */
public class GetNewVirtualDTO {
    private String code;
    private String msg;
    private String virtualMobile;
}
