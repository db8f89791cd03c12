/*
 * Wraps one LPCountry as a single object; the constructor and setter keep the reference as given.
 */
package com.calbero.agency.events;

import com.calbero.agency.model.dao.LPCountry;

public class SelectCountryEvent {
    private LPCountry mCountry;
    public SelectCountryEvent(LPCountry country){
        mCountry = country;
    }

    public LPCountry getCountry() {
        return mCountry;
    }

    public void setCountry(LPCountry country) {
        mCountry = country;
    }
}
