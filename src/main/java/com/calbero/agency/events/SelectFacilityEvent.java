/*
 * Carries two lists of strings, listFacility and listEquipment, side by side; both are set
 * together in the constructor but can be replaced one at a time.
 */
package com.calbero.agency.events;

import java.util.List;

public class SelectFacilityEvent {
    /**
     * The two lists are independent, so their sizes need not match, and either one may be null or
     * empty.
     */
    private List<String> listFacility,listEquipment;

    public SelectFacilityEvent(List<String> listFacility, List<String> listEquipment) {
        this.listFacility = listFacility;
        this.listEquipment = listEquipment;
    }

    public List<String> getListFacility() {
        return listFacility;
    }

    public void setListFacility(List<String> listFacility) {
        this.listFacility = listFacility;
    }

    public List<String> getListEquipment() {
        return listEquipment;
    }

    public void setListEquipment(List<String> listEquipment) {
        this.listEquipment = listEquipment;
    }
}
