/*
 * Implements Mapper for CustomerYuekanItemVO with no fields; its transform returns null, so
 * callers get no item.
 */
package com.calbero.agency.model.dto;

import com.calbero.agency.inter.Mapper;
import com.calbero.agency.model.vo.CustomerYuekanItemVO;

/**
 * 客源预约带看列表数据
 */
public class CustomerYuekanDTO implements Mapper<CustomerYuekanItemVO>{


    @Override
    public CustomerYuekanItemVO transform() {
        return null;
    }
}
