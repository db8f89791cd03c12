/*
 * Serializable body for adding a viewing: one TCmLook record, lists of TCmLookHouse and
 * TCmLookAccompany entries, and a track type string.
 */
package com.calbero.agency.model.request;

import java.io.Serializable;
import java.util.List;

/**
 * 新增带看的请求体
 */
public class AddDaikanRequest implements Serializable {
    private TCmLook tCmLook;
    private List<TCmLookHouse> tCmLookHouseList;
    private List<TCmLookAccompany> tCmLookAccompanyList;
    private String custlookTrackType;

    /**
     * Accessor names keep the field's lowercase t, as in gettCmLook and settCmLook.
     */
    public TCmLook gettCmLook() { return tCmLook; }
    public void settCmLook(TCmLook tCmLook) { this.tCmLook = tCmLook; }
    public List<TCmLookHouse> gettCmLookHouseList() { return tCmLookHouseList; }
    /**
     * The lists are stored as given, not copied.
     */
    public void settCmLookHouseList(List<TCmLookHouse> tCmLookHouseList) { this.tCmLookHouseList = tCmLookHouseList; }
    public List<TCmLookAccompany> gettCmLookAccompanyList() { return tCmLookAccompanyList; }
    public void settCmLookAccompanyList(List<TCmLookAccompany> tCmLookAccompanyList) { this.tCmLookAccompanyList = tCmLookAccompanyList; }
    public String getCustlookTrackType() { return custlookTrackType; }
    public void setCustlookTrackType(String custlookTrackType) { this.custlookTrackType = custlookTrackType; }
}
