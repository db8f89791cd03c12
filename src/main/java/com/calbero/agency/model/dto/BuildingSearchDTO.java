/*
 * Mutable holder for one building record, with 31 String fields covering ids, naming, floors,
 * construction details, audit data, lock and delete flags, and room-number rules. Each field is
 * set and read through a plain get/set pair with no conversion, so numbers, years and flags stay
 * as text and unset fields read as null. transform() reduces the record to a HouseSearchVO that
 * carries only pkid and name. Each call builds a new HouseSearchVO from the current field values,
 * so the setters should run first.
 */
package com.calbero.agency.model.dto;

import com.calbero.agency.inter.Mapper;
import com.calbero.agency.model.vo.HouseSearchVO;

public class BuildingSearchDTO implements Mapper<HouseSearchVO> {

    /**
     * pkid is the value transform() copies into the search id. standardId, resblockId, estateId,
     * agencyId and buildsetId are separate ids that transform() leaves out.
     */
    private String pkid;
    private String standardId;
    private String resblockId;
    /**
     * There are three naming fields: name, alias and buildingName. Only name reaches the
     * HouseSearchVO, so a record with only buildingName or alias set yields a null name.
     */
    private String name;
    private String alias;
    /**
     * totalFloor, elevatorCount and houseCount hold counts as Strings, so "12" and "" are both
     * accepted, and they must be parsed before any arithmetic.
     */
    private String totalFloor;
    private String buildingNo;
    private String floorType;
    private String orientation;
    private String buildSize;
    /**
     * buildEndYear is text, and isLockEndYear is a separate String stored beside it; setting one
     * never changes the other.
     */
    private String buildEndYear;
    private String buildingType;
    private String frameWork;
    /**
     * The four audit fields (createdBy, createdTime, updatedBy and updatedTime) are stored as
     * received, with the times kept as unparsed strings.
     */
    private String createdBy;
    private String createdTime;
    private String updatedBy;
    private String updatedTime;
    private String estateId;
    private String agencyId;
    private String buildsetId;
    private String buildingName;
    /**
     * isDeleted, isLocked, estateIslock and isHiddenRoom are Strings rather than booleans, so
     * reading them means comparing text values set by whoever fills this object.
     */
    private String isDeleted;
    private String isLocked;
    private String jobCode;
    private String estateIslock;
    /**
     * roomNoRule and estateRoomRule are kept as separate strings, and this class does not apply
     * either rule to any room number.
     */
    private String roomNoRule;
    private String estateRoomRule;
    private String elevatorCount;
    private String houseCount;
    private String isHiddenRoom;
    private String isLockEndYear;

    public String getPkid() {
        return pkid;
    }

    public void setPkid(String pkid) {
        this.pkid = pkid;
    }

    public String getStandardId() {
        return standardId;
    }

    public void setStandardId(String standardId) {
        this.standardId = standardId;
    }

    public String getResblockId() {
        return resblockId;
    }

    public void setResblockId(String resblockId) {
        this.resblockId = resblockId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getTotalFloor() {
        return totalFloor;
    }

    public void setTotalFloor(String totalFloor) {
        this.totalFloor = totalFloor;
    }

    public String getBuildingNo() {
        return buildingNo;
    }

    public void setBuildingNo(String buildingNo) {
        this.buildingNo = buildingNo;
    }

    public String getFloorType() {
        return floorType;
    }

    public void setFloorType(String floorType) {
        this.floorType = floorType;
    }

    public String getOrientation() {
        return orientation;
    }

    public void setOrientation(String orientation) {
        this.orientation = orientation;
    }

    public String getBuildSize() {
        return buildSize;
    }

    public void setBuildSize(String buildSize) {
        this.buildSize = buildSize;
    }

    public String getBuildEndYear() {
        return buildEndYear;
    }

    public void setBuildEndYear(String buildEndYear) {
        this.buildEndYear = buildEndYear;
    }

    public String getBuildingType() {
        return buildingType;
    }

    public void setBuildingType(String buildingType) {
        this.buildingType = buildingType;
    }

    public String getFrameWork() {
        return frameWork;
    }

    public void setFrameWork(String frameWork) {
        this.frameWork = frameWork;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public String getUpdatedBy() {
        return updatedBy;
    }

    public void setUpdatedBy(String updatedBy) {
        this.updatedBy = updatedBy;
    }

    public String getUpdatedTime() {
        return updatedTime;
    }

    public void setUpdatedTime(String updatedTime) {
        this.updatedTime = updatedTime;
    }

    public String getEstateId() {
        return estateId;
    }

    public void setEstateId(String estateId) {
        this.estateId = estateId;
    }

    public String getAgencyId() {
        return agencyId;
    }

    public void setAgencyId(String agencyId) {
        this.agencyId = agencyId;
    }

    public String getBuildsetId() {
        return buildsetId;
    }

    public void setBuildsetId(String buildsetId) {
        this.buildsetId = buildsetId;
    }

    public String getBuildingName() {
        return buildingName;
    }

    public void setBuildingName(String buildingName) {
        this.buildingName = buildingName;
    }

    public String getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(String isDeleted) {
        this.isDeleted = isDeleted;
    }

    public String getIsLocked() {
        return isLocked;
    }

    public void setIsLocked(String isLocked) {
        this.isLocked = isLocked;
    }

    public String getJobCode() {
        return jobCode;
    }

    public void setJobCode(String jobCode) {
        this.jobCode = jobCode;
    }

    public String getEstateIslock() {
        return estateIslock;
    }

    public void setEstateIslock(String estateIslock) {
        this.estateIslock = estateIslock;
    }

    public String getRoomNoRule() {
        return roomNoRule;
    }

    public void setRoomNoRule(String roomNoRule) {
        this.roomNoRule = roomNoRule;
    }

    public String getEstateRoomRule() {
        return estateRoomRule;
    }

    public void setEstateRoomRule(String estateRoomRule) {
        this.estateRoomRule = estateRoomRule;
    }

    public String getElevatorCount() {
        return elevatorCount;
    }

    public void setElevatorCount(String elevatorCount) {
        this.elevatorCount = elevatorCount;
    }

    public String getHouseCount() {
        return houseCount;
    }

    public void setHouseCount(String houseCount) {
        this.houseCount = houseCount;
    }

    public String getIsHiddenRoom() {
        return isHiddenRoom;
    }

    public void setIsHiddenRoom(String isHiddenRoom) {
        this.isHiddenRoom = isHiddenRoom;
    }

    public String getIsLockEndYear() {
        return isLockEndYear;
    }

    public void setIsLockEndYear(String isLockEndYear) {
        this.isLockEndYear = isLockEndYear;
    }

    /**
     * Copies only pkid and name, and the other 29 fields are dropped. Unlike
     * BuildingRoomDTO.transform(), no suffix is added to the name.
     */
    @Override
    public HouseSearchVO transform() {
        HouseSearchVO vo = new HouseSearchVO();
        // Both values are passed to the VO exactly as held, so a null pkid or name stays null in
        // the result.
        vo.setId(this.pkid);
        vo.setName(this.name);
        return vo;
    }
}
