/*
 * Pairs two AreaVO values, an area and a district, in one object; both are set in the constructor,
 * and each can be read or replaced on its own.
 */
package com.calbero.agency.events;

import com.calbero.agency.model.vo.AreaVO;

public class ChooseAreaEvent {
    /**
     * Neither value is checked, so either may be null, and nothing here requires the district to
     * belong to the area.
     */
    private AreaVO area,district;

    public ChooseAreaEvent(AreaVO area, AreaVO district) {
        this.area = area;
        this.district = district;
    }

    public AreaVO getArea() {
        return area;
    }

    public void setArea(AreaVO area) {
        this.area = area;
    }

    public AreaVO getDistrict() {
        return district;
    }

    public void setDistrict(AreaVO district) {
        this.district = district;
    }
}
