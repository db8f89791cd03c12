/*
 * LitePal row describing one house call recording saved locally. It holds a URL and local path,
 * the house identifiers houseId and delCode, a detail text, record type and source, the customer
 * and agent names, the call time, a group name and the length. recordSource has only a setter and
 * timeLength only a getter. Times and lengths are kept as strings.
 */
package com.calbero.agency.model.dao;

import org.litepal.crud.DataSupport;

/**
 * 已下载的房源录音
 */
public class LPHouseRecordModel extends DataSupport {
    /**
     * A primitive int column, distinct from LitePal's id, that reads 0 when never set.
     */
    private int recordId;
    private String recordUrl;
    private String path;
    /**
     * houseId and delCode are both plain strings with no format checks here.
     */
    private String houseId;
    private String delCode;
    private String houseDetail;
    private String recordType;
    private String recordSource;
    private String custName;
    private String tellName;
    private String tellTime;
    private String groupName;
    /**
     * No setter exists for this field in this class, so it is read only through the getter.
     */
    private String timeLength;

    public int getRecordId() { return recordId; }
    public void setRecordId(int recordId) { this.recordId = recordId; }
    public String getRecordUrl() { return recordUrl; }
    public void setRecordUrl(String recordUrl) { this.recordUrl = recordUrl; }
    public String getPath() { return path; }
    public void setPath(String path) { this.path = path; }
    public String getHouseId() { return houseId; }
    public void setHouseId(String houseId) { this.houseId = houseId; }
    public String getDelCode() { return delCode; }
    public void setDelCode(String delCode) { this.delCode = delCode; }
    public String getHouseDetail() { return houseDetail; }
    public void setHouseDetail(String houseDetail) { this.houseDetail = houseDetail; }
    public String getRecordType() { return recordType; }
    public void setRecordType(String recordType) { this.recordType = recordType; }
    public void setRecordSource(String recordSource) { this.recordSource = recordSource; }
    public String getCustName() { return custName; }
    public void setCustName(String custName) { this.custName = custName; }
    public String getTellName() { return tellName; }
    public void setTellName(String tellName) { this.tellName = tellName; }
    public String getTellTime() { return tellTime; }
    public void setTellTime(String tellTime) { this.tellTime = tellTime; }
    public String getGroupName() { return groupName; }
    public void setGroupName(String groupName) { this.groupName = groupName; }
    public String getTimeLength() { return timeLength; }
}
