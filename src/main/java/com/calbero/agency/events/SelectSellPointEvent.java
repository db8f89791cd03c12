/*
 * Wraps one HouseSellPointVO as a single object; the constructor and setVo store the reference,
 * which getVo returns as it is.
 */
package com.calbero.agency.events;

import com.calbero.agency.model.vo.HouseSellPointVO;

public class SelectSellPointEvent {
    private HouseSellPointVO vo;

    public SelectSellPointEvent(HouseSellPointVO vo){
        this.vo = vo;
    }

    public HouseSellPointVO getVo() {
        return vo;
    }

    public void setVo(HouseSellPointVO vo) {
        this.vo = vo;
    }
}
