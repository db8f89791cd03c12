/*
 * Contact entry with a name, title and contact type plus two phone-number groups, one split into
 * country and number, the other into country, area number and number.
 */
package com.calbero.agency.model.request;

/**
 * 房源联系人（T_CM_PARTIINFO）
 */
public class TCmPartiinfo {
    private String name;
    private String title;
    private String contactType;
    /**
     * The mp pair and the tele triple are independent; nothing links them or requires either one
     * to be set.
     */
    private String mpCountries;
    private String mpNo;
    private String teleCountries;
    private String teleAreanum;
    private String teleNo;

    public void setName(String name) { this.name = name; }
    public void setTitle(String title) { this.title = title; }
    public void setContactType(String contactType) { this.contactType = contactType; }
    public void setMpCountries(String mpCountries) { this.mpCountries = mpCountries; }
    public void setMpNo(String mpNo) { this.mpNo = mpNo; }
    public void setTeleCountries(String teleCountries) { this.teleCountries = teleCountries; }
    public void setTeleAreanum(String teleAreanum) { this.teleAreanum = teleAreanum; }
    public void setTeleNo(String teleNo) { this.teleNo = teleNo; }
}
