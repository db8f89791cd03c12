/*
 * Holds one house entry for a viewing plan: Long ids plus house code, delegation code, priority
 * and URL strings. Two setters differ from the rest. setHouseDelCode and setShowingPriority trim
 * their input and pass null through, while every other setter stores its value unchanged.
 */
package com.calbero.agency.model.request;

public class TCmLookPlanHou {
    /**
     * The ids are boxed Long, so they read as null until set rather than as 0.
     */
    private Long pkid;
    private Long lookplanId;
    private String houseId;
    private String houseDelCode;
    private String showingPriority;
    private String houseCode;
    private String houseUrl;

    public Long getPkid() {
        return pkid;
    }

    public void setPkid(Long pkid) {
        this.pkid = pkid;
    }

    public Long getLookplanId() {
        return lookplanId;
    }

    public void setLookplanId(Long lookplanId) {
        this.lookplanId = lookplanId;
    }

    public String getHouseDelCode() {
        return houseDelCode;
    }

    /**
     * Trims surrounding whitespace and keeps null as null. For example, "  AB12 " is stored as
     * "AB12", and a value of only spaces becomes the empty string. houseCode and houseUrl are not
     * trimmed.
     */
    public void setHouseDelCode(String houseDelCode) {
        this.houseDelCode = houseDelCode == null ? null : houseDelCode.trim();
    }

    public String getShowingPriority() {
        return showingPriority;
    }

    /**
     * Uses the same trim-or-null rule as setHouseDelCode. " 2 " is stored as "2".
     */
    public void setShowingPriority(String showingPriority) {
        this.showingPriority = showingPriority == null ? null : showingPriority.trim();
    }

    public String getHouseCode() {
        return houseCode;
    }

    public void setHouseCode(String houseCode) {
        this.houseCode = houseCode;
    }

    public String getHouseUrl() {
        return houseUrl;
    }

    public void setHouseUrl(String houseUrl) {
        this.houseUrl = houseUrl;
    }

    public String getHouseId() {
        return houseId;
    }

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }
}
