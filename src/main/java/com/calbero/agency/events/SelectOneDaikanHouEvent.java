/*
 * Wraps a single DaikanHouseVO as one object; the constructor and setVo store the reference that
 * getVo returns.
 */
package com.calbero.agency.events;

import com.calbero.agency.model.vo.DaikanHouseVO;

public class SelectOneDaikanHouEvent {
   private DaikanHouseVO vo;

    public DaikanHouseVO getVo() {
        return vo;
    }

    public void setVo(DaikanHouseVO vo) {
        this.vo = vo;
    }
    public SelectOneDaikanHouEvent(DaikanHouseVO vo){
        this.vo=vo;
    }
}
