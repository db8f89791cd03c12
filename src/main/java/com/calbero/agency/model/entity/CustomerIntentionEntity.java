/*
 * Holds a customer's wanted rooms, area and price as display texts and turns each into a "min-max"
 * interval string.
 */
package com.calbero.agency.model.entity;

import java.io.Serializable;

/**
 * 客户意向：房型、面积、价格；type 为 1 求租、0 求购
 */
public class CustomerIntentionEntity implements Serializable {
    /**
     * Fixed by the constructor; no setter changes it.
     */
    private int type;
    private String room;
    private String areaMin;
    private String areaMax;
    private String priceMin;
    private String priceMax;

    public CustomerIntentionEntity(int type) {
        this.type = type;
    }

    /**
     * 房型区间："5室以上" 为 "6-10"，其余如 "3室" 为 "3-3"
     */
    public String getRoomInterval() {
        // Expects room to be set and, other than "5室以上", to begin with a one-digit count. Only
        // that first character is used, so "2室" gives "2-2".
        if ("5室以上".equals(room)) return "6-10";
        String n = room.substring(0, 1);
        return n + "-" + n;
    }

    /**
     * 面积区间，如 "40平"~"不限" 为 "40-"
     */
    public String getAreaInterval() {
        return number(areaMin) + "-" + number(areaMax);
    }

    /**
     * 价格区间，如 "200万"~"300万" 为 "200-300"，"不限" 为空
     */
    public String getPriceInterval() {
        // Each end is reduced by number(), so a null bound gives an empty side. For example,
        // priceMin null and priceMax "300万" give "-300".
        return number(priceMin) + "-" + number(priceMax);
    }

    /**
     * Keeps only the digits 0-9 and drops everything else, units and words alike; null becomes "".
     */
    private static String number(String text) {
        return text == null ? "" : text.replaceAll("[^0-9]", "");
    }

    @Override
    public String toString() {
        return room + " " + areaMin + "-" + areaMax + " " + priceMin + "-" + priceMax;
    }

    public void setRoom(String room) { this.room = room; }
    public String getAreaMin() { return areaMin; }
    public void setAreaMin(String areaMin) { this.areaMin = areaMin; }
    public String getAreaMax() { return areaMax; }
    public void setAreaMax(String areaMax) { this.areaMax = areaMax; }
    public String getPriceMin() { return priceMin; }
    public void setPriceMin(String priceMin) { this.priceMin = priceMin; }
    public String getPriceMax() { return priceMax; }
    public void setPriceMax(String priceMax) { this.priceMax = priceMax; }
}
