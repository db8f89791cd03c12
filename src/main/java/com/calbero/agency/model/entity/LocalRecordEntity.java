/*
 * Mutable holder for one row of a local recording list: string fields with paired getters and
 * setters, plus a selected flag that starts false.
 */
package com.calbero.agency.model.entity;

/**
 * 本地录音列表的一条
 */
public class LocalRecordEntity {
    private String recordId;
    private String time;
    private String from;
    private String to;
    private String source;
    /**
     * path and url are separate strings. Both may be set, and neither is filled from the other
     * here.
     */
    private String path;
    private String url;
    /**
     * Belongs to this row only. LocalRecordGroupEntity keeps its own selected flag, and nothing in
     * either class keeps the two in step.
     */
    private boolean selected;

    public String getRecordId() { return recordId; }
    public void setRecordId(String recordId) { this.recordId = recordId; }
    public String getTime() { return time; }
    public void setTime(String time) { this.time = time; }
    public String getFrom() { return from; }
    public void setFrom(String from) { this.from = from; }
    public String getTo() { return to; }
    public void setTo(String to) { this.to = to; }
    public String getSource() { return source; }
    public void setSource(String source) { this.source = source; }
    public String getPath() { return path; }
    public void setPath(String path) { this.path = path; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public boolean isSelected() { return selected; }
    public void setSelected(boolean selected) { this.selected = selected; }
}
