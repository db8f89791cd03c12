/*
 * Serializable result of an operation on an entrust: a success flag with message, an int operation
 * type, a frame flag with its message, a notice, and the entrust's ids, customer, virtual number,
 * type, time, address, frame, area, price and remark. Fields are set one by one with no
 * validation, nothing clears the entrust fields when success is false, and message has a setter
 * but no getter here.
 */
package com.calbero.agency.model.vo;

import java.io.Serializable;

/**
 * 委托抢单/接单的结果
 */
public class EntrustOprBillVO implements Serializable {
    /**
     * success and hasFrame default to false and oprType to 0, so an unset result reads as a failed
     * operation of type 0.
     */
    private boolean success;
    private String message;
    /**
     * oprType is a bare int code whose values are not defined in this class.
     */
    private int oprType;
    /**
     * hasFrame and frameMsg are set independently; nothing requires frameMsg to be filled only
     * when hasFrame is true.
     */
    private boolean hasFrame;
    private String frameMsg;
    private String notice;
    private String pkid;
    private String estateId;
    private String buildingId;
    private String houseId;
    private String customer;
    /**
     * Where EntrustDetailVO carries phone, this result carries virtualNum, an unvalidated string.
     */
    private String virtualNum;
    private String entrustType;
    private String entrustTime;
    private String address;
    /**
     * frame, area and price are strings, so numeric values arrive already formatted.
     */
    private String frame;
    private String area;
    private String price;
    private String remark;

    public boolean isSuccess() { return success; }
    public void setSuccess(boolean success) { this.success = success; }
    public void setMessage(String message) { this.message = message; }
    public int getOprType() { return oprType; }
    public void setOprType(int oprType) { this.oprType = oprType; }
    public boolean isHasFrame() { return hasFrame; }
    public void setHasFrame(boolean hasFrame) { this.hasFrame = hasFrame; }
    public String getFrameMsg() { return frameMsg; }
    public void setFrameMsg(String frameMsg) { this.frameMsg = frameMsg; }
    public String getNotice() { return notice; }
    public void setNotice(String notice) { this.notice = notice; }
    public String getPkid() { return pkid; }
    public void setPkid(String pkid) { this.pkid = pkid; }
    public String getEstateId() { return estateId; }
    public void setEstateId(String estateId) { this.estateId = estateId; }
    public String getBuildingId() { return buildingId; }
    public void setBuildingId(String buildingId) { this.buildingId = buildingId; }
    public String getHouseId() { return houseId; }
    public void setHouseId(String houseId) { this.houseId = houseId; }
    public String getCustomer() { return customer; }
    public void setCustomer(String customer) { this.customer = customer; }
    public String getVirtualNum() { return virtualNum; }
    public void setVirtualNum(String virtualNum) { this.virtualNum = virtualNum; }
    public String getEntrustType() { return entrustType; }
    public void setEntrustType(String entrustType) { this.entrustType = entrustType; }
    public String getEntrustTime() { return entrustTime; }
    public void setEntrustTime(String entrustTime) { this.entrustTime = entrustTime; }
    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
    public String getFrame() { return frame; }
    public void setFrame(String frame) { this.frame = frame; }
    public String getArea() { return area; }
    public void setArea(String area) { this.area = area; }
    public String getPrice() { return price; }
    public void setPrice(String price) { this.price = price; }
    public String getRemark() { return remark; }
    public void setRemark(String remark) { this.remark = remark; }
}
