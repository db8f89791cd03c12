/*
 * Wraps one AddHouseAddressVO as a single object; the constructor and setVo store the reference as
 * given.
 */
package com.calbero.agency.events;

import com.calbero.agency.model.vo.AddHouseAddressVO;

public class SelectAddressEvent {
    private AddHouseAddressVO vo;

    public SelectAddressEvent(AddHouseAddressVO vo){
        this.vo = vo;
    }

    public AddHouseAddressVO getVo() {
        return vo;
    }

    public void setVo(AddHouseAddressVO vo) {
        this.vo = vo;
    }
}
