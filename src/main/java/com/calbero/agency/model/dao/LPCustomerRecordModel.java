/*
 * LitePal row describing one customer call recording saved on the device. It holds a URL and a
 * local path next to customer, agent and call details used for display. recordId is an ordinary
 * int column, separate from the id that LitePal manages. custType has only a setter, and callTime
 * is kept as a string rather than a date.
 */
package com.calbero.agency.model.dao;

import org.litepal.crud.DataSupport;

/**
 * 已下载的客源录音
 */
public class LPCustomerRecordModel extends DataSupport {
    /**
     * Since recordId is a primitive int, it reads 0 on a row saved without setting it.
     */
    private int recordId;
    private String recordUrl;
    private String path;
    private String custCode;
    private String type;
    private String custType;
    private String custName;
    private String custSelfName;
    private String agencyName;
    private String callTime;

    public int getRecordId() { return recordId; }
    public void setRecordId(int recordId) { this.recordId = recordId; }
    public String getRecordUrl() { return recordUrl; }
    public void setRecordUrl(String recordUrl) { this.recordUrl = recordUrl; }
    public String getPath() { return path; }
    public void setPath(String path) { this.path = path; }
    public String getCustCode() { return custCode; }
    public void setCustCode(String custCode) { this.custCode = custCode; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public void setCustType(String custType) { this.custType = custType; }
    public String getCustName() { return custName; }
    public void setCustName(String custName) { this.custName = custName; }
    public String getCustSelfName() { return custSelfName; }
    public void setCustSelfName(String custSelfName) { this.custSelfName = custSelfName; }
    public String getAgencyName() { return agencyName; }
    public void setAgencyName(String agencyName) { this.agencyName = agencyName; }
    public String getCallTime() { return callTime; }
    public void setCallTime(String callTime) { this.callTime = callTime; }
}
