/*
 * Holds a customer code and two int counts named for thirty-day and seven-day spans; the counts
 * read 0 until set, since int fields default to zero.
 */
package com.calbero.agency.model.dto;

public class GenjinDaikanCountDTO {
    private String custCode;
    private int thirtyDayCount;
    private int sevenDayCount;

    public int getThirtyDayCount() {
        return thirtyDayCount;
    }

    public void setThirtyDayCount(int thirtyDayCount) {
        this.thirtyDayCount = thirtyDayCount;
    }

    public int getSevenDayCount() {
        return sevenDayCount;
    }

    public void setSevenDayCount(int sevenDayCount) {
        this.sevenDayCount = sevenDayCount;
    }

    public String getCustCode() {
        return custCode;
    }

    public void setCustCode(String custCode) {
        this.custCode = custCode;
    }
}
