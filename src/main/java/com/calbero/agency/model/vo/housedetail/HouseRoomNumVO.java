/*
 * Two String getters; with no setters the fields read null unless written directly.
 */
package com.calbero.agency.model.vo.housedetail;

/**
 * 房源的楼层和房号
 */
public class HouseRoomNumVO {
    private String floor;
    private String roomNo;

    public String getFloor() { return floor; }
    public String getRoomNo() { return roomNo; }
}
