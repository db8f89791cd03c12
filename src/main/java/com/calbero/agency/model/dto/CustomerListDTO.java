/*
 * Maps a page of customer rows to a CustomerListVO by transforming each CustomerItemDTO in order.
 * A null rows list gives an empty list.
 */
package com.calbero.agency.model.dto;

import com.calbero.agency.inter.Mapper;
import com.calbero.agency.model.vo.CustomerItemVO;
import com.calbero.agency.model.vo.CustomerListVO;

import java.util.ArrayList;
import java.util.List;

/**
 * 客源列表（分页）
 */
public class CustomerListDTO implements Mapper<CustomerListVO> {
    private int total;
    private int records;
    private int page;
    private List<CustomerItemDTO> rows;

    @Override
    public CustomerListVO transform() {
        CustomerListVO vo = new CustomerListVO();
        List<CustomerItemVO> list = new ArrayList<>();
        if (rows != null) {
            for (CustomerItemDTO dto : rows) list.add(dto.transform());
        }
        // The list is built fresh here, so the view never holds the server's own rows list.
        vo.setCustomerList(list);
        // records is the number of customers over all pages
        vo.setTotal(records);
        return vo;
    }
}
