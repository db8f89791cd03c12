/*
 * Small house reference used in the nested lists of the customer record classes, holding an id,
 * delegation code, address and type as strings, with getters only for the delegation code and
 * address.
 */
package com.calbero.agency.model.vo;

/**
 * 带看/约看中的一套房源
 */
public class CustomerHouseItemVO {
    private String houseId;
    private String houseDelCode;
    private String houseAddress;
    private String houseType;

    public void setHouseId(String houseId) { this.houseId = houseId; }
    public String getHouseDelCode() { return houseDelCode; }
    public void setHouseDelCode(String houseDelCode) { this.houseDelCode = houseDelCode; }
    public String getHouseAddress() { return houseAddress; }
    public void setHouseAddress(String houseAddress) { this.houseAddress = houseAddress; }
    public void setHouseType(String houseType) { this.houseType = houseType; }
}
