/*
 * LitePal row for one house search history entry: a name and type scoped by empId. updateTime is a
 * long with only a setter, so it is written by callers and read back only through LitePal queries.
 */
package com.calbero.agency.model.dao;

import org.litepal.crud.DataSupport;

/**
 * 房源搜索历史
 */
public class LPHouseSearchModel extends DataSupport {
    private int searchId;
    private String name;
    private String type;
    private String empId;
    private long updateTime;

    public int getSearchId() { return searchId; }
    public void setSearchId(int searchId) { this.searchId = searchId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getEmpId() { return empId; }
    public void setEmpId(String empId) { this.empId = empId; }
    public void setUpdateTime(long updateTime) { this.updateTime = updateTime; }
}
