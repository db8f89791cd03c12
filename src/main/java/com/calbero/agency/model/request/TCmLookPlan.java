/*
 * Setter-only plan holder with a direction and a start and end date kept as strings; unlike most
 * sibling request classes it does not implement Serializable.
 */
package com.calbero.agency.model.request;

/**
 * 约看计划
 */
public class TCmLookPlan {
    private String planDirection;
    private String startDate;
    private String endDate;

    public void setPlanDirection(String planDirection) { this.planDirection = planDirection; }
    public void setStartDate(String startDate) { this.startDate = startDate; }
    public void setEndDate(String endDate) { this.endDate = endDate; }
}
