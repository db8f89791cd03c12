/*
 * Room entry that converts into a HouseSearchVO, using pkid as the id and roomNo plus a fixed
 * suffix as the name.
 */
package com.calbero.agency.model.dto;

import com.calbero.agency.inter.Mapper;
import com.calbero.agency.model.vo.HouseSearchVO;

public class BuildingRoomDTO implements Mapper<HouseSearchVO> {
    private String pkid;
    private String roomNo;

    public String getPkid() {
        return pkid;
    }

    public void setPkid(String pkid) {
        this.pkid = pkid;
    }

    public String getRoomNo() {
        return roomNo;
    }

    public void setRoomNo(String roomNo) {
        this.roomNo = roomNo;
    }

    @Override
    public HouseSearchVO transform() {
        HouseSearchVO houseSearchVO = new HouseSearchVO();
        // Appends "室" to roomNo, so "1203" becomes "1203室". Java string concatenation turns a null
        // roomNo into "null室".
        houseSearchVO.setName(this.roomNo + "室");
        houseSearchVO.setId(this.pkid);
        return houseSearchVO;
    }
}
