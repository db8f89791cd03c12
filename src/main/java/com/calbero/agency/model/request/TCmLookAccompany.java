/*
 * Serializable record of one accompanying person, linked by a numeric lookHouseId and carrying
 * user, name, group, role and promise text that callers set one field at a time.
 */
package com.calbero.agency.model.request;

import java.io.Serializable;

/**
 * 陪看人
 */
public class TCmLookAccompany implements Serializable {
    /**
     * A primitive long, so an unset link reads as 0 rather than null, and an id of 0 cannot be
     * told apart from a missing one.
     */
    private long lookHouseId;
    private String accompanyUser;
    private String accompanyName;
    private String accompanyGroup;
    private String accompanyRole;
    /**
     * The promise text is unvalidated and may stay null.
     */
    private String accompanyPromise;

    public void setLookHouseId(long lookHouseId) { this.lookHouseId = lookHouseId; }
    public void setAccompanyUser(String accompanyUser) { this.accompanyUser = accompanyUser; }
    public String getAccompanyName() { return accompanyName; }
    public void setAccompanyName(String accompanyName) { this.accompanyName = accompanyName; }
    public void setAccompanyGroup(String accompanyGroup) { this.accompanyGroup = accompanyGroup; }
    public String getAccompanyRole() { return accompanyRole; }
    public void setAccompanyRole(String accompanyRole) { this.accompanyRole = accompanyRole; }
    public String getAccompanyPromise() { return accompanyPromise; }
    public void setAccompanyPromise(String accompanyPromise) { this.accompanyPromise = accompanyPromise; }
}
