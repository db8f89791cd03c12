/*
 * Serializable code-and-name pair for an area; both fields are readable and writable and stay null
 * until set.
 */
package com.calbero.agency.model.vo;

import java.io.Serializable;

/**
 * 区域/板块
 */
public class AreaVO implements Serializable {
    private String areaCode;
    private String areaName;

    public String getAreaCode() { return areaCode; }
    public void setAreaCode(String areaCode) { this.areaCode = areaCode; }
    public String getAreaName() { return areaName; }
    public void setAreaName(String areaName) { this.areaName = areaName; }
}
