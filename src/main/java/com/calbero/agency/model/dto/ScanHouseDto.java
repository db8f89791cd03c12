/*
 * Holds three text fields, hid, hdc and t, each exposed through a plain getter and setter; there
 * is no logic or validation.
 */
package com.calbero.agency.model.dto;

public class ScanHouseDto {


    /**
     * hid : NST-ZRKK-1711-192645231078305
     * hdc : 0000
     * t : 20080083
     */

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
