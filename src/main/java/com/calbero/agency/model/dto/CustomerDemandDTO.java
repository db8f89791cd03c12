/*
 * Turns one customer demand row from the server into a CustomerDemandItemVO through transform().
 * The price, area, room and text fields are copied as they are; only the demand type and the
 * district are converted.
 */
package com.calbero.agency.model.dto;

import android.text.TextUtils;

import com.calbero.agency.constant.MapData;
import com.calbero.agency.inter.Mapper;
import com.calbero.agency.model.vo.CustomerDemandItemVO;

/**
 * 客源的一条需求
 */
public class CustomerDemandDTO implements Mapper<CustomerDemandItemVO> {
    private String pkid;
    private String reqType;
    private String price;
    private String acreage;
    private String fromToRoom;
    private String districtCode;
    private String area;
    private String selfDescription;
    private String createTime;

    @Override
    public CustomerDemandItemVO transform() {
        CustomerDemandItemVO vo = new CustomerDemandItemVO();
        // An empty or null reqType gives an empty type. Otherwise the server code is looked up in
        // the inverse of MapData.mapCusDemandType to get its display text.
        vo.setDemandType(TextUtils.isEmpty(reqType) ? "" : MapData.mapCusDemandType.inverse().get(reqType));
        vo.setPriceInterval(price);
        vo.setAreaInterval(acreage);
        vo.setRoomInterval(fromToRoom);
        // as in CustomerItemDTO: the area name, else the district code
        vo.setDistrict(!TextUtils.isEmpty(area) ? area : TextUtils.isEmpty(districtCode) ? "" : districtCode);
        vo.setArea(area);
        vo.setContent(selfDescription);
        vo.setCreateTime(createTime);
        return vo;
    }
}
