/*
 * Mutable filter holder with no constructor arguments. Source, start time and end time are filled
 * through setters and stay null if never set. The times are plain strings and are not parsed here.
 */
package com.calbero.agency.events;

/**
 * 导入客源的筛选条件
 */
public class ImportCustSearchEvent {
    private String src;
    private String startTime;
    private String endTime;

    public String getSrc() { return src; }
    public void setSrc(String src) { this.src = src; }
    public String getStartTime() { return startTime; }
    public void setStartTime(String startTime) { this.startTime = startTime; }
    public String getEndTime() { return endTime; }
    public void setEndTime(String endTime) { this.endTime = endTime; }
}
