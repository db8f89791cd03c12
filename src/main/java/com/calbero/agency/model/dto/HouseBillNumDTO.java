/*
 * Holds a single house bill total, read and written through its accessor pair.
 */
package com.calbero.agency.model.dto;

public class HouseBillNumDTO {

    private int houseBillSum;

    public int getHouseBillSum() {
        return houseBillSum;
    }

    public void setHouseBillSum(int houseBillSum) {
        this.houseBillSum = houseBillSum;
    }
}
