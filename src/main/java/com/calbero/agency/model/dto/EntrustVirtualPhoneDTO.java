/*
 * Holds a single virtual phone number string, read and written through its getter and setter.
 */
package com.calbero.agency.model.dto;

public class EntrustVirtualPhoneDTO {

    private String virtualPhone;

    public String getVirtualPhone() {
        return virtualPhone;
    }

    public void setVirtualPhone(String virtualPhone) {
        this.virtualPhone = virtualPhone;
    }
}
