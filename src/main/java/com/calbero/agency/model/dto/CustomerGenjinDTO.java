/*
 * Builds a paged follow-up list view from server rows of HouseTrackItemDto, one
 * CustomerGenjinItemVO per row in the same order, plus a record count taken from records.
 */
package com.calbero.agency.model.dto;

import com.calbero.agency.constant.MapData;
import com.calbero.agency.inter.Mapper;
import com.calbero.agency.model.dto.housedetail.HouseTrackItemDto;
import com.calbero.agency.model.vo.CustomerGenjinItemVO;
import com.calbero.agency.model.vo.CustomerGenjinListVO;

import java.util.ArrayList;
import java.util.List;

/**
 * 客源跟进列表（分页）
 */
public class CustomerGenjinDTO implements Mapper<CustomerGenjinListVO> {
    /**
     * Set separately from rows, not computed from them. It is passed on as text through
     * String.valueOf, so 37 becomes "37".
     */
    private int records;
    private List<HouseTrackItemDto> rows;

    @Override
    public CustomerGenjinListVO transform() {
        CustomerGenjinListVO VO = new CustomerGenjinListVO();
        List<CustomerGenjinItemVO> list = new ArrayList<>();
        if (rows != null) {
            for (HouseTrackItemDto row : rows) {
                CustomerGenjinItemVO vo = new CustomerGenjinItemVO();
                vo.setTime(row.getTrackDate());
                // the server's trackType code becomes its display name
                vo.setType(MapData.mapCusGenjinType.inverse().get(row.getTrackType()));
                vo.setCategory(row.getTrackCategory());
                vo.setContent(row.getTrackDescription());
                vo.setAgency(row.getCreateBy());
                vo.setAgencyOrg(row.getGroupName());
                list.add(vo);
            }
        }
        // When rows is null the list stays empty, but the count is still set from records.
        VO.setVOS(list);
        VO.setCount(String.valueOf(records));
        return VO;
    }
}
