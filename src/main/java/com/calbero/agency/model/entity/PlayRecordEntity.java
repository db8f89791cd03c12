/*
 * Serializable, mutable holder for one recording to play. It carries a path and a record url, plus
 * custName, tellName, tellTime, groupName and timeLength, all as strings.
 */
package com.calbero.agency.model.entity;

import java.io.Serializable;

/**
 * 要播放的一条录音
 */
public class PlayRecordEntity implements Serializable {
    /**
     * path and recordUrl are independent fields; this class does not choose between them.
     */
    private String path;
    private String recordUrl;
    private String custName;
    private String tellName;
    private String tellTime;
    private String groupName;
    /**
     * Kept as text; this class never parses it into a number.
     */
    private String timeLength;

    public String getPath() { return path; }
    public void setPath(String path) { this.path = path; }
    public String getRecordUrl() { return recordUrl; }
    public void setRecordUrl(String recordUrl) { this.recordUrl = recordUrl; }
    public String getCustName() { return custName; }
    public void setCustName(String custName) { this.custName = custName; }
    public String getTellName() { return tellName; }
    public void setTellName(String tellName) { this.tellName = tellName; }
    public String getTellTime() { return tellTime; }
    public void setTellTime(String tellTime) { this.tellTime = tellTime; }
    public String getGroupName() { return groupName; }
    public void setGroupName(String groupName) { this.groupName = groupName; }
    public String getTimeLength() { return timeLength; }
    public void setTimeLength(String timeLength) { this.timeLength = timeLength; }
}
