/*
 * Converts the server's look plans into one CustomerYuekanItemVO per plan. Each VO takes the
 * plan's startTime as its date and maps every house through CustomerDaikanHouseDTO.transform.
 */
package com.calbero.agency.model.dto;

import com.calbero.agency.inter.Mapper;
import com.calbero.agency.model.vo.CustomerHouseItemVO;
import com.calbero.agency.model.vo.CustomerYuekanItemVO;

import java.util.ArrayList;
import java.util.List;

/**
 * 客源的约看列表
 */
public class CustLookInfoDTO implements Mapper<List<CustomerYuekanItemVO>> {
    private List<LookPlanBean> rows;

    @Override
    public List<CustomerYuekanItemVO> transform() {
        List<CustomerYuekanItemVO> vos = new ArrayList<>();
        // A null rows gives an empty list, and a null houseList gives a VO with an empty house
        // list rather than null. Example: two plans, the first with 3 houses and the second with
        // houseList null, give 2 VOs with house lists of size 3 and 0.
        if (rows != null) {
            for (LookPlanBean plan : rows) {
                CustomerYuekanItemVO vo = new CustomerYuekanItemVO();
                vo.setPlanDate(plan.getStartTime());
                List<CustomerHouseItemVO> houses = new ArrayList<>();
                if (plan.getHouseList() != null) {
                    for (CustomerDaikanHouseDTO house : plan.getHouseList()) houses.add(house.transform());
                }
                vo.setHouseList(houses);
                vos.add(vo);
            }
        }
        return vos;
    }

    /**
     * pkid and endTime are kept on the bean but are not used by transform.
     */
    public static class LookPlanBean {
        private String pkid;
        private String startTime;
        private String endTime;
        private List<CustomerDaikanHouseDTO> houseList;

        public String getStartTime() { return startTime; }
        public List<CustomerDaikanHouseDTO> getHouseList() { return houseList; }
    }
}
