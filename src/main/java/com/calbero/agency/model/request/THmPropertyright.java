/*
 * Carries one property-right record of a house (type, code, date, address, owner, land
 * certificate, party and creation fields) through plain accessors. Most String setters trim
 * surrounding whitespace and pass null through, so stored values never start or end with spaces;
 * createBy is the one String kept as given. It is Serializable with a fixed serialVersionUID, so
 * the stream identifier does not change when fields are edited.
 */
package com.calbero.agency.model.request;

import java.io.Serializable;
import java.util.Date;

public class THmPropertyright implements Serializable {
    /**
     * Keep this value unchanged when editing fields: if it changes, instances serialized earlier
     * are rejected on deserialization with InvalidClassException.
     */
    private static final long serialVersionUID = -8638499283733808736L;

    private Long pkid;

    private Long houseId;

    private String prType;

    private String prCode;

    private Date prDate;

    private String prAddress;

    private Integer prOwner;

    private String prOwnerName;

    private String landCertCode;

    private String partiOwner;

    private String partiType;

    private Date createTime;

    private String createBy;
    private Integer isLatest;
    private Integer isLock;
	
	public Integer getIsLock() {
		return isLock;
	}

	public void setIsLock(Integer isLock) {
		this.isLock = isLock;
	}



    public Long getPkid() {
        return pkid;
    }

    public void setPkid(Long pkid) {
        this.pkid = pkid;
    }

    public Long getHouseId() {
        return houseId;
    }

    public void setHouseId(Long houseId) {
        this.houseId = houseId;
    }

    public String getPrType() {
        return prType;
    }

    public void setPrType(String prType) {
        // Null stays null and any other value is trimmed, so "  A1 " is stored as "A1"; the other
        // trimming setters below follow the same pattern.
        this.prType = (prType==null?null:prType.trim());
    }

    public String getPrCode() {
        return prCode;
    }

    public void setPrCode(String prCode) {
        this.prCode = (prCode==null?null:prCode.trim());
    }

    public Date getPrDate() {
        return prDate;
    }

    public void setPrDate(Date prDate) {
        // The Date reference is stored as passed, so later changes the caller makes to that Date
        // object show through getPrDate; createTime behaves the same.
        this.prDate = prDate;
    }

    public String getPrAddress() {
        return prAddress;
    }

    public void setPrAddress(String prAddress) {
        this.prAddress = (prAddress==null?null:prAddress.trim());
    }

    public Integer getPrOwner() {
        return prOwner;
    }

    public void setPrOwner(Integer prOwner) {
        this.prOwner = prOwner ;
    }

    public String getPrOwnerName() {
        return prOwnerName;
    }

    public void setPrOwnerName(String prOwnerName) {
        this.prOwnerName = (prOwnerName==null?null:prOwnerName.trim());
    }

    public String getLandCertCode() {
        return landCertCode;
    }

    public void setLandCertCode(String landCertCode) {
        this.landCertCode = (landCertCode==null?null:landCertCode.trim());
    }

    public String getPartiOwner() {
        return partiOwner;
    }

    public void setPartiOwner(String partiOwner) {
        this.partiOwner = (partiOwner==null?null:partiOwner.trim());
    }

    public String getPartiType() {
        return partiType;
    }

    public void setPartiType(String partiType) {
        this.partiType = (partiType==null?null:partiType.trim());
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public String getCreateBy() {
        return createBy;
    }

    public void setCreateBy(String createBy) {
        // Unlike the other String setters in this class, this one stores its value without
        // trimming.
        this.createBy = createBy;
    }

    public Integer getIsLatest() {
        return isLatest;
    }

    public void setIsLatest(Integer isLatest) {
        this.isLatest = isLatest;
    }
}
