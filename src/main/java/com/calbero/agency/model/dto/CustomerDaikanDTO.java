/*
 * Turns a paged viewing-list response into a CustomerDaikanListVO. transform walks each RowsBean
 * and copies its storeGroupName, startTime, leadlookName and remark into a CustomerDaikanItemVO.
 * It translates the raw lookType through the inverse of MapData.mapCusDaikanType and converts each
 * nested HouseBean using that untranslated lookType. HouseBean.transform uses the type to choose
 * which of four address fields is shown, ending in a fixed text when all four are empty. Null row
 * or house lists become empty lists, never null, and the list VO's count is the lookCount string
 * as received.
 */
package com.calbero.agency.model.dto;

import android.text.TextUtils;

import com.calbero.agency.constant.MapData;
import com.calbero.agency.inter.Mapper;
import com.calbero.agency.model.vo.CustomerDaikanItemVO;
import com.calbero.agency.model.vo.CustomerDaikanListVO;
import com.calbero.agency.model.vo.CustomerHouseItemVO;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

/**
 * 客源代看列表数据
 */
public class CustomerDaikanDTO implements Mapper<CustomerDaikanListVO> {

    private int total;
    private int records;
    private int page;
    private List<RowsBean> rows;
    /**
     * Passed into the list VO's count by transform as a string, with no parsing.
     */
    private String lookCount;

    @Override
    public CustomerDaikanListVO transform() {
        CustomerDaikanListVO VO = new CustomerDaikanListVO();
        List<CustomerDaikanItemVO> list = new ArrayList<>();
        // A null rows list leaves the VO with an empty item list rather than null.
        if (rows != null) {
            Flowable.fromIterable(rows)
                    .subscribe(rowsBean -> {
                        CustomerDaikanItemVO vo = new CustomerDaikanItemVO();
                        vo.setAgencyOrg(rowsBean.getStoreGroupName());
                        vo.setTime(rowsBean.getStartTime());
                        vo.setAgency(rowsBean.getLeadlookName());
                        // The raw lookType code is translated through the inverse of
                        // MapData.mapCusDaikanType for display. The untranslated code is what gets
                        // passed to each house below.
                        vo.setType(MapData.mapCusDaikanType.inverse().get(rowsBean.getLookType()));
                        vo.setContent(rowsBean.getRemark());
                        List<CustomerHouseItemVO> l = new ArrayList<>();
                        // A row without a house list still gets an empty, non-null house list.
                        if (rowsBean.getLookplanHouseList() != null) {
                            Flowable.fromIterable(rowsBean.getLookplanHouseList())
                                    .subscribe(houseBean -> l.add(houseBean.transform(rowsBean.getLookType())));
                        }
                        vo.setListHouse(l);
                        list.add(vo);
                    });
        }
        VO.setVOS(list);
        VO.setCount(getLookCount());
        return VO;
    }



    public String getLookCount() {
        return lookCount;
    }

    public void setLookCount(String lookCount) {
        this.lookCount = lookCount;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getRecords() {
        return records;
    }

    public void setRecords(int records) {
        this.records = records;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * One viewing record from the response. transform reads only storeGroupName, startTime,
     * leadlookName, lookType, remark and lookplanHouseList.
     */
    public static class RowsBean {

        private String pkId;
        private String leadlookName;
        private String lookType;
        private String startTime;
        private String endTime;
        private String remark;
        private String confirmationNumber;
        private String custCode;
        private String lookHouse;
        private String storeGroupName;
        /**
         * The houses in this record. It may be null, which transform treats as no houses.
         */
        private List<HouseBean> lookplanHouseList;

        public List<HouseBean> getLookplanHouseList() {
            return lookplanHouseList;
        }

        public void setLookplanHouseList(List<HouseBean> lookplanHouseList) {
            this.lookplanHouseList = lookplanHouseList;
        }

        public String getLookType() {
            return lookType;
        }

        public void setLookType(String lookType) {
            this.lookType = lookType;
        }

        public String getPkId() {
            return pkId;
        }

        public void setPkId(String pkId) {
            this.pkId = pkId;
        }

        public String getConfirmationNumber() {
            return confirmationNumber;
        }

        public void setConfirmationNumber(String confirmationNumber) {
            this.confirmationNumber = confirmationNumber;
        }

        public String getLeadlookName() {
            return leadlookName;
        }

        public void setLeadlookName(String leadlookName) {
            this.leadlookName = leadlookName;
        }

        public String getLookHouse() {
            return lookHouse;
        }

        public void setLookHouse(String lookHouse) {
            this.lookHouse = lookHouse;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getStoreGroupName() {
            return storeGroupName;
        }

        public void setStoreGroupName(String storeGroupName) {
            this.storeGroupName = storeGroupName;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getCustCode() {
            return custCode;
        }

        public void setCustCode(String custCode) {
            this.custCode = custCode;
        }


    }

    /**
     * One house within a viewing record. Its transform needs the parent record's raw look type to
     * choose which address to show.
     */
    public static class HouseBean {
        private String pkid;
        private String houseId;
        private String accompanyUser;
        private String accompanyRole;
        private String accompanyName;
        private String accompanyPromise;
        private String estateName;
        private String remark;
        private String houAddr;
        private String housedelCode;

        public String getEstateName() {
            return estateName;
        }

        public void setEstateName(String estateName) {
            this.estateName = estateName;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getHousedelCode() {
            return housedelCode;
        }

        public void setHousedelCode(String housedelCode) {
            this.housedelCode = housedelCode;
        }

        public String getPkid() {
            return pkid;
        }

        public void setPkid(String pkid) {
            this.pkid = pkid;
        }

        public String getHouseId() {
            return houseId;
        }

        public void setHouseId(String houseId) {
            this.houseId = houseId;
        }

        public String getAccompanyPromise() {
            return accompanyPromise;
        }

        public void setAccompanyPromise(String accompanyPromise) {
            this.accompanyPromise = accompanyPromise;
        }

        public String getAccompanyRole() {
            return accompanyRole;
        }

        public void setAccompanyRole(String accompanyRole) {
            this.accompanyRole = accompanyRole;
        }

        public String getAccompanyUser() {
            return accompanyUser;
        }

        public void setAccompanyUser(String accompanyUser) {
            this.accompanyUser = accompanyUser;
        }

        public String getAccompanyName() {
            return accompanyName;
        }

        public void setAccompanyName(String accompanyName) {
            this.accompanyName = accompanyName;
        }

        public String getHouAddr() {
            return houAddr;
        }

        public void setHouAddr(String houAddr) {
            this.houAddr = houAddr;
        }

        /**
         * Returns a house item whose address is the first non-empty of four fields, with
         * TextUtils.isEmpty treating null and "" alike. Example: with remark "R", estateName "E"
         * and houAddr "A", type "20074002" yields "R" and any other type yields "A". With all four
         * fields empty, both orders end in "无房源地址".
         */
        public CustomerHouseItemVO transform(String type) {
            CustomerHouseItemVO vo = new CustomerHouseItemVO();
            vo.setHouseId(houseId);

            // type must be non-null, since equals is called on it. Only this exact code uses the
            // remark-first order; every other code uses the address-first order.
            if (type.equals("20074002")) {
                // 依次取备注、楼盘名、地址、委托编号
                vo.setHouseAddress(TextUtils.isEmpty(remark) ? (TextUtils.isEmpty(estateName) ? (TextUtils.isEmpty(houAddr) ? ("" + (TextUtils.isEmpty(housedelCode) ?"无房源地址" :housedelCode)) : houAddr) : estateName) : remark);
            } else {
                // 依次取地址、楼盘名、备注、委托编号
                vo.setHouseAddress(TextUtils.isEmpty(houAddr) ? (TextUtils.isEmpty(estateName) ? (TextUtils.isEmpty(remark) ? ("" + (TextUtils.isEmpty(housedelCode) ?"无房源地址" :housedelCode)): remark) : estateName) : houAddr);
            }

            // The delegation code is stored even when it was already used as the address fallback.
            vo.setHouseDelCode(housedelCode);
            // The raw look type code is kept on the house item, not the value mapped through
            // MapData.
            vo.setHouseType(type);
            return vo;
        }
    }
}
