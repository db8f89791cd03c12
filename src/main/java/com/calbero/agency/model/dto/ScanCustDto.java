package com.calbero.agency.model.dto;

/**
 * Fields read from a scanned code; the sample keys Cc and Isp differ in case from the fields.
 */
public class ScanCustDto {


    /**
     * Cc : 361710100018
     * Isp : 70018334
     */

    private String cc;
    private String isp;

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
