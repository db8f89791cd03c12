/*
 * Immutable dial request: the number to call plus the contact id and number type. All are set once
 * in the constructor, and there are no setters.
 */
package com.calbero.agency.events;

/**
 * 拨打联系人：号码、联系人id、号码类型
 */
public class CallCusEvent {
    private String telNo;
    private String pkid;
    private String type;

    public CallCusEvent(String telNo, String pkid, String type) {
        this.telNo = telNo;
        this.pkid = pkid;
        this.type = type;
    }

    public String getTelNo() { return telNo; }
    public String getPkid() { return pkid; }
    public String getType() { return type; }
}
