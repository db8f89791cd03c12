/*
 * Maps a list of demand rows to view items by calling each CustomerDemandDTO.transform() in order.
 * A missing rows list gives an empty result, never null.
 */
package com.calbero.agency.model.dto;

import com.calbero.agency.inter.Mapper;
import com.calbero.agency.model.vo.CustomerDemandItemVO;

import java.util.ArrayList;
import java.util.List;

/**
 * 客源的需求列表
 */
public class CustomerDemandListDTO implements Mapper<List<CustomerDemandItemVO>> {
    private List<CustomerDemandDTO> rows;

    @Override
    public List<CustomerDemandItemVO> transform() {
        List<CustomerDemandItemVO> vos = new ArrayList<>();
        if (rows != null) {
            for (CustomerDemandDTO dto : rows) vos.add(dto.transform());
        }
        return vos;
    }
}
