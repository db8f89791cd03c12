/*
 * Copies one page of house list data into a HouseListVO. The rows are already view items, so they
 * pass through without conversion, and a null list becomes an empty one.
 */
package com.calbero.agency.model.dto.houselist;

import com.calbero.agency.inter.Mapper;
import com.calbero.agency.model.vo.HouseListVO;

import java.util.ArrayList;
import java.util.List;

/**
 * 房源列表（分页）：total 为总页数，records 为总条数，page 为当前页
 */
public class HouseListDTO implements Mapper<HouseListVO> {
    private int total;
    private int records;
    private int page;
    private List<HouseListVO.HouseItemVO> rows;

    @Override
    public HouseListVO transform() {
        HouseListVO vo = new HouseListVO();
        vo.setTotalPage(total);
        vo.setRecords(records);
        vo.setCurrentPage(page);
        vo.setHouses(rows != null ? rows : new ArrayList<>());
        return vo;
    }
}
