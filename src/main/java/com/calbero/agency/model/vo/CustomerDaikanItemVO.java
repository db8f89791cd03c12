/*
 * One timed customer record with type, content text, the agent and agent organisation, and the
 * houses it covered as a nested list of CustomerHouseItemVO.
 */
package com.calbero.agency.model.vo;

import java.util.List;

/**
 * 客源的一条带看记录
 */
public class CustomerDaikanItemVO {
    /**
     * time is kept as text, so any ordering by it depends on the format callers supply.
     */
    private String time;
    private String type;
    private String content;
    private String agency;
    private String agencyOrg;
    /**
     * The list reference is stored as given, so it stays null until set and reflects later changes
     * the caller makes to that list.
     */
    private List<CustomerHouseItemVO> listHouse;

    public String getTime() { return time; }
    public void setTime(String time) { this.time = time; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getAgency() { return agency; }
    public void setAgency(String agency) { this.agency = agency; }
    public String getAgencyOrg() { return agencyOrg; }
    public void setAgencyOrg(String agencyOrg) { this.agencyOrg = agencyOrg; }
    public List<CustomerHouseItemVO> getListHouse() { return listHouse; }
    public void setListHouse(List<CustomerHouseItemVO> listHouse) { this.listHouse = listHouse; }
}
