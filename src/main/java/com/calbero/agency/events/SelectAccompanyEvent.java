/*
 * Pairs a TCmLookAccompany with an int position; both are fixed by the constructor, and with no
 * setters they can only be read.
 */
package com.calbero.agency.events;

import com.calbero.agency.model.request.TCmLookAccompany;

public class SelectAccompanyEvent {
    private TCmLookAccompany mTCmLookAccompany;
    /**
     * No bounds check is made, so any int, including a negative one, is stored.
     */
    private int position;

    public SelectAccompanyEvent(TCmLookAccompany TCmLookAccompany, int position) {
        mTCmLookAccompany = TCmLookAccompany;
        this.position=position;
    }

    public int getPosition() {
        return position;
    }

    public TCmLookAccompany getTCmLookAccompany() {
        return mTCmLookAccompany;
    }
}
