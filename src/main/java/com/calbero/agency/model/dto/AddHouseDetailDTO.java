/*
 * Mutable holder for a house's layout, type, location and size. Every field is a String with a
 * plain get/set pair and no conversion. Room counts and buildSize are stored as text, so the
 * caller must parse them before any arithmetic or comparison, and an unset field reads as null.
 * The two ids, houseId and pkid, are kept side by side, and this class keeps no link between them.
 */
package com.calbero.agency.model.dto;

public class AddHouseDetailDTO {

    private String houseId;
    /**
     * The five amount fields (balcony, bedroom, toilet, parlor and cookroom) are separate Strings
     * stored exactly as given, so "" or "abc" is kept just as "2" would be.
     */
    private String balconyAmount;
    private String bedroomAmount;
    private String toiletAmount;
    private String parlorAmount;
    private String usageType;
    private String buildingType;
    private String fitmentType;
    /**
     * cityCode and districtCode are stored as separate strings, and this class keeps no relation
     * between them.
     */
    private String cityCode;
    private String districtCode;
    private String houAddr;
    /**
     * isLockArea and isLockAreaTypeName are stored independently, so either can be set without the
     * other, and both hold text rather than a boolean.
     */
    private String isLockArea;
    private String isLockAreaTypeName;
    private String orientation;
    private String buildSize;

    /**
     * pkid and cookroomAmount are declared apart from the other fields but work the same way:
     * plain String storage read back through their accessors.
     */
    private String pkid;
    private String cookroomAmount;

    public String getCookroomAmount() {
        return cookroomAmount;
    }

    public void setCookroomAmount(String cookroomAmount) {
        this.cookroomAmount = cookroomAmount;
    }

    public String getBuildSize() {
        return buildSize;
    }

    public void setBuildSize(String buildSize) {
        this.buildSize = buildSize;
    }

    public String getPkid() {
        return pkid;
    }

    public void setPkid(String pkid) {
        this.pkid = pkid;
    }

    public String getOrientation() {
        return orientation;
    }

    public void setOrientation(String orientation) {
        this.orientation = orientation;
    }

    public String getHouseId() {
        return houseId;
    }

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }

    public String getBalconyAmount() {
        return balconyAmount;
    }

    public void setBalconyAmount(String balconyAmount) {
        this.balconyAmount = balconyAmount;
    }

    public String getBedroomAmount() {
        return bedroomAmount;
    }

    public void setBedroomAmount(String bedroomAmount) {
        this.bedroomAmount = bedroomAmount;
    }

    public String getToiletAmount() {
        return toiletAmount;
    }

    public void setToiletAmount(String toiletAmount) {
        this.toiletAmount = toiletAmount;
    }

    public String getParlorAmount() {
        return parlorAmount;
    }

    public void setParlorAmount(String parlorAmount) {
        this.parlorAmount = parlorAmount;
    }

    public String getUsageType() {
        return usageType;
    }

    public void setUsageType(String usageType) {
        this.usageType = usageType;
    }

    public String getBuildingType() {
        return buildingType;
    }

    public void setBuildingType(String buildingType) {
        this.buildingType = buildingType;
    }

    public String getFitmentType() {
        return fitmentType;
    }

    public void setFitmentType(String fitmentType) {
        this.fitmentType = fitmentType;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getDistrictCode() {
        return districtCode;
    }

    public void setDistrictCode(String districtCode) {
        this.districtCode = districtCode;
    }

    public String getHouAddr() {
        return houAddr;
    }

    public void setHouAddr(String houAddr) {
        this.houAddr = houAddr;
    }

    public String getIsLockArea() {
        return isLockArea;
    }

    public void setIsLockArea(String isLockArea) {
        this.isLockArea = isLockArea;
    }

    public String getIsLockAreaTypeName() {
        return isLockAreaTypeName;
    }

    public void setIsLockAreaTypeName(String isLockAreaTypeName) {
        this.isLockAreaTypeName = isLockAreaTypeName;
    }
}
