/*
 * Wraps one EstateSearchItemDto as a single object; the constructor and setVo store the reference
 * as given, and getVo returns it.
 */
package com.calbero.agency.events;

import com.calbero.agency.model.dto.EstateSearchItemDto;

public class SelectHouseEvent {
    private EstateSearchItemDto vo;

    public SelectHouseEvent(EstateSearchItemDto vo){
        this.vo = vo;
    }

    public EstateSearchItemDto getVo() {
        return vo;
    }

    public void setVo(EstateSearchItemDto vo) {
        this.vo = vo;
    }
}
