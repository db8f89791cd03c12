/*
 * Parses straight into HouseDetailVO fields. transform() returns this same object, so changes to
 * the result also change the dto.
 */
package com.calbero.agency.model.dto.housedetail;

import com.calbero.agency.inter.Mapper;
import com.calbero.agency.model.vo.housedetail.HouseDetailVO;

/**
 * 房源详情：服务端的字段与 HouseDetailVO 一一对应，直接解析为详情视图
 */
public class HouseDetailDto extends HouseDetailVO implements Mapper<HouseDetailVO> {

    @Override
    public HouseDetailVO transform() {
        return this;
    }
}
