/*
 * Serializable address of a house being added, as id and name pairs for estate, building and floor
 * plus a house id and room number, filled either at once by the full constructor or field by field
 * through setters.
 */
package com.calbero.agency.model.vo;

import java.io.Serializable;

/**
 * 新增房源的地址：楼盘、栋座、楼层、房号
 */
public class AddHouseAddressVO implements Serializable {
    private String estateId;
    private String estateName;
    private String buildingId;
    private String buildingName;
    private String floorNo;
    private String floorName;
    private String houseId;
    private String roomNo;

    /**
     * Leaves every field null so the object can be filled piecemeal through setters.
     */
    public AddHouseAddressVO() {
    }

    /**
     * Argument order differs from field order: roomNo comes seventh and houseId last, so new
     * AddHouseAddressVO(e, en, b, bn, f, fn, "1201", "H9") stores room 1201 and house id H9; both
     * are strings, so swapping the last two compiles and silently swaps the values.
     */
    public AddHouseAddressVO(String estateId, String estateName, String buildingId, String buildingName, String floorNo, String floorName, String roomNo, String houseId) {
        this.estateId = estateId;
        this.estateName = estateName;
        this.buildingId = buildingId;
        this.buildingName = buildingName;
        this.floorNo = floorNo;
        this.floorName = floorName;
        this.roomNo = roomNo;
        this.houseId = houseId;
    }

    public void setEstateId(String estateId) { this.estateId = estateId; }
    public String getEstateName() { return estateName; }
    public void setEstateName(String estateName) { this.estateName = estateName; }
    public void setBuildingId(String buildingId) { this.buildingId = buildingId; }
    public String getBuildingName() { return buildingName; }
    public void setBuildingName(String buildingName) { this.buildingName = buildingName; }
    public void setFloorNo(String floorNo) { this.floorNo = floorNo; }
    public String getFloorName() { return floorName; }
    public void setFloorName(String floorName) { this.floorName = floorName; }
    public String getHouseId() { return houseId; }
    public void setHouseId(String houseId) { this.houseId = houseId; }
    public String getRoomNo() { return roomNo; }
    public void setRoomNo(String roomNo) { this.roomNo = roomNo; }
}
