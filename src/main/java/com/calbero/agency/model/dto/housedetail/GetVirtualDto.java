/*
 * Read-only result of a virtual number request. The code string, not a boolean, signals the
 * outcome.
 */
package com.calbero.agency.model.dto.housedetail;

/**
 * 申请虚拟号的结果（不带ApiResponse外壳）；code 为 "0000" 表示成功
 */
public class GetVirtualDto {
    private String code;
    private String msg;
    private String virtualMobile;

    public String getCode() { return code; }
    public String getMsg() { return msg; }
    public String getVirtualMobile() { return virtualMobile; }
}
