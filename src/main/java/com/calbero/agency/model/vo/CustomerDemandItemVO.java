/*
 * Carries one customer demand record as plain strings with getters and setters. Because it
 * implements Serializable, it can be passed through Java serialization, and no field is parsed or
 * validated here.
 */
package com.calbero.agency.model.vo;

import java.io.Serializable;

public class CustomerDemandItemVO implements Serializable{
    private String district;//地区
    private String demandType;//求购求租
    /**
     * Kept as text, so any date comparison needs the caller to parse it first.
     */
    private String createTime;//创建时间
    /**
     * Each range is a single string; its bounds are not split out or checked here.
     */
    private String priceInterval;//价格区间
    private String areaInterval;//面积区间
    private String roomInterval;//房型区间
    /**
     * Separate from district even though both share a label; setting one leaves the other
     * unchanged.
     */
    private String area;//地区
    private String content;//备注


    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getDemandType() {
        return demandType;
    }

    public void setDemandType(String demandType) {
        this.demandType = demandType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getPriceInterval() {
        return priceInterval;
    }

    public void setPriceInterval(String priceInterval) {
        this.priceInterval = priceInterval;
    }

    public String getAreaInterval() {
        return areaInterval;
    }

    public void setAreaInterval(String areaInterval) {
        this.areaInterval = areaInterval;
    }

    public String getRoomInterval() {
        return roomInterval;
    }

    public void setRoomInterval(String roomInterval) {
        this.roomInterval = roomInterval;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
