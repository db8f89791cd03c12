package com.calbero.agency.model.dto;

import com.google.gson.annotations.SerializedName;

/**
 * Fields read from a scanned code; the sample's keys Cc and Isp are read as well as cc and isp.
 */
public class ScanCustDto {


    /**
     * Cc : 361710100018
     * Isp : 70018334
     */

    @SerializedName(value = "cc", alternate = "Cc")
    private String cc;
    @SerializedName(value = "isp", alternate = "Isp")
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
