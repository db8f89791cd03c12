/*
 * Holds one count, trackCount, as text, exposed through a getter and setter.
 */
package com.calbero.agency.model.vo;

public class HouseGenjinCountVO {
    private String trackCount;

    public String getTrackCount() {
        return trackCount;
    }

    public void setTrackCount(String trackCount) {
        this.trackCount = trackCount;
    }
}
