/*
 * Holds three strings, custCode, pkid and virtual; all three are set together in the constructor,
 * and each can be read or replaced on its own.
 */
package com.calbero.agency.events;

/**
 * 跳转到多个重复客源详情
 */

public class CustomerDetailEvent {

    private String custCode;
    private String pkid;
    /**
     * Kept as a String rather than a boolean, and its format is not checked, so any value,
     * including null, is stored as given.
     */
    private String virtual;

    public CustomerDetailEvent(String custCode,String pkid,String virtual) {
        this.custCode = custCode;
        this.pkid = pkid;
        this.virtual = virtual;
    }

    public String getCustCode() {
        return custCode;
    }

    public void setCustCode(String custCode) {
        this.custCode = custCode;
    }

    public String getPkid() {
        return pkid;
    }

    public void setPkid(String pkid) {
        this.pkid = pkid;
    }

    public String getVirtual() {
        return virtual;
    }

    public void setVirtual(String virtual) {
        this.virtual = virtual;
    }
}
