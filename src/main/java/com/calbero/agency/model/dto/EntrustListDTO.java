/*
 * Maps a paged entrust list response to a list of EntrustItemVO for display. The outer transform
 * walks rows and hands each entry to RowsBean.transform. That builds a compact address, shortens
 * the order time to month, day and time, and turns numeric ids into strings. Paging fields are
 * carried alongside but do not affect the result.
 */
package com.calbero.agency.model.dto;

import android.text.TextUtils;

import com.calbero.agency.inter.Mapper;
import com.calbero.agency.model.vo.EntrustItemVO;
import com.calbero.agency.utils.FormatUtils;
import com.calbero.agency.utils.TimeUtils;

import io.reactivex.Flowable;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Serializable together with its nested RowsBean, since serializing this object also serializes
 * each element of rows.
 */
public class EntrustListDTO implements Serializable,Mapper<List<EntrustItemVO>> {

    private int currentPage;
    private String listType;
    private int totalPage;
    private int totalSize;
    private List<RowsBean> rows;

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public String getListType() {
        return listType;
    }

    public void setListType(String listType) {
        this.listType = listType;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public int getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * A null rows yields an empty list rather than null. Entries keep their input order because
     * fromIterable emits synchronously on this thread before the return.
     */
    @Override
    public List<EntrustItemVO> transform() {

        List<EntrustItemVO> list = new ArrayList<>();
        if (rows != null) {
            Flowable.fromIterable(rows)
                    .subscribe(dto -> list.add(dto.transform()));
        }
        return list;
    }

    /**
     * Implements Mapper itself, so the outer transform only delegates once per row.
     */
    public static class RowsBean implements Serializable,Mapper<EntrustItemVO> {

        private int BUILDING_ID;
        private int ESTATE_ID;
        private int PKID;
        private String ESTATE_NAME;
        private int HOUSE_ID;
        private String HOUSE_ADDR;
        private String PHONE;
        private String DEAIL_STATUS;
        private String DELEGATION_TYPE;
        private String ORDER_TIME;
        private String BUILDING_NAME;
        private String ROOM_NO;
        private String ENTRUSTCODE;

        public String getENTRUSTCODE() {
            return ENTRUSTCODE;
        }

        public void setENTRUSTCODE(String ENTRUSTCODE) {
            this.ENTRUSTCODE = ENTRUSTCODE;
        }

        public String getDelegationRecordNum() {
            return delegationRecordNum;
        }

        public void setDelegationRecordNum(String delegationRecordNum) {
            this.delegationRecordNum = delegationRecordNum;
        }

        /**
         * A plain String like the other text fields; transform parses it to an int.
         */
        private String delegationRecordNum;

        public int getPKID() {
            return PKID;
        }

        public void setPKID(int PKID) {
            this.PKID = PKID;
        }

        public String getESTATE_NAME() {
            return ESTATE_NAME;
        }

        public void setESTATE_NAME(String ESTATE_NAME) {
            this.ESTATE_NAME = ESTATE_NAME;
        }

        public int getESTATE_ID() {
            return ESTATE_ID;
        }

        public void setESTATE_ID(int ESTATE_ID) {
            this.ESTATE_ID = ESTATE_ID;
        }

        public int getHOUSE_ID() {
            return HOUSE_ID;
        }

        public void setHOUSE_ID(int HOUSE_ID) {
            this.HOUSE_ID = HOUSE_ID;
        }

        public String getHOUSE_ADDR() {
            return HOUSE_ADDR;
        }

        public void setHOUSE_ADDR(String HOUSE_ADDR) {
            this.HOUSE_ADDR = HOUSE_ADDR;
        }

        public String getPHONE() {
            return PHONE;
        }

        public void setPHONE(String PHONE) {
            this.PHONE = PHONE;
        }

        public String getDEAIL_STATUS() {
            return DEAIL_STATUS;
        }

        public void setDEAIL_STATUS(String DEAIL_STATUS) {
            this.DEAIL_STATUS = DEAIL_STATUS;
        }

        public String getDELEGATION_TYPE() {
            return DELEGATION_TYPE;
        }

        public void setDELEGATION_TYPE(String DELEGATION_TYPE) {
            this.DELEGATION_TYPE = DELEGATION_TYPE;
        }

        public String getORDER_TIME() {
            return ORDER_TIME;
        }

        public void setORDER_TIME(String ORDER_TIME) {
            this.ORDER_TIME = ORDER_TIME;
        }

        public int getBUILDING_ID() {
            return BUILDING_ID;
        }

        public void setBUILDING_ID(int BUILDING_ID) {
            this.BUILDING_ID = BUILDING_ID;
        }

        public String getBUILDING_NAME() {
            return BUILDING_NAME;
        }

        public void setBUILDING_NAME(String BUILDING_NAME) {
            this.BUILDING_NAME = BUILDING_NAME;
        }

        public String getROOM_NO() {
            return ROOM_NO;
        }

        public void setROOM_NO(String ROOM_NO) {
            this.ROOM_NO = ROOM_NO;
        }

        @Override
        public EntrustItemVO transform() {

            EntrustItemVO vo = new EntrustItemVO();
            // Parts are joined without separators: estate "A", building "3" and room "101" give
            // "A3栋101室". 栋 is added only when the building name lacks it, and String.valueOf keeps
            // a null name from throwing.
            vo.setAddress(this.ESTATE_NAME + this.BUILDING_NAME + (String.valueOf(this.BUILDING_NAME).endsWith("栋") ? "" : "栋") + this.ROOM_NO + "室");
            vo.setType(FormatUtils.checkNull(this.DELEGATION_TYPE));
            // Parses ORDER_TIME with the yyyy-MM-dd HH:mm pattern and reformats it as MM-dd HH:mm,
            // dropping the year. Fresh SimpleDateFormat objects are made per call, so no formatter
            // state is shared between rows.
            vo.setDate(TimeUtils.date2String(TimeUtils.string2Date(this.ORDER_TIME, new SimpleDateFormat("yyyy-MM-dd HH:mm")), new SimpleDateFormat(("MM-dd HH:mm"))));
            // PKID and HOUSE_ID are ints, so concatenation gives plain digits, for example 42
            // becomes "42". The estate and building ids go through String.valueOf with the same
            // result.
            vo.setPkid(PKID + "");
            vo.setHouseId(HOUSE_ID + "");
            vo.setEstateId(String.valueOf(ESTATE_ID));
            vo.setBuildingId(String.valueOf(BUILDING_ID));
            // The entrust code passes through unchanged, null included.
            vo.setEntrustCode(getENTRUSTCODE());
            // A null or empty record number becomes 0 without calling str2int; any other value
            // goes through FormatUtils.str2int.
            vo.setRecordNum(TextUtils.isEmpty(delegationRecordNum) ? 0 : FormatUtils.str2int(delegationRecordNum));
            return vo;
        }
    }
}
