/*
 * Serializable bundle of a house's details: four identifiers, city and district codes, address,
 * room counts, area and two lock markers, type, purpose, fitment, orientation and status, a rent
 * end time, facility and equipment lists, two int fields and sale, rent and base prices. Every
 * member is a plain getter or setter with no validation, so callers own the consistency between
 * fields.
 */
package com.calbero.agency.model.vo;

import java.io.Serializable;
import java.util.List;

/**
 * 新增房源的房屋信息
 */
public class AddHouseInfoVO implements Serializable {
    /**
     * Four identifiers sit side by side; nothing here ties houseId to housePkid, infoPkid or
     * propertyPkid.
     */
    private String houseId;
    private String housePkid;
    private String infoPkid;
    private String propertyPkid;
    private String cityCode;
    private String districtCode;
    private String houseAddress;
    /**
     * Room counts are primitive ints, so an unset count reads as 0, indistinguishable from a real
     * zero, and negative values are not rejected.
     */
    private int bedroomNum;
    private int livingroomNum;
    private int kitchenNum;
    private int toiletNum;
    /**
     * Area is a string, so any numeric parsing or unit handling happens outside this class.
     */
    private String area;
    /**
     * hasAreaLock is a boolean defaulting to false and isLock an int defaulting to 0; they are set
     * independently and nothing keeps them in agreement.
     */
    private boolean hasAreaLock;
    private int isLock;
    private String houseType;
    private String usePurpose;
    private String fitment;
    private String orientation;
    private String houseStatus;
    /**
     * The rent end time is unparsed text.
     */
    private String rentTimeEnd;
    /**
     * Setters store the given list reference as is, so later changes the caller makes to that list
     * show through the getters, and a list never set stays null.
     */
    private List<String> listFacility;
    private List<String> listEquipment;
    /**
     * mortagage and pay are primitive ints that read as 0 when unset.
     */
    private int mortagage;
    private int pay;
    /**
     * All three prices are strings, so they cannot be compared numerically here; a value such as
     * "350.5" must be parsed by whoever reads it.
     */
    private String price;
    private String rentPrice;
    private String basePrice;

    public String getHouseId() { return houseId; }
    public void setHouseId(String houseId) { this.houseId = houseId; }
    public String getHousePkid() { return housePkid; }
    public void setHousePkid(String housePkid) { this.housePkid = housePkid; }
    public String getInfoPkid() { return infoPkid; }
    public void setInfoPkid(String infoPkid) { this.infoPkid = infoPkid; }
    public String getPropertyPkid() { return propertyPkid; }
    public void setPropertyPkid(String propertyPkid) { this.propertyPkid = propertyPkid; }
    public String getCityCode() { return cityCode; }
    public void setCityCode(String cityCode) { this.cityCode = cityCode; }
    public String getDistrictCode() { return districtCode; }
    public void setDistrictCode(String districtCode) { this.districtCode = districtCode; }
    public String getHouseAddress() { return houseAddress; }
    public void setHouseAddress(String houseAddress) { this.houseAddress = houseAddress; }
    public int getBedroomNum() { return bedroomNum; }
    public void setBedroomNum(int bedroomNum) { this.bedroomNum = bedroomNum; }
    public int getLivingroomNum() { return livingroomNum; }
    public void setLivingroomNum(int livingroomNum) { this.livingroomNum = livingroomNum; }
    public int getKitchenNum() { return kitchenNum; }
    public void setKitchenNum(int kitchenNum) { this.kitchenNum = kitchenNum; }
    public int getToiletNum() { return toiletNum; }
    public void setToiletNum(int toiletNum) { this.toiletNum = toiletNum; }
    public String getArea() { return area; }
    public void setArea(String area) { this.area = area; }
    /**
     * Under JavaBeans naming the getter isHasAreaLock maps to the property hasAreaLock.
     */
    public boolean isHasAreaLock() { return hasAreaLock; }
    public void setHasAreaLock(boolean hasAreaLock) { this.hasAreaLock = hasAreaLock; }
    public int getIsLock() { return isLock; }
    public void setIsLock(int isLock) { this.isLock = isLock; }
    public String getHouseType() { return houseType; }
    public void setHouseType(String houseType) { this.houseType = houseType; }
    public String getUsePurpose() { return usePurpose; }
    public void setUsePurpose(String usePurpose) { this.usePurpose = usePurpose; }
    public String getFitment() { return fitment; }
    public void setFitment(String fitment) { this.fitment = fitment; }
    public String getOrientation() { return orientation; }
    public void setOrientation(String orientation) { this.orientation = orientation; }
    public String getHouseStatus() { return houseStatus; }
    public void setHouseStatus(String houseStatus) { this.houseStatus = houseStatus; }
    public String getRentTimeEnd() { return rentTimeEnd; }
    public void setRentTimeEnd(String rentTimeEnd) { this.rentTimeEnd = rentTimeEnd; }
    public List<String> getListFacility() { return listFacility; }
    public void setListFacility(List<String> listFacility) { this.listFacility = listFacility; }
    public List<String> getListEquipment() { return listEquipment; }
    public void setListEquipment(List<String> listEquipment) { this.listEquipment = listEquipment; }
    public int getMortagage() { return mortagage; }
    public void setMortagage(int mortagage) { this.mortagage = mortagage; }
    public int getPay() { return pay; }
    public void setPay(int pay) { this.pay = pay; }
    public String getPrice() { return price; }
    public void setPrice(String price) { this.price = price; }
    public String getRentPrice() { return rentPrice; }
    public void setRentPrice(String rentPrice) { this.rentPrice = rentPrice; }
    public String getBasePrice() { return basePrice; }
    public void setBasePrice(String basePrice) { this.basePrice = basePrice; }
}
