/*
 * Carries a flat set of house-related values between callers: a house id, codes, old and new
 * description text, picture fields and flag strings, each with a plain getter and setter. Every
 * setter stores its argument unchanged, with no trimming or checks, so values are read back
 * exactly as they were set.
 */
package com.calbero.agency.model.request;

public class THmExplOpVo {

	private String framePart;
	/**
	 * Boxed Long, so it can be null when not supplied; unboxing it into a long would then throw
	 * NullPointerException.
	 */
	private Long houseId;
	private String delCode;
	private String explCode;
	private String pkid;
	private String isCrucial;
	private String isValid;
	private String status;
	private String oldDesc;
	private String newDesc;
	private String picCode;
	private String pictureNo;
	/**
	 * Primitive int, so an instance that never calls setIsHD reports 0 rather than null; every
	 * other field here is an object and starts as null.
	 */
	private int isHD;
	private String sources;
    private String houseIndexPic;

	public String getPicCode() {
		return picCode;
	}

	public void setPicCode(String picCode) {
		this.picCode = picCode;
	}

	public String getPictureNo() {
		return pictureNo;
	}

	public void setPictureNo(String pictureNo) {
		this.pictureNo = pictureNo;
	}

	public String getFramePart() {
		return framePart;
	}
	public void setFramePart(String framePart) {
		this.framePart = framePart;
	}
	public Long getHouseId() {
		return houseId;
	}
	public void setHouseId(Long houseId) {
		this.houseId = houseId;
	}
	public String getDelCode() {
		return delCode;
	}
	public void setDelCode(String delCode) {
		this.delCode = delCode;
	}
	public String getExplCode() {
		return explCode;
	}
	public void setExplCode(String explCode) {
		this.explCode = explCode;
	}
	public String getPkid() {
		return pkid;
	}
	public void setPkid(String pkid) {
		this.pkid = pkid;
	}
	public String getIsCrucial() {
		return isCrucial;
	}
	public void setIsCrucial(String isCrucial) {
		this.isCrucial = isCrucial;
	}
	public String getIsValid() {
		return isValid;
	}
	public void setIsValid(String isValid) {
		this.isValid = isValid;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getOldDesc() {
		return oldDesc;
	}
	public void setOldDesc(String oldDesc) {
		this.oldDesc = oldDesc;
	}
	public String getNewDesc() {
		return newDesc;
	}
	public void setNewDesc(String newDesc) {
		this.newDesc = newDesc;
	}

	public int getIsHD() {
		return isHD;
	}

	public void setIsHD(int isHD) {
		this.isHD = isHD;
	}

	public String getSources() {
		return sources;
	}

	public void setSources(String sources) {
		this.sources = sources;
	}

	public String getHouseIndexPic() {
		return houseIndexPic;
	}

	public void setHouseIndexPic(String houseIndexPic) {
		this.houseIndexPic = houseIndexPic;
	}
}
