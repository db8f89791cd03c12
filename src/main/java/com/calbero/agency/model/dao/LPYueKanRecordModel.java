/*
 * LitePal row describing one viewing-appointment call recording saved locally. It holds a URL and
 * local path, yuekanCode, the customer and agent names and the call time as a string. recordId is
 * a plain int column, separate from LitePal's managed id, and reads 0 if never set. Every field
 * has both a getter and a setter.
 */
package com.calbero.agency.model.dao;

import org.litepal.crud.DataSupport;

/**
 * 已下载的约看录音
 */
public class LPYueKanRecordModel extends DataSupport {
    private int recordId;
    private String recordUrl;
    private String path;
    private String yuekanCode;
    private String custName;
    private String tellName;
    private String tellTime;

    public int getRecordId() { return recordId; }
    public void setRecordId(int recordId) { this.recordId = recordId; }
    public String getRecordUrl() { return recordUrl; }
    public void setRecordUrl(String recordUrl) { this.recordUrl = recordUrl; }
    public String getPath() { return path; }
    public void setPath(String path) { this.path = path; }
    public String getYuekanCode() { return yuekanCode; }
    public void setYuekanCode(String yuekanCode) { this.yuekanCode = yuekanCode; }
    public String getCustName() { return custName; }
    public void setCustName(String custName) { this.custName = custName; }
    public String getTellName() { return tellName; }
    public void setTellName(String tellName) { this.tellName = tellName; }
    public String getTellTime() { return tellTime; }
    public void setTellTime(String tellTime) { this.tellTime = tellTime; }
}
