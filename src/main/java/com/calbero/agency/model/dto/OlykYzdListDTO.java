/*
 * Turns a reply holding a total and a list of online viewing appointments into view objects;
 * transform() on the outer class calls transform() on each Content entry in list order. Each
 * Content copies its plan, customer and time fields into an OlYuekanYzdVO and converts its nested
 * house list through OlykHouseDTO.transform(). It also maps the DEAIL_STATUS code to a small
 * display status number. Entries share no state, and transform() only reads fields, so it can be
 * called again after setters change them.
 */
package com.calbero.agency.model.dto;

import android.text.TextUtils;

import com.calbero.agency.inter.Mapper;
import com.calbero.agency.model.vo.OlYuekanHouseVO;
import com.calbero.agency.model.vo.OlYuekanYzdVO;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

public class OlykYzdListDTO implements Mapper<List<OlYuekanYzdVO>> {

    /**
     * lookOnlineList : []
     * total : 0
     */

    private int total;
    /**
     * Null when the reply has no list; transform() then returns an empty list rather than null.
     */
    private List<Content> lookOnlineList;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<Content> getLookOnlineList() {
        return lookOnlineList;
    }

    public void setLookOnlineList(List<Content> lookOnlineList) {
        this.lookOnlineList = lookOnlineList;
    }

    @Override
    public List<OlYuekanYzdVO> transform() {
        // fromIterable is given no scheduler here, so subscribe walks the whole list on the
        // calling thread and vos is complete before the return.
        List<OlYuekanYzdVO> vos = new ArrayList<>();
        if (lookOnlineList != null) {
            Flowable.fromIterable(lookOnlineList)
                    .subscribe(dto -> vos.add(dto.transform()));
        }
        return vos;
    }

    /**
     * Holds one appointment; both START_TIME/END_TIME and startDate/endDate exist, and transform()
     * reads START_TIME, END_TIME and endDate.
     */
    public static class Content implements Mapper<OlYuekanYzdVO> {

        /**
         * CUST_CODE : 20170298
         * COMMENT : null
         * CREATE_TIME : 2017-12-05 16:43:47
         * CUST_SOURCE : 20020003
         * END_TIME :
         * IS_DELETED : 0
         * ORDER_ID : null
         * ORDER_TIME : 20160324-41:12 19671729
         * PKID : 9
         * PLAN_CODE : YKD1712050003
         * PLAN_ID : 3
         * RATING : 0.0
         * START_TIME :
         * STATUS : 1
         * DEAIL_STATUS : 20080002
         * UPDATE_BY : null
         * UPDATE_TIME : null
         */

        private String CUST_CODE;
        private String COMMENT;
        private String CREATE_TIME;
        private String CUST_MOBILE;
        private String CUST_NAME;
        private String CUST_SOURCE;
        private String END_TIME;
        private String IS_DELETED;
        private String ORDER_ID;
        private String ORDER_TIME;
        private String PKID;
        private String PLAN_CODE;
        private String PLAN_ID;
        private String RATING;
        private String START_TIME;
        private String STATUS;
        private String DEAIL_STATUS;
        private String UPDATE_BY;
        private String UPDATE_TIME;
        /**
         * endDate, not END_TIME, supplies the second half of the time range built in transform().
         */
        private String endDate;
        private String startDate;
        private List<OlykHouseDTO> HOUSElIST;
        private String timeInterval;
        private String OVERTIME;

        public String getOVERTIME() {
            return OVERTIME;
        }

        public void setOVERTIME(String OVERTIME) {
            this.OVERTIME = OVERTIME;
        }

        public String getTimeInterval() {
            return timeInterval;
        }

        public void setTimeInterval(String timeInterval) {
            this.timeInterval = timeInterval;
        }

        public String getCUST_CODE() {
            return CUST_CODE;
        }

        public void setCUST_CODE(String CUST_CODE) {
            this.CUST_CODE = CUST_CODE;
        }

        public String getCOMMENT() {
            return COMMENT;
        }

        public void setCOMMENT(String COMMENT) {
            this.COMMENT = COMMENT;
        }

        public String getCREATE_TIME() {
            return CREATE_TIME;
        }

        public void setCREATE_TIME(String CREATE_TIME) {
            this.CREATE_TIME = CREATE_TIME;
        }

        public String getCUST_MOBILE() {
            return CUST_MOBILE;
        }

        public void setCUST_MOBILE(String CUST_MOBILE) {
            this.CUST_MOBILE = CUST_MOBILE;
        }

        public String getCUST_NAME() {
            return CUST_NAME;
        }

        public void setCUST_NAME(String CUST_NAME) {
            this.CUST_NAME = CUST_NAME;
        }

        public String getCUST_SOURCE() {
            return CUST_SOURCE;
        }

        public void setCUST_SOURCE(String CUST_SOURCE) {
            this.CUST_SOURCE = CUST_SOURCE;
        }

        public String getEND_TIME() {
            return END_TIME;
        }

        public void setEND_TIME(String END_TIME) {
            this.END_TIME = END_TIME;
        }

        public String getIS_DELETED() {
            return IS_DELETED;
        }

        public void setIS_DELETED(String IS_DELETED) {
            this.IS_DELETED = IS_DELETED;
        }

        public String getORDER_ID() {
            return ORDER_ID;
        }

        public void setORDER_ID(String ORDER_ID) {
            this.ORDER_ID = ORDER_ID;
        }

        public String getORDER_TIME() {
            return ORDER_TIME;
        }

        public void setORDER_TIME(String ORDER_TIME) {
            this.ORDER_TIME = ORDER_TIME;
        }

        public String getPKID() {
            return PKID;
        }

        public void setPKID(String PKID) {
            this.PKID = PKID;
        }

        public String getPLAN_CODE() {
            return PLAN_CODE;
        }

        public void setPLAN_CODE(String PLAN_CODE) {
            this.PLAN_CODE = PLAN_CODE;
        }

        public String getPLAN_ID() {
            return PLAN_ID;
        }

        public void setPLAN_ID(String PLAN_ID) {
            this.PLAN_ID = PLAN_ID;
        }

        public String getRATING() {
            return RATING;
        }

        public void setRATING(String RATING) {
            this.RATING = RATING;
        }

        public String getSTART_TIME() {
            return START_TIME;
        }

        public void setSTART_TIME(String START_TIME) {
            this.START_TIME = START_TIME;
        }

        public String getSTATUS() {
            return STATUS;
        }

        public void setSTATUS(String STATUS) {
            this.STATUS = STATUS;
        }

        public String getDEAIL_STATUS() {
            return DEAIL_STATUS;
        }

        public void setDEAIL_STATUS(String DEAIL_STATUS) {
            this.DEAIL_STATUS = DEAIL_STATUS;
        }

        public String getUPDATE_BY() {
            return UPDATE_BY;
        }

        public void setUPDATE_BY(String UPDATE_BY) {
            this.UPDATE_BY = UPDATE_BY;
        }

        public String getUPDATE_TIME() {
            return UPDATE_TIME;
        }

        public void setUPDATE_TIME(String UPDATE_TIME) {
            this.UPDATE_TIME = UPDATE_TIME;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public String getStartDate() {
            return startDate;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public List<OlykHouseDTO> getHOUSElIST() {
            return HOUSElIST;
        }

        public void setHOUSElIST(List<OlykHouseDTO> HOUSElIST) {
            this.HOUSElIST = HOUSElIST;
        }

        @Override
        public OlYuekanYzdVO transform() {
            OlYuekanYzdVO vo = new OlYuekanYzdVO();
            vo.setCode(PLAN_CODE);
            vo.setCustCode(CUST_CODE);
            // Concatenation always yields a String: a null PKID becomes the text "null" rather
            // than a null reference.
            vo.setPkid("" + PKID);
            vo.setStartTime(START_TIME);
            vo.setEndTime(END_TIME);
            vo.setName(CUST_NAME);
            // The VO always gets a list: empty when HOUSElIST is null, otherwise one
            // OlYuekanHouseVO per house in the same order.
            List<OlYuekanHouseVO> list = new ArrayList<>();
            if (HOUSElIST != null) {
                Flowable.fromIterable(HOUSElIST)
                        .subscribe(dto -> list.add(dto.transform()));
            }
            vo.setHouseVOList(list);
            vo.setComment(COMMENT);
            vo.setRating(RATING);
            // map the DEAIL_STATUS code to the display status
            int status;
            // DEAIL_STATUS must be non-null here because trim() is called on it; trimming lets a
            // code with surrounding spaces still match a case.
            switch (DEAIL_STATUS.trim()) {
                case "20080002":
                    // For this code the start time decides: an empty or null START_TIME gives 1,
                    // the same as "20080001", while a value such as "09:00" gives 0.
                    status = TextUtils.isEmpty(START_TIME) ? 1 : 0;
                    break;
                case "20080007":
                    status = 2;
                    break;
                case "20080003":
                    status = 3;
                    break;
                case "20080001":
                    status = 1;
                    break;
                default:
                    // Any code not listed gets 11111, which lies outside the 0 to 3 range that the
                    // other cases produce.
                    status = 11111;
                    break;
            }
            vo.setStatus(status);
            // Joins START_TIME and endDate with a dash, so "09:00" and "10:00" give "09:00-10:00";
            // a null part shows as the text "null".
            vo.setTimeDuring(START_TIME + "-" + endDate);
            vo.setLookPlanId(PLAN_ID);
            vo.setCustTime(timeInterval);
            vo.setDiaozu(OVERTIME);
            return vo;
        }
    }
}
