/*
 * Stores one record's id, url, time, the two parties and a group name as Strings, each written by
 * its setter as given with no format check; time is text, not a parsed value.
 */
package com.calbero.agency.model.vo;

/**
 * 一条通话录音
 */
public class RecordVO {
    private String pkid;
    private String url;
    private String time;
    private String fromPerson;
    private String toPerson;
    private String groupName;

    public void setPkid(String pkid) { this.pkid = pkid; }
    public void setUrl(String url) { this.url = url; }
    public void setTime(String time) { this.time = time; }
    public void setFromPerson(String fromPerson) { this.fromPerson = fromPerson; }
    public void setToPerson(String toPerson) { this.toPerson = toPerson; }
    public void setGroupName(String groupName) { this.groupName = groupName; }
}
