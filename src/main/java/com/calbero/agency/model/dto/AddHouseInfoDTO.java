/*
 * Small mutable holder for a house's two ids, status and rent end time. Each is a String kept
 * exactly as set and is null until assigned.
 */
package com.calbero.agency.model.dto;

public class AddHouseInfoDTO {

    private String pkid;
    private String houseId;
    /**
     * rentTimeEnd is a plain String, so its date format is whatever the setter received, and
     * nothing here parses it.
     */
    private String rentTimeEnd;
    private String houseStatus;

    public String getRentTimeEnd() {
        return rentTimeEnd;
    }

    public void setRentTimeEnd(String rentTimeEnd) {
        this.rentTimeEnd = rentTimeEnd;
    }

    public String getPkid() {
        return pkid;
    }

    public void setPkid(String pkid) {
        this.pkid = pkid;
    }

    public String getHouseId() {
        return houseId;
    }

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }

    public String getHouseStatus() {
        return houseStatus;
    }

    public void setHouseStatus(String houseStatus) {
        this.houseStatus = houseStatus;
    }
}
