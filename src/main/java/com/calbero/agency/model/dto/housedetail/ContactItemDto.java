/*
 * Mutable holder for one house contact. HouseNewContactDto.transDto fills it through the setters,
 * putting the mobile number in tel and the fixed line in teleNoShort.
 */
package com.calbero.agency.model.dto.housedetail;

/**
 * 房源的一个联系人
 */
public class ContactItemDto {
    private String pkid;
    private String name;
    private String tel;
    private String teleNoShort;

    public String getPkid() { return pkid; }
    public void setPkid(String pkid) { this.pkid = pkid; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getTel() { return tel; }
    public void setTel(String tel) { this.tel = tel; }
    public String getTeleNoShort() { return teleNoShort; }
    public void setTeleNoShort(String teleNoShort) { this.teleNoShort = teleNoShort; }
}
