/*
 * One entrust list entry carrying its pkid and entrust code, the house, estate and building ids it
 * points to, a display address, a type, a date string and a record count, each with a getter and
 * setter.
 */
package com.calbero.agency.model.vo;

/**
 * 委托列表的一项
 */
public class EntrustItemVO {
    private String pkid;
    private String entrustCode;
    private String houseId;
    private String estateId;
    private String buildingId;
    private String address;
    private String type;
    /**
     * date is unparsed text, so sorting entries by it relies on whatever format the caller
     * supplies.
     */
    private String date;
    /**
     * recordNum is a primitive int, so an entry built without setting it reports 0 records rather
     * than an unknown count.
     */
    private int recordNum;

    public String getPkid() { return pkid; }
    public void setPkid(String pkid) { this.pkid = pkid; }
    public String getEntrustCode() { return entrustCode; }
    public void setEntrustCode(String entrustCode) { this.entrustCode = entrustCode; }
    public String getHouseId() { return houseId; }
    public void setHouseId(String houseId) { this.houseId = houseId; }
    public String getEstateId() { return estateId; }
    public void setEstateId(String estateId) { this.estateId = estateId; }
    public String getBuildingId() { return buildingId; }
    public void setBuildingId(String buildingId) { this.buildingId = buildingId; }
    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getDate() { return date; }
    public void setDate(String date) { this.date = date; }
    public int getRecordNum() { return recordNum; }
    public void setRecordNum(int recordNum) { this.recordNum = recordNum; }
}
