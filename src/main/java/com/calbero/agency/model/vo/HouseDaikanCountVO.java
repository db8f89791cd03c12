/*
 * Holds one count, lookHouseCount, as a string rather than a number, with a getter and setter.
 */
package com.calbero.agency.model.vo;

public class HouseDaikanCountVO {
    private String lookHouseCount;

    public String getLookHouseCount() {
        return lookHouseCount;
    }

    public void setLookHouseCount(String lookHouseCount) {
        this.lookHouseCount = lookHouseCount;
    }
}
