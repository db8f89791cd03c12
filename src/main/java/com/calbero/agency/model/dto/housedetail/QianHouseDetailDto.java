/*
 * Collects the detail fields of one house, including images, room counts, floor data, owner
 * contact and the building's responsible staff, and maps them onto a HouseDetailVO. Values arrive
 * through the setters, and transform copies them across in one pass, renaming several along the
 * way, such as buildSize to square and MAX_BORROWBY to keyStatus. Every view object it produces is
 * flagged as a Qian house. Most values are strings and pass through unchanged. propertyPkid and
 * haspermission are the only primitives and default to 0 and false.
 */
package com.calbero.agency.model.dto.housedetail;

import com.calbero.agency.inter.Mapper;
import com.calbero.agency.model.vo.housedetail.HouseDetailVO;

import java.util.ArrayList;

/**
 * The Mapper type argument fixes what transform returns, here a single HouseDetailVO.
 */
public class QianHouseDetailDto implements Mapper<HouseDetailVO>{
	private String houseId;
	/**
	 * Primitive int, so an id that was never set reaches the view object as 0 rather than null.
	 */
	private int propertyPkid;
	private String frame;
	private ArrayList<ImageDto> img;
	private ArrayList<HouseTrackItemDto> track;
	private String buildingName;
	private String buildSize;
	private String MAX_BORROWBY;// 钥匙状态
	private String FITMENT_AGE;// 装修年代
	private String holderMobile;
	private String buildingOrgId;
	private String rentTimeEnd;//租期
	/**
	 * Starts false, so a detail whose permission was never set is passed on with haspermission
	 * false.
	 */
	private boolean haspermission;
	private String usageType;//用途
	private String HOLDER_NAME;//业主姓名
	private String buildingMasterMobile;//管家手机号码
	private String buildingRealName;//管家姓名
	private String estateAddrAlias;//楼盘别名
	/**
	 * Room counts are kept as strings and passed on without parsing, so a non-numeric value is not
	 * rejected anywhere in this class.
	 */
	private String bedroomAmount;
	private String parlorAmount;
	private String cookroomAmount;
	private String toiletAmount;
	public String getEstateAddrAlias() {
		return estateAddrAlias;
	}

	public void setEstateAddrAlias(String estateAddrAlias) {
		this.estateAddrAlias = estateAddrAlias;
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

	public String getHouseId() {
		return houseId;
	}

	public void setHouseId(String houseId) {
		this.houseId = houseId;
	}
	
	private String roomNo;
	private String orient;
	
	private String estateName;
	private String areaName;
	private String STORE_NAME;//所属门店名
	private String houseStatusName;//房态
	private String FitmentTypeName;//装修
	private String BuildingTypeName;//物业类型
	private String TOTAL_FLOOR;//总楼层
	private String floor;//楼层
	private String buildingOrgName;//区域经理
	private String year;
	//虚拟号码是否开通
	private String virtualPhoneChoose;

	public String getUsageType() {
		return usageType;
	}

	public void setUsageType(String usageType) {
		this.usageType = usageType;
	}

	public boolean isHaspermission() {
		return haspermission;
	}

	public void setHaspermission(boolean haspermission) {
		this.haspermission = haspermission;
	}

	public String getYear() {
		return year;
	}

	public void setYear(String year) {
		this.year = year;
	}

	public String getVirtualPhoneChoose() {
		return virtualPhoneChoose;
	}

	public void setVirtualPhoneChoose(String virtualPhoneChoose) {
		this.virtualPhoneChoose = virtualPhoneChoose;
	}

	public String getHOLDER_NAME() {
		return HOLDER_NAME;
	}

	public void setHOLDER_NAME(String hOLDER_NAME) {
		HOLDER_NAME = hOLDER_NAME;
	}

	public String getBuildingMasterMobile() {
		return buildingMasterMobile;
	}

	public void setBuildingMasterMobile(String buildingMasterMobile) {
		this.buildingMasterMobile = buildingMasterMobile;
	}

	public String getHouseStatusName() {
		return houseStatusName;
	}

	public void setHouseStatusName(String houseStatusName) {
		this.houseStatusName = houseStatusName;
	}

	public String getSTORE_NAME() {
		return STORE_NAME;
	}

	public void setSTORE_NAME(String sTORE_NAME) {
		STORE_NAME = sTORE_NAME;
	}

	public String getEstateName() {
		return estateName;
	}

	public void setEstateName(String estateName) {
		this.estateName = estateName;
	}

	public String getAreaName() {
		return areaName;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	public String getFitmentTypeName() {
		return FitmentTypeName;
	}

	public void setFitmentTypeName(String fitmentTypeName) {
		FitmentTypeName = fitmentTypeName;
	}

	public String getTOTAL_FLOOR() {
		return TOTAL_FLOOR;
	}

	public void setTOTAL_FLOOR(String tOTAL_FLOOR) {
		TOTAL_FLOOR = tOTAL_FLOOR;
	}

	public String getFloor() {
		return floor;
	}

	public void setFloor(String floor) {
		this.floor = floor;
	}

	public String getBuildingOrgName() {
		return buildingOrgName;
	}

	public void setBuildingOrgName(String buildingOrgName) {
		this.buildingOrgName = buildingOrgName;
	}

	public String getRoomNo() {
		return roomNo;
	}

	public void setRoomNo(String roomNo) {
		this.roomNo = roomNo;
	}

	public String getOrient() {
		return orient;
	}

	public void setOrient(String orient) {
		this.orient = orient;
	}

	public String getBuildingRealName() {
		return buildingRealName;
	}

	public void setBuildingRealName(String buildingRealName) {
		this.buildingRealName = buildingRealName;
	}

	public String getBuildingTypeName() {
		return BuildingTypeName;
	}

	public void setBuildingTypeName(String buildingTypeName) {
		BuildingTypeName = buildingTypeName;
	}

	public String getBuildingName() {
		return buildingName;
	}

	public void setBuildingName(String buildingName) {
		this.buildingName = buildingName;
	}

	public String getBuildSize() {
		return buildSize;
	}

	public void setBuildSize(String buildSize) {
		this.buildSize = buildSize;
	}

	public String getMAX_BORROWBY() {
		return MAX_BORROWBY;
	}

	public void setMAX_BORROWBY(String mAX_BORROWBY) {
		MAX_BORROWBY = mAX_BORROWBY;
	}

	public String getFITMENT_AGE() {
		return FITMENT_AGE;
	}

	public void setFITMENT_AGE(String fITMENT_AGE) {
		FITMENT_AGE = fITMENT_AGE;
	}

	public String getBuildingOrgId() {
		return buildingOrgId;
	}
	
	public void setBuildingOrgId(String buildingOrgId) {
		this.buildingOrgId = buildingOrgId;
	}
	
	public String getHolderMobile() {
		return holderMobile;
	}
	
	public void setHolderMobile(String holderMobile) {
		this.holderMobile = holderMobile;
	}
	
	public int getPropertyPkid() {
		return propertyPkid;
	}
	
	public void setPropertyPkid(int propertyPkid) {
		this.propertyPkid = propertyPkid;
	}
	
	public String getRentTimeEnd() {
		return rentTimeEnd;
	}
	
	public void setRentTimeEnd(String rentTimeEnd) {
		this.rentTimeEnd = rentTimeEnd;
	}
	
	public String getFrame() {
		return frame;
	}
	
	public void setFrame(String frame) {
		this.frame = frame;
	}
	
	public ArrayList<ImageDto> getImg() {
		// Declared as ArrayList rather than List, so setImg and setTrack accept only ArrayList
		// instances.
		return img;
	}
	
	public void setImg(ArrayList<ImageDto> img) {
		this.img = img;
	}
	
	/**
	 * Returns the stored list reference itself, so changes made through the returned list show up
	 * in this DTO.
	 */
	public ArrayList<HouseTrackItemDto> getTrack() {
		return track;
	}
	public void setTrack(ArrayList<HouseTrackItemDto> track) {
		this.track = track;
	}
	/**
	 * Creates a fresh HouseDetailVO on each call and fills it only through its setters. No field
	 * of this DTO is changed, so repeated calls yield equivalent objects.
	 */
	@Override
	public HouseDetailVO transform() {
		HouseDetailVO vo = new HouseDetailVO();
		vo.setImgs(getImg());
		vo.setBuildingName(getBuildingName());
		// Names differ between the two types: the building size lands in square, frame in
		// houseDesc, the house status name in houseStatus and the store name in holderOrg.
		vo.setSquare(getBuildSize());
		vo.setHouseDesc(getFrame());
		vo.setHouseStatus(getHouseStatusName());
		vo.setRentTimeEnd(getRentTimeEnd());
		// Owner details go to holder properties: HOLDER_NAME to holderName and holderMobile to
		// holderMobile.
		vo.setHolderName(getHOLDER_NAME());
		vo.setHolderMobile(getHolderMobile());
		vo.setHolderOrg(getSTORE_NAME());
		vo.setOrient(getOrient());
		vo.setFitmentAge(getFITMENT_AGE());
		vo.setFitmentType(getFitmentTypeName());
		vo.setBuildingType(getBuildingTypeName());
		vo.setHouseDesc(getFrame());
		// MAX_BORROWBY becomes keyStatus, areaName becomes area and estateName becomes houseName.
		vo.setKeyStatus(getMAX_BORROWBY());
		vo.setArea(getAreaName());
		vo.setHouseName(getEstateName());
		vo.setFloor(getFloor());
		vo.setTotalFloor(getTOTAL_FLOOR());
		vo.setHouseId(getHouseId());
		// The building staff fields map to the master properties: buildingMasterMobile to
		// masterMobile, buildingRealName to masterName, buildingOrgName to masterOrg and
		// buildingOrgId to masterOrgId.
		vo.setMasterMobile(getBuildingMasterMobile());
		vo.setMasterName(getBuildingRealName());
		vo.setMasterOrg(getBuildingOrgName());
		vo.setMasterOrgId(getBuildingOrgId());
		vo.setVirtualPhoneChoose(getVirtualPhoneChoose());
    	vo.setPropertyPkid(getPropertyPkid());
    	vo.setRoomNo(getRoomNo());
    	vo.setYear(getYear());
    	vo.setBedroomAmount(getBedroomAmount());
    	vo.setParlorAmount(getParlorAmount());
    	vo.setCookroomAmount(getCookroomAmount());
    	vo.setToiletAmount(getToiletAmount());
    	vo.setEstateAddrAlias(getEstateAddrAlias());
    	// The Qian flag is a constant rather than a field of this DTO, so every object built here
    	// is marked true whatever the input.
    	vo.setQianHouse(true);
    	vo.setUsageType(getUsageType());
    	vo.setHaspermission(isHaspermission());
		return vo;
	}
}
