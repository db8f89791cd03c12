/*
 * Serializable plan record keyed by pkid and plan code, with a customer name, a string time window
 * and lookCommend text, all filled through setters.
 */
package com.calbero.agency.model.request;

import java.io.Serializable;

/**
 * 约转带中的约看计划
 */
public class TCmLookPlanCentaline implements Serializable {
    private String pkid;
    private String planCode;
    private String custName;
    /**
     * Times are unparsed strings, so no order between start and end is enforced.
     */
    private String startTime;
    private String endTime;
    private String lookCommend;

    public void setPkid(String pkid) { this.pkid = pkid; }
    public void setPlanCode(String planCode) { this.planCode = planCode; }
    public void setCustName(String custName) { this.custName = custName; }
    public void setStartTime(String startTime) { this.startTime = startTime; }
    public void setEndTime(String endTime) { this.endTime = endTime; }
    public void setLookCommend(String lookCommend) { this.lookCommend = lookCommend; }
}
