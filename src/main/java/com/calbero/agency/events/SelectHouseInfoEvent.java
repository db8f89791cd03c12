/*
 * Wraps one AddHouseInfoVO as a single object; the constructor and setVo store the reference,
 * which getVo returns unchanged.
 */
package com.calbero.agency.events;

import com.calbero.agency.model.vo.AddHouseInfoVO;

public class SelectHouseInfoEvent {
    private AddHouseInfoVO vo;

    public AddHouseInfoVO getVo() {
        return vo;
    }

    public void setVo(AddHouseInfoVO vo) {
        this.vo = vo;
    }

    public SelectHouseInfoEvent(AddHouseInfoVO vo){
        this.vo = vo;
    }
}
