/*
 * Holds three string values, hid, hdc and t, behind plain getters and setters. Nothing is
 * validated, so each stays null until set.
 */
package com.calbero.agency.model.entity;

public class ScanHouseEntity {
    private String hid;
    private String hdc;
    private String t;

    public String getHid() {
        return hid;
    }

    public void setHid(String hid) {
        this.hid = hid;
    }

    public String getHdc() {
        return hdc;
    }

    public void setHdc(String hdc) {
        this.hdc = hdc;
    }

    public String getT() {
        return t;
    }

    public void setT(String t) {
        this.t = t;
    }
}
