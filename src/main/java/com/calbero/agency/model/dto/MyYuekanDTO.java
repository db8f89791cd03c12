/*
 * Turns the server's list of viewing appointments into YuekanItemVO rows. Each start and end
 * timestamp is split into a date and an hour range, and each listed house is converted by its own
 * transform().
 */
package com.calbero.agency.model.dto;

import com.calbero.agency.inter.Mapper;
import com.calbero.agency.model.vo.OlYuekanHouseVO;
import com.calbero.agency.model.vo.YuekanItemVO;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的约看列表
 */
public class MyYuekanDTO implements Mapper<List<YuekanItemVO>> {
    private int total;
    private List<RowsBean> rows;

    @Override
    public List<YuekanItemVO> transform() {
        List<YuekanItemVO> vos = new ArrayList<>();
        if (rows != null) {
            for (RowsBean row : rows) {
                YuekanItemVO vo = new YuekanItemVO();
                vo.setPkid(row.getPkid());
                vo.setCustCode(row.getCustCode());
                vo.setCustName(row.getCustName());
                vo.setAgencyName(row.getAgencyName());
                // "2017-12-05 14:00:00" ~ "2017-12-05 16:00:00": date "2017-12-05", time "14:00-16:00"
                String start = row.getStartTime();
                // A start that is null or shorter than 10 characters is passed through unchanged
                // as the date.
                vo.setDate(start != null && start.length() >= 10 ? start.substring(0, 10) : start);
                // hm is applied to each end on its own, so a missing end gives "14:00-" and two
                // missing times give just "-".
                vo.setTime(hm(start) + "-" + hm(row.getEndTime()));
                List<OlYuekanHouseVO> houses = new ArrayList<>();
                if (row.getHouseList() != null) {
                    // A null house list gives an empty house list, not null.
                    for (OlykHouseDTO house : row.getHouseList()) houses.add(house.transform());
                }
                vo.setHouseVOS(houses);
                vos.add(vo);
            }
        }
        return vos;
    }

    /**
     * Takes characters 11 to 15, the HH:mm part of a "yyyy-MM-dd HH:mm:ss" text. Anything null or
     * shorter than 16 characters gives an empty string.
     */
    private static String hm(String time) {
        return time != null && time.length() >= 16 ? time.substring(11, 16) : "";
    }

    public static class RowsBean {
        private String pkid;
        private String custCode;
        private String custName;
        private String agencyName;
        private String startTime;
        private String endTime;
        private List<OlykHouseDTO> houseList;

        public String getPkid() { return pkid; }
        public String getCustCode() { return custCode; }
        public String getCustName() { return custName; }
        public String getAgencyName() { return agencyName; }
        public String getStartTime() { return startTime; }
        public String getEndTime() { return endTime; }
        public List<OlykHouseDTO> getHouseList() { return houseList; }
    }
}
