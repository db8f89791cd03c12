/*
 * Holds one entry's id, customer code and name, agency name, a date and a time kept as separate
 * Strings, and its houses as OlYuekanHouseVO items.
 */
package com.calbero.agency.model.vo;

import java.util.List;

/**
 * 我的约看中的一项
 */
public class YuekanItemVO {
    private String pkid;
    private String custCode;
    private String custName;
    private String agencyName;
    /**
     * date and time are separate Strings, so to sort or compare entries the caller must join and
     * parse them.
     */
    private String date;
    private String time;
    /**
     * Stores the caller's list itself, so later changes to that list show here; null is allowed.
     */
    private List<OlYuekanHouseVO> houseVOS;

    public String getPkid() { return pkid; }
    public void setPkid(String pkid) { this.pkid = pkid; }
    public String getCustCode() { return custCode; }
    public void setCustCode(String custCode) { this.custCode = custCode; }
    public String getCustName() { return custName; }
    public void setCustName(String custName) { this.custName = custName; }
    public String getAgencyName() { return agencyName; }
    public void setAgencyName(String agencyName) { this.agencyName = agencyName; }
    public String getDate() { return date; }
    public void setDate(String date) { this.date = date; }
    public String getTime() { return time; }
    public void setTime(String time) { this.time = time; }
    public List<OlYuekanHouseVO> getHouseVOS() { return houseVOS; }
    public void setHouseVOS(List<OlYuekanHouseVO> houseVOS) { this.houseVOS = houseVOS; }
}
