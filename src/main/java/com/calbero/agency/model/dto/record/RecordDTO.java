/*
 * Common shape for one call recording: the mappers in this package fill it, and the list wrappers
 * here carry it.
 */
package com.calbero.agency.model.dto.record;

/**
 * A plain mutable bean with no checks, and every field starts null. Which fields get filled
 * depends on the mapper. EntrustRecordListDTO leaves the group name unset and ImportCustRecordDTO
 * sets it. Neither sets recordTime or totalDuration.
 */
public class RecordDTO {
    private String recordTime;
    private String GroupName;
    private String recordDatetime;
    /**
     * Kept as text even where the source id is an int, so comparisons must use equals, not numeric
     * order.
     */
    private String id;
    private String callName;
    private String toCallName;
    private String totalDuration;
    private String recordUrl;

    public String getGroupName() {
        return GroupName;
    }

    public void setGroupName(String groupName) {
        GroupName = groupName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRecordTime() {
        return recordTime;
    }

    public void setRecordTime(String recordTime) {
        this.recordTime = recordTime;
    }

    public String getRecordDatetime() {
        return recordDatetime;
    }

    public void setRecordDatetime(String recordDatetime) {
        this.recordDatetime = recordDatetime;
    }

    public String getCallName() {
        return callName;
    }

    public void setCallName(String callName) {
        this.callName = callName;
    }

    public String getToCallName() {
        return toCallName;
    }

    public void setToCallName(String toCallName) {
        this.toCallName = toCallName;
    }

    public String getTotalDuration() {
        return totalDuration;
    }

    public void setTotalDuration(String totalDuration) {
        this.totalDuration = totalDuration;
    }

    public String getRecordUrl() {
        return recordUrl;
    }

    public void setRecordUrl(String recordUrl) {
        this.recordUrl = recordUrl;
    }
}
