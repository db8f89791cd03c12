/*
 * Holds a list of HouseDanItemVO set once in the constructor; the field is never reassigned,
 * though getVos hands out that same list reference.
 */
package com.calbero.agency.events;

import com.calbero.agency.model.vo.HouseDanItemVO;

import java.util.List;

public class SelectSecDaikanHouEvent {
    List<HouseDanItemVO> vos;
    public SelectSecDaikanHouEvent(List<HouseDanItemVO> vos){
        this.vos=vos;
    }

    public List<HouseDanItemVO> getVos() {
        return vos;
    }
}
