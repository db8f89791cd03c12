/*
 * Pairs a plan date, kept as an unparsed string, with a list of CustomerHouseItemVO houses; the
 * list is stored by reference and is null until set.
 */
package com.calbero.agency.model.vo;

import java.util.List;

/**
 * 客源的一次约看及其房源
 */
public class CustomerYuekanItemVO {
    private String planDate;
    private List<CustomerHouseItemVO> houseList;

    public String getPlanDate() { return planDate; }
    public void setPlanDate(String planDate) { this.planDate = planDate; }
    public List<CustomerHouseItemVO> getHouseList() { return houseList; }
    public void setHouseList(List<CustomerHouseItemVO> houseList) { this.houseList = houseList; }
}
