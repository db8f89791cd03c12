/*
 * Carries one tracking entry attached to a house through plain accessors. It holds a category,
 * type, description, top and validity flags, a parent link, creation and invalidation data,
 * assignment and group fields, and the house address. Setters for delCode, trackCategory,
 * trackType, trackDescription, isTop, isValid and createBy trim whitespace and keep null as null;
 * every other setter stores its argument unchanged. It is Serializable without a declared
 * serialVersionUID, so the runtime derives the id from the class structure.
 */
package com.calbero.agency.model.request;

import java.io.Serializable;
import java.util.Date;

/**
 * Because no serialVersionUID is declared, adding, removing or retyping a field changes the
 * derived id, and instances serialized under the old shape will then fail to deserialize.
 */
public class THmTrack implements Serializable {
	private String assignId;
	private String assignGrouId;
	private String createName;
	private String userId;
	private Long houseId;
	private Long pkid;

	private String delCode;

	private Long srvactId;

	private String trackCategory;

	private String trackType;

	private String trackDescription;

	private String isTop;

	private String isValid;

	private Date trackDate;

	private Long parentTrackId;

	private String createBy;

	private Date createTime;

	private String groupId;
	private Long orderLevel;
	private String groupName;
	
	/**
	 * These two fields are set independently of isValid; nothing in this class keeps them in step
	 * with the validity flag.
	 */
	private String invalidUser;
	private Date invalidTime;
	
	private String houAddr;
    
	public String getAssignId() {
		return assignId;
	}

	public void setAssignId(String assignId) {
		this.assignId = assignId;
	}

	public String getAssignGrouId() {
		return assignGrouId;
	}

	public void setAssignGrouId(String assignGrouId) {
		this.assignGrouId = assignGrouId;
	}

	public String getCreateName() {
		return createName;
	}

	public void setCreateName(String createName) {
		this.createName = createName;
	}

	public Long getHouseId() {
		return houseId;
	}

	public void setHouseId(Long houseId) {
		this.houseId = houseId;
	}

	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public String getHouAddr() {
		return houAddr;
	}

	public void setHouAddr(String houAddr) {
		this.houAddr = houAddr;
	}

	public Long getPkid() {
		return pkid;
	}

	public void setPkid(Long pkid) {
		this.pkid = pkid;
	}

	public String getDelCode() {
		return delCode;
	}

	public void setDelCode(String delCode) {
		// Trimming means a code padded with spaces reads back equal to the bare code once set;
		// null passes through unchanged.
		this.delCode = delCode == null ? null : delCode.trim();
	}

	public Long getSrvactId() {
		return srvactId;
	}

	public void setSrvactId(Long srvactId) {
		this.srvactId = srvactId;
	}

	public String getTrackCategory() {
		return trackCategory;
	}

	public void setTrackCategory(String trackCategory) {
		this.trackCategory = trackCategory == null ? null : trackCategory
				.trim();
	}

	public String getTrackType() {
		return trackType;
	}

	public void setTrackType(String trackType) {
		this.trackType = trackType == null ? null : trackType.trim();
	}

	public String getTrackDescription() {
		return trackDescription;
	}

	public void setTrackDescription(String trackDescription) {
		this.trackDescription = trackDescription == null ? null
				: trackDescription.trim();
	}

	public String getIsTop() {
		return isTop;
	}

	public void setIsTop(String isTop) {
		this.isTop = isTop == null ? null : isTop.trim();
	}

	public String getIsValid() {
		return isValid;
	}

	public void setIsValid(String isValid) {
		this.isValid = isValid == null ? null : isValid.trim();
	}

	public Date getTrackDate() {
		return trackDate;
	}

	public void setTrackDate(Date trackDate) {
		// Dates are stored by reference, so mutating the passed Date afterwards also changes
		// trackDate; createTime and invalidTime behave the same.
		this.trackDate = trackDate;
	}

	public Long getParentTrackId() {
		return parentTrackId;
	}

	public void setParentTrackId(Long parentTrackId) {
		this.parentTrackId = parentTrackId;
	}

	public String getCreateBy() {
		return createBy;
	}

	public void setCreateBy(String createBy) {
		this.createBy = createBy == null ? null : createBy.trim();
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		// Stored untrimmed, unlike the createBy setter above.
		this.userId = userId;
	}

	public Long getOrderLevel() {
		return orderLevel;
	}

	public void setOrderLevel(Long orderLevel) {
		this.orderLevel = orderLevel;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public String getInvalidUser() {
		return invalidUser;
	}

	public void setInvalidUser(String invalidUser) {
		this.invalidUser = invalidUser;
	}

	public Date getInvalidTime() {
		return invalidTime;
	}

	public void setInvalidTime(Date invalidTime) {
		this.invalidTime = invalidTime;
	}
	

}
