/*
 * Holds two string values, isp and cc, behind plain getters and setters with no checks. Both stay
 * null until set.
 */
package com.calbero.agency.model.entity;

public class ScanCustEntity {
   private String isp;
   private String cc;

    public String getCc() {
        return cc;
    }

    public void setCc(String cc) {
        this.cc = cc;
    }

    public String getIsp() {
        return isp;
    }

    public void setIsp(String isp) {
        this.isp = isp;
    }
}
