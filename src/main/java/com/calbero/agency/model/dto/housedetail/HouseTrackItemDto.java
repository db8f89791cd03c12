/*
 * Read-only follow-up record. CustomerGenjinDTO maps trackType through MapData to a display name,
 * then copies the other five fields, with createBy going into agency and groupName into agencyOrg.
 */
package com.calbero.agency.model.dto.housedetail;

/**
 * 一条跟进记录（T_HM_TRACK / 客源跟进同结构）
 */
public class HouseTrackItemDto {
    private String trackType;
    private String trackCategory;
    private String trackDate;
    private String trackDescription;
    private String createBy;
    private String groupName;

    public String getTrackType() { return trackType; }
    public String getTrackCategory() { return trackCategory; }
    public String getTrackDate() { return trackDate; }
    public String getTrackDescription() { return trackDescription; }
    public String getCreateBy() { return createBy; }
    public String getGroupName() { return groupName; }
}
