/*
 * One customer record line with time, type, category, content text and the agent and agent
 * organisation behind it, all as readable and writable strings.
 */
package com.calbero.agency.model.vo;

/**
 * 客源的一条跟进记录
 */
public class CustomerGenjinItemVO {
    /**
     * time is kept as text; any ordering of records by it depends on the string format callers
     * use.
     */
    private String time;
    private String type;
    private String category;
    private String content;
    private String agency;
    private String agencyOrg;

    public String getTime() { return time; }
    public void setTime(String time) { this.time = time; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getCategory() { return category; }
    public void setCategory(String category) { this.category = category; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getAgency() { return agency; }
    public void setAgency(String agency) { this.agency = agency; }
    public String getAgencyOrg() { return agencyOrg; }
    public void setAgencyOrg(String agencyOrg) { this.agencyOrg = agencyOrg; }
}
