/*
 * Serializable record of one imported customer with an id, title, phone, import source and time,
 * owner and owner group, a call id and a record count; phone and ownerGroupId can be set but have
 * no getters here.
 */
package com.calbero.agency.model.vo;

import java.io.Serializable;

/**
 * 一条导入客源
 */
public class ImportCustomerVO implements Serializable {
    private String id;
    private String title;
    private String phone;
    private String importSrc;
    /**
     * importTime is unparsed text, so any ordering by time depends on the caller's format.
     */
    private String importTime;
    /**
     * Owner and owner group are each split into an id and a name; nothing checks that a pair
     * matches, and setting only one side leaves the other null.
     */
    private String ownerId;
    private String ownerName;
    private String ownerGroupId;
    private String ownerGroupName;
    /**
     * callId is an optional string that stays null until set.
     */
    private String callId;
    /**
     * recordNum is a primitive int, so an unset count reads as 0.
     */
    private int recordNum;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public void setPhone(String phone) { this.phone = phone; }
    public String getImportSrc() { return importSrc; }
    public void setImportSrc(String importSrc) { this.importSrc = importSrc; }
    public String getImportTime() { return importTime; }
    public void setImportTime(String importTime) { this.importTime = importTime; }
    public String getOwnerId() { return ownerId; }
    public void setOwnerId(String ownerId) { this.ownerId = ownerId; }
    public String getOwnerName() { return ownerName; }
    public void setOwnerName(String ownerName) { this.ownerName = ownerName; }
    public void setOwnerGroupId(String ownerGroupId) { this.ownerGroupId = ownerGroupId; }
    public String getOwnerGroupName() { return ownerGroupName; }
    public void setOwnerGroupName(String ownerGroupName) { this.ownerGroupName = ownerGroupName; }
    public String getCallId() { return callId; }
    public void setCallId(String callId) { this.callId = callId; }
    public int getRecordNum() { return recordNum; }
    public void setRecordNum(int recordNum) { this.recordNum = recordNum; }
}
