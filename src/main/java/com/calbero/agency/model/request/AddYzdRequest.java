/*
 * Request body that combines a viewing appointment plan with a viewing. It carries the plan id,
 * the track type, the plan record and its houses, then the look record, its houses and its
 * accompanying entries. All parts are filled through setters.
 */
package com.calbero.agency.model.request;

import java.util.List;

/**
 * 约转带的请求体：约看计划、房源及带看
 */
public class AddYzdRequest {
    private String custLookPlanId;
    private String custlookTrackType;
    /**
     * The only field with a getter, so it is the one part callers can read back after building the
     * request.
     */
    private TCmLookPlanCentaline tCmLookPlanCentaline;
    private List<TCmLookPlanHouCentaline> tCmLookPlanHouCentaline;
    private TCmLook tCmLook;
    private List<TCmLookHouse> tCmLookHouseList;
    private List<TCmLookAccompany> tCmLookAccompanyList;

    public void setCustLookPlanId(String custLookPlanId) { this.custLookPlanId = custLookPlanId; }
    public void setCustlookTrackType(String custlookTrackType) { this.custlookTrackType = custlookTrackType; }
    public TCmLookPlanCentaline gettCmLookPlanCentaline() { return tCmLookPlanCentaline; }
    public void settCmLookPlanCentaline(TCmLookPlanCentaline tCmLookPlanCentaline) { this.tCmLookPlanCentaline = tCmLookPlanCentaline; }
    public void settCmLookPlanHouCentaline(List<TCmLookPlanHouCentaline> tCmLookPlanHouCentaline) { this.tCmLookPlanHouCentaline = tCmLookPlanHouCentaline; }
    public void settCmLook(TCmLook tCmLook) { this.tCmLook = tCmLook; }
    public void settCmLookHouseList(List<TCmLookHouse> tCmLookHouseList) { this.tCmLookHouseList = tCmLookHouseList; }
    public void settCmLookAccompanyList(List<TCmLookAccompany> tCmLookAccompanyList) { this.tCmLookAccompanyList = tCmLookAccompanyList; }
}
