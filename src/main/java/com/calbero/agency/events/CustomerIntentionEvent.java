/*
 * Wraps one CustomerIntentionEntity as a single object; the constructor and setter store the
 * reference as given, with no copy and no null check.
 */
package com.calbero.agency.events;

import com.calbero.agency.model.entity.CustomerIntentionEntity;

public class CustomerIntentionEvent {
    private CustomerIntentionEntity mEntity;
    public CustomerIntentionEvent(CustomerIntentionEntity entity){
        mEntity = entity;
    }

    public CustomerIntentionEntity getEntity() {
        return mEntity;
    }

    public void setEntity(CustomerIntentionEntity entity) {
        mEntity = entity;
    }
}
