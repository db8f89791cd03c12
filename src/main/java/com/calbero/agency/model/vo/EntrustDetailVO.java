/*
 * Detail view of one entrust, holding ids for the record and its house, the customer and phone,
 * entrust type and time, and the house's address, frame, area, price and remark, all as strings;
 * pkid can be set but has no getter here.
 */
package com.calbero.agency.model.vo;

/**
 * 委托详情
 */
public class EntrustDetailVO {
    private String pkid;
    /**
     * houseId and housePkid are stored separately, and nothing checks that they point to the same
     * house.
     */
    private String houseId;
    private String housePkid;
    private String customer;
    /**
     * phone is a plain string with no format check.
     */
    private String phone;
    private String entrustType;
    private String entrustTime;
    private String address;
    /**
     * frame, area and price are display strings; numbers in them are neither parsed nor validated
     * here, so an area of "89.5" stays text.
     */
    private String frame;
    private String area;
    private String price;
    private String remark;

    public void setPkid(String pkid) { this.pkid = pkid; }
    public String getHouseId() { return houseId; }
    public void setHouseId(String houseId) { this.houseId = houseId; }
    public String getHousePkid() { return housePkid; }
    public void setHousePkid(String housePkid) { this.housePkid = housePkid; }
    public String getCustomer() { return customer; }
    public void setCustomer(String customer) { this.customer = customer; }
    public String getPhone() { return phone; }
    public void setPhone(String phone) { this.phone = phone; }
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
