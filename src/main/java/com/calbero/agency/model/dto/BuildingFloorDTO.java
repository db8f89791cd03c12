/*
 * Reply carrying only a building's total floor count, which transform expands into selectable
 * floor items.
 */
package com.calbero.agency.model.dto;

import com.calbero.agency.inter.Mapper;
import com.calbero.agency.model.vo.HouseSearchVO;

import java.util.ArrayList;
import java.util.List;

/**
 * 栋座的总层数
 */
public class BuildingFloorDTO implements Mapper<List<HouseSearchVO>> {
    private int totalFloor;

    /**
     * 每层一项，自 1 层起：id 为楼层号，name 如 "3层"
     */
    @Override
    public List<HouseSearchVO> transform() {
        List<HouseSearchVO> list = new ArrayList<>();
        // Counting starts at 1 and includes totalFloor. For example, 3 yields ids "1","2","3"
        // named "1层","2层","3层". A value of 0 or less yields an empty list.
        for (int i = 1; i <= totalFloor; i++) {
            HouseSearchVO vo = new HouseSearchVO();
            vo.setId(String.valueOf(i));
            vo.setName(i + "层");
            list.add(vo);
        }
        return list;
    }
}
