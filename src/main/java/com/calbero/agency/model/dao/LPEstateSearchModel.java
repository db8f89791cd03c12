/*
 * LitePal row for one exact-search history entry, scoped by empId. Besides name and type it stores
 * the keys dongHao, shiHao, phone, houseDelCode, custCode and mpNo. Any of these stays null when a
 * search does not use it.
 */
package com.calbero.agency.model.dao;

import org.litepal.crud.DataSupport;

/**
 * 房源搜索历史（精确搜索）
 */
public class LPEstateSearchModel extends DataSupport {
    private int searchId;
    private String name;
    private String type;
    private String empId;
    private String dongHao;
    private String shiHao;
    private String phone;
    private String houseDelCode;
    private String custCode;
    private String mpNo;
    /**
     * Millisecond-style long with only a setter, so it is written by callers and read back only
     * through LitePal queries. It reads 0 if never set.
     */
    private long updateTime;

    public int getSearchId() { return searchId; }
    public void setSearchId(int searchId) { this.searchId = searchId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getEmpId() { return empId; }
    public void setEmpId(String empId) { this.empId = empId; }
    public String getDongHao() { return dongHao; }
    public void setDongHao(String dongHao) { this.dongHao = dongHao; }
    public String getShiHao() { return shiHao; }
    public void setShiHao(String shiHao) { this.shiHao = shiHao; }
    public String getPhone() { return phone; }
    public void setPhone(String phone) { this.phone = phone; }
    public String getHouseDelCode() { return houseDelCode; }
    public void setHouseDelCode(String houseDelCode) { this.houseDelCode = houseDelCode; }
    public String getCustCode() { return custCode; }
    public void setCustCode(String custCode) { this.custCode = custCode; }
    public String getMpNo() { return mpNo; }
    public void setMpNo(String mpNo) { this.mpNo = mpNo; }
    public void setUpdateTime(long updateTime) { this.updateTime = updateTime; }
}
