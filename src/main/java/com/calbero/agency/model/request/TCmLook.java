/*
 * Mutable, serializable holder for one look record's customer code, look type, confirmation
 * number, time window and remark, filled through setters, with getters only for the start and end
 * times.
 */
package com.calbero.agency.model.request;

import java.io.Serializable;

/**
 * 带看主表
 */
public class TCmLook implements Serializable {
    private String custCode;
    private String lookType;
    private String confirmationNumber;
    /**
     * Start and end times are free strings; nothing here parses them or checks that start comes
     * before end, so format and order are up to the caller.
     */
    private String startTime;
    private String endTime;
    private String remark;

    public void setCustCode(String custCode) { this.custCode = custCode; }
    public void setLookType(String lookType) { this.lookType = lookType; }
    public void setConfirmationNumber(String confirmationNumber) { this.confirmationNumber = confirmationNumber; }
    public String getStartTime() { return startTime; }
    public void setStartTime(String startTime) { this.startTime = startTime; }
    public String getEndTime() { return endTime; }
    public void setEndTime(String endTime) { this.endTime = endTime; }
    public void setRemark(String remark) { this.remark = remark; }
}
