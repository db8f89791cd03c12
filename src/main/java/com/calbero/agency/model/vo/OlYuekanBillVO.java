/*
 * Plain holder of one bill's fields, each a String that stays null until its setter runs; data
 * goes in and out only through setters and getters, with no checks or conversion.
 */
package com.calbero.agency.model.vo;

/**
 * 在线约看的一张单
 */
public class OlYuekanBillVO {
    private String pkid;
    private String lookPlanId;
    private String code;
    private String name;
    /**
     * from is stored as given, so null or an empty string is accepted.
     */
    private String from;
    private String diaogong;

    public String getPkid() { return pkid; }
    public void setPkid(String pkid) { this.pkid = pkid; }
    public void setLookPlanId(String lookPlanId) { this.lookPlanId = lookPlanId; }
    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getFrom() { return from; }
    public void setFrom(String from) { this.from = from; }
    public String getDiaogong() { return diaogong; }
    public void setDiaogong(String diaogong) { this.diaogong = diaogong; }
}
