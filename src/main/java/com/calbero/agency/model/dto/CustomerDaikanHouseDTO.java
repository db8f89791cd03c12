/*
 * Holds one house entry of a viewing record and maps it to a CustomerHouseItemVO. transform copies
 * only houAddr, houseId and housedelCode; the other fields are carried as plain data with the
 * entry.
 */
package com.calbero.agency.model.dto;

import com.calbero.agency.inter.Mapper;
import com.calbero.agency.model.vo.CustomerHouseItemVO;

/**
 * 客源代看房源列表数据
 */
public class CustomerDaikanHouseDTO implements Mapper<CustomerHouseItemVO> {

    /**
     * A primitive int, so it reads as 0 when never set, rather than null.
     */
    private int lookId;
    private String pkid;
    private String houseId;
    private String priceFloor;
    private String remark;
    private String housedelCode;
    private String accompanyName;
    private String feedback;
    private String delegationType;
    private String createdBy;
    private String price;
    private String filesId;
    private String createdTime;
    /**
     * The only source of the item's address in transform.
     */
    private String houAddr;

    @Override
    public CustomerHouseItemVO transform() {
        CustomerHouseItemVO vo = new CustomerHouseItemVO();
        vo.setHouseAddress(houAddr);
        vo.setHouseId(houseId);
        vo.setHouseDelCode(housedelCode);
        return vo;
    }

    public int getLookId() {
        return lookId;
    }

    public void setLookId(int lookId) {
        this.lookId = lookId;
    }

    public String getPkid() {
        return pkid;
    }

    public void setPkid(String pkid) {
        this.pkid = pkid;
    }

    public String getHouseId() {
        return houseId;
    }

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }

    public String getPriceFloor() {
        return priceFloor;
    }

    public void setPriceFloor(String priceFloor) {
        this.priceFloor = priceFloor;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getHousedelCode() {
        return housedelCode;
    }

    public void setHousedelCode(String housedelCode) {
        this.housedelCode = housedelCode;
    }

    public String getAccompanyName() {
        return accompanyName;
    }

    public void setAccompanyName(String accompanyName) {
        this.accompanyName = accompanyName;
    }

    public String getFeedback() {
        return feedback;
    }

    public void setFeedback(String feedback) {
        this.feedback = feedback;
    }

    public String getDelegationType() {
        return delegationType;
    }

    public void setDelegationType(String delegationType) {
        this.delegationType = delegationType;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getFilesId() {
        return filesId;
    }

    public void setFilesId(String filesId) {
        this.filesId = filesId;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public String getHouAddr() {
        return houAddr;
    }

    public void setHouAddr(String houAddr) {
        this.houAddr = houAddr;
    }
}
