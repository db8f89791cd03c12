/*
 * Plain holder for a phone number and a virtual mobile number, both strings, set and read through
 * accessors.
 */
package com.calbero.agency.model.dto;

public class ImportCusPhoneDTO {
    private String phone;
    private String virtualMobile;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getVirtualMobile() {
        return virtualMobile;
    }

    public void setVirtualMobile(String virtualMobile) {
        this.virtualMobile = virtualMobile;
    }
}
