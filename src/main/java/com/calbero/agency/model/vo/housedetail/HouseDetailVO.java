/*
 * Carries the fields of one house record as a plain serializable bean: every field is private and
 * reached only through a getter and setter pair that reads or writes it directly, with no
 * validation, conversion or derived values. Counts, floor, price, area and dates are kept as
 * Strings, so any parsing or formatting belongs to the code that fills or reads the object. Fields
 * may be set in any order. Until a setter runs, Strings and the store object stay null, booleans
 * stay false and propertyPkid stays 0, while imgs alone starts as an empty list.
 */
package com.calbero.agency.model.vo.housedetail;

import com.calbero.agency.model.dto.housedetail.HoudelStoreDto;
import com.calbero.agency.model.dto.housedetail.ImageDto;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Java serialization writes every non-transient field, including houdelStoreVO and each ImageDto
 * in imgs, so those types must be Serializable too or writing throws NotSerializableException.
 * With no serialVersionUID declared, the runtime derives one from the class shape, so adding or
 * removing a field makes earlier serialized forms unreadable.
 */
public class HouseDetailVO implements Serializable {

    private String usageType;

    /**
     * Like the other boolean flags here, it is false until set, so a missing value reads the same
     * as an explicit false.
     */
    private boolean showroomBtn;

    private boolean haspermission;

    private String delDate;


    public boolean isShowroomBtn() {
        return showroomBtn;
    }

    public void setShowroomBtn(boolean showroomBtn) {
        this.showroomBtn = showroomBtn;
    }

    public boolean isHaspermission() {
        return haspermission;
    }

    public void setHaspermission(boolean haspermission) {
        this.haspermission = haspermission;
    }

    public String getUsageType() {
        return usageType;
    }

    public void setUsageType(String usageType) {
        this.usageType = usageType;
    }

    /**
     * Kept apart from houseStatus: each has its own accessor pair and nothing here copies one into
     * the other.
     */
    private String houseState;

    /**
     * The field name starts with is while the accessors are isQianHouse and setQianHouse, so
     * bean-style tools see a property named qianHouse, whereas a mapper that binds by field name
     * uses isQianHouse; keep both names in mind when matching external keys.
     */
    private boolean isQianHouse;

    public boolean isQianHouse() {
        return isQianHouse;
    }

    public void setQianHouse(boolean qianHouse) {
        isQianHouse = qianHouse;
    }
    private String estateAddrAlias;//	楼盘地址

    private String year;//	建成年代

    /**
     * The four room counts are Strings, so a value such as "3" must be parsed by the caller, and a
     * null or non-numeric value passes through unchecked.
     */
    private String bedroomAmount;
    private String parlorAmount;
    private String cookroomAmount;
    private String toiletAmount;

    private String estateId;//	楼盘

    private HoudelStoreDto houdelStoreVO;

    private String roomNo;

    /**
     * A primitive long, so it starts at 0 and cannot be null; a caller cannot tell an unset id
     * from an id of 0.
     */
    private long propertyPkid;
    private  String virtualPhoneChoose;//	虚拟号房源 virtual 号码 null 真号


    private boolean hasMyFavor;//	我的收藏
    private boolean hasGroupFavor;// 是否收藏了集团


    private String tag;//标签

    private String collector;//收集录入

    private String masterOrgId;

    private String houseId;
    /**
     *楼栋总层数
     */
    private String totalFloor;
    private String floor;//:"中层"
    private String area;//:"中区"
    private String keyStatus;//	钥匙状态

    private String square;
    private String houseDelCode;
    private String orient;
    /**
     * Stored exactly as given with no unit, rounding or numeric check, so any arithmetic on it
     * needs a parse first.
     */
    private String price;//: "170",


    private String houseDesc;
    private String buildingName;//":"测试楼盘内部名称",

    /**
     * Starts as an empty list rather than null, so getImgs returns a usable list on a fresh
     * object; only setImgs with null makes it null.
     */
    private ArrayList<ImageDto> imgs = new ArrayList<>();


    private String holderName;//	持证人
    private String holderOrg;//	持证组织
    private String holderMobile;//	持证人公司电话
    private String masterOrg;
    private String masterName;
    private String masterMobile;

    private String houseName;//:"底楼"

    private String dealType;//:"出售/出租"



    private String fitmentType;//	房屋装修情况
    private String buildingType;//	楼栋类型

    private String fitmentAge;//	房屋装修年限

    private String houseStatus;//   委托状态

    private boolean canAddStoreAuth;//是否能添加钥匙

    /**
     * The field behind this pair is mExplmsg, so bean-style access exposes the property as explmsg
     * while field-based binding sees mExplmsg.
     */
    public void setExplmsg(String explmsg) {
        this.mExplmsg = explmsg;
    }

    private String mExplmsg;


    //房屋租赁截止日期
    private String rentTimeEnd;

    public String getExplmsg() {
        return mExplmsg;
    }

    public String getDelDate() {
        return delDate;
    }

    public void setDelDate(String delDate) {
        this.delDate = delDate;
    }

    public String getEstateAddrAlias() {
        return estateAddrAlias;
    }

    public void setEstateAddrAlias(String estateAddrAlias) {
        this.estateAddrAlias = estateAddrAlias;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getBedroomAmount() {
        return bedroomAmount;
    }

    public void setBedroomAmount(String bedroomAmount) {
        this.bedroomAmount = bedroomAmount;
    }

    public String getParlorAmount() {
        return parlorAmount;
    }

    public void setParlorAmount(String parlorAmount) {
        this.parlorAmount = parlorAmount;
    }

    public String getCookroomAmount() {
        return cookroomAmount;
    }

    public void setCookroomAmount(String cookroomAmount) {
        this.cookroomAmount = cookroomAmount;
    }

    public String getToiletAmount() {
        return toiletAmount;
    }

    public void setToiletAmount(String toiletAmount) {
        this.toiletAmount = toiletAmount;
    }

    public String getEstateId() {
        return estateId;
    }

    public void setEstateId(String estateId) {
        this.estateId = estateId;
    }

    /**
     * Returns the same HoudelStoreDto reference the setter stored, so changes made to it through
     * either side show up in this object.
     */
    public HoudelStoreDto getHoudelStoreVO() {
        return houdelStoreVO;
    }

    public void setHoudelStoreVO(HoudelStoreDto houdelStoreVO) {
        this.houdelStoreVO = houdelStoreVO;
    }

    public String getRoomNo() {
        return roomNo;
    }

    public void setRoomNo(String roomNo) {
        this.roomNo = roomNo;
    }

    public long getPropertyPkid() {
        return propertyPkid;
    }

    public void setPropertyPkid(long propertyPkid) {
        this.propertyPkid = propertyPkid;
    }

    public String getVirtualPhoneChoose() {
        return virtualPhoneChoose;
    }

    public void setVirtualPhoneChoose(String virtualPhoneChoose) {
        this.virtualPhoneChoose = virtualPhoneChoose;
    }

    public boolean isHasMyFavor() {
        return hasMyFavor;
    }

    public void setHasMyFavor(boolean hasMyFavor) {
        this.hasMyFavor = hasMyFavor;
    }

    public boolean isHasGroupFavor() {
        return hasGroupFavor;
    }

    public void setHasGroupFavor(boolean hasGroupFavor) {
        this.hasGroupFavor = hasGroupFavor;
    }

    public String getCollector() {
        return collector;
    }

    public void setCollector(String collector) {
        this.collector = collector;
    }

    public String getMasterOrgId() {
        return masterOrgId;
    }

    public void setMasterOrgId(String masterOrgId) {
        this.masterOrgId = masterOrgId;
    }

    public String getHouseId() {
        return houseId;
    }

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }

    public String getTotalFloor() {
        return totalFloor;
    }

    public void setTotalFloor(String totalFloor) {
        this.totalFloor = totalFloor;
    }

    public String getFloor() {
        return floor;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getKeyStatus() {
        return keyStatus;
    }

    public void setKeyStatus(String keyStatus) {
        this.keyStatus = keyStatus;
    }

    public String getSquare() {
        return square;
    }

    public void setSquare(String square) {
        this.square = square;
    }


    public String getOrient() {
        return orient;
    }

    public void setOrient(String orient) {
        this.orient = orient;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getHouseDesc() {
        return houseDesc;
    }

    public void setHouseDesc(String houseDesc) {
        this.houseDesc = houseDesc;
    }

    public String getBuildingName() {
        return buildingName;
    }

    public void setBuildingName(String buildingName) {
        this.buildingName = buildingName;
    }

    /**
     * Hands out the list itself, not a copy; adding or removing images through the result changes
     * this object's contents.
     */
    public ArrayList<ImageDto> getImgs() {
        return imgs;
    }

    /**
     * Replaces the default list with the caller's reference, so later changes to the caller's list
     * are seen here, and passing null drops the empty-list default.
     */
    public void setImgs(ArrayList<ImageDto> imgs) {
        this.imgs = imgs;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getHolderName() {
        return holderName;
    }

    public void setHolderName(String holderName) {
        this.holderName = holderName;
    }

    public String getHolderOrg() {
        return holderOrg;
    }

    public void setHolderOrg(String holderOrg) {
        this.holderOrg = holderOrg;
    }

    public String getHolderMobile() {
        return holderMobile;
    }

    public void setHolderMobile(String holderMobile) {
        this.holderMobile = holderMobile;
    }

    public String getMasterOrg() {
        return masterOrg;
    }

    public void setMasterOrg(String masterOrg) {
        this.masterOrg = masterOrg;
    }

    public String getMasterName() {
        return masterName;
    }

    public void setMasterName(String masterName) {
        this.masterName = masterName;
    }

    public String getMasterMobile() {
        return masterMobile;
    }

    public void setMasterMobile(String masterMobile) {
        this.masterMobile = masterMobile;
    }

    public String getFitmentType() {
        return fitmentType;
    }

    public void setFitmentType(String fitmentType) {
        this.fitmentType = fitmentType;
    }

    public String getBuildingType() {
        return buildingType;
    }

    public void setBuildingType(String buildingType) {
        this.buildingType = buildingType;
    }

    public String getFitmentAge() {
        return fitmentAge;
    }

    public void setFitmentAge(String fitmentAge) {
        this.fitmentAge = fitmentAge;
    }

    public String getHouseStatus() {
        return houseStatus;
    }

    public void setHouseStatus(String houseStatus) {
        this.houseStatus = houseStatus;
    }

    /**
     * Returned exactly as set; no date format is checked or converted, so readers must know the
     * format the writer used.
     */
    public String getRentTimeEnd() {
        return rentTimeEnd;
    }

    public void setRentTimeEnd(String rentTimeEnd) {
        this.rentTimeEnd = rentTimeEnd;
    }

    public String getHouseName() {
        return houseName;
    }

    public void setHouseName(String houseName) {
        this.houseName = houseName;
    }

    public String getDealType() {
        return dealType;
    }

    public void setDealType(String dealType) {
        this.dealType = dealType;
    }

    public String getHouseDelCode() {
        return houseDelCode;
    }

    public void setHouseDelCode(String houseDelCode) {
        this.houseDelCode = houseDelCode;
    }

    public String getHouseState() {
        return houseState;
    }

    public void setHouseState(String houseState) {
        this.houseState = houseState;
    }


    /**
     * False unless setCanAddStoreAuth(true) has been called; nothing here derives it from
     * keyStatus or the holder fields.
     */
    public boolean isCanAddStoreAuth() {
        return canAddStoreAuth;
    }

    public void setCanAddStoreAuth(boolean canAddStoreAuth) {
        this.canAddStoreAuth = canAddStoreAuth;
    }

}
