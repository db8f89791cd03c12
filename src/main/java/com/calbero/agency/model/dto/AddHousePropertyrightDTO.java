/*
 * Mutable holder for one property-right record: ids, certificate details, owner, lock flag and
 * audit fields. Here the ids are Long and prOwner and isLatest are Integer, while dates such as
 * prDate and createTime remain String. Every field is a boxed type or a String, so any of them can
 * be null, and unboxing an unset getter result into long or int throws NullPointerException.
 */
package com.calbero.agency.model.dto;

public class AddHousePropertyrightDTO {

    /**
     * pkid and houseId are boxed Long values, so == compares object identity rather than numeric
     * value; use equals to compare them.
     */
    private Long pkid;
    private Long houseId;
    private String prType;
    private String prCode;
    private String prDate;
    private String prAddress;
    /**
     * prOwner is a numeric Integer while prOwnerName holds text. They are set separately, and this
     * class does nothing to keep them consistent.
     */
    private Integer prOwner;
    private String prOwnerName;
    private String landCertCode;
    private String partiOwner;
    private String partiType;
    /**
     * isLock is a String while isLatest is an Integer, so the two flag-like fields need different
     * handling when read: text comparison for one, null-checked unboxing for the other.
     */
    private String isLock;
    private String createTime;
    private String createBy;
    private Integer isLatest;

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
        this.prType = prType;
    }

    public String getPrCode() {
        return prCode;
    }

    public void setPrCode(String prCode) {
        this.prCode = prCode;
    }

    public String getPrDate() {
        return prDate;
    }

    public void setPrDate(String prDate) {
        this.prDate = prDate;
    }

    public String getPrAddress() {
        return prAddress;
    }

    public void setPrAddress(String prAddress) {
        this.prAddress = prAddress;
    }

    public Integer getPrOwner() {
        return prOwner;
    }

    public void setPrOwner(Integer prOwner) {
        this.prOwner = prOwner;
    }

    public String getPrOwnerName() {
        return prOwnerName;
    }

    public void setPrOwnerName(String prOwnerName) {
        this.prOwnerName = prOwnerName;
    }

    public String getLandCertCode() {
        return landCertCode;
    }

    public void setLandCertCode(String landCertCode) {
        this.landCertCode = landCertCode;
    }

    public String getPartiOwner() {
        return partiOwner;
    }

    public void setPartiOwner(String partiOwner) {
        this.partiOwner = partiOwner;
    }

    public String getPartiType() {
        return partiType;
    }

    public void setPartiType(String partiType) {
        this.partiType = partiType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCreateBy() {
        return createBy;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public Integer getIsLatest() {
        return isLatest;
    }

    public void setIsLatest(Integer isLatest) {
        this.isLatest = isLatest;
    }

    public String getIsLock() {
        return isLock;
    }

    public void setIsLock(String isLock) {
        this.isLock = isLock;
    }
}
