/*
 * A request that pairs one viewing-plan header with a list of houses to be viewed. The header is
 * the nested TcmLookPlan, with time, direction and note strings. Each list entry is a
 * TCmLookPlanHou from this package. Both parts are attached and read through plain accessors that
 * keep the given references, and nothing here checks that the header and the entries belong
 * together.
 */
package com.calbero.agency.model.request;

import java.util.List;

/**
 * Both fields start as null, and neither is created lazily. A caller must set each part before
 * reading it.
 */
public class AddYuekanRequest {
    /**
     * tCmLookPlanCentaline : {"custCode":"123","pkid":"111","rmdCustTime":"1","planDirection":"2","startTime":"2","endTime":"3","impInfo":"4"}
     */

    private TcmLookPlan tCmLookPlanCentaline;//约看计划信息
    /**
     * The list holds TCmLookPlanHou entries, whose ids are Long. TcmLookPlan's pkid is a String,
     * and nothing in this class converts between the two.
     */
    private List<TCmLookPlanHou> tCmLookPlanHouCentaline;//委托端租源上方信息

    public TcmLookPlan gettCmLookPlanCentaline() {
        return tCmLookPlanCentaline;
    }

    public void settCmLookPlanCentaline(TcmLookPlan tCmLookPlanCentaline) {
        this.tCmLookPlanCentaline = tCmLookPlanCentaline;
    }

    public List<TCmLookPlanHou> gettCmLookPlanHouCentaline() {
        return tCmLookPlanHouCentaline;
    }

    public void settCmLookPlanHouCentaline(List<TCmLookPlanHou> tCmLookPlanHouCentaline) {
        this.tCmLookPlanHouCentaline = tCmLookPlanHouCentaline;
    }

    /**
     * A nested static holder for the plan header. All seven fields are strings and are stored
     * exactly as given.
     */
    public static class TcmLookPlan {
        /**
         * custCode : 123
         * pkid : 111
         * rmdCustTime : 1
         * planDirection : 2
         * startTime : 2
         * endTime : 3
         * impInfo : 4
         */

        private String custCode;//业务代码
        private String pkid;
        /**
         * rmdCustTime is a type code string, not a timestamp. The sample value "1" is stored
         * unparsed.
         */
        private String rmdCustTime;//提醒客户时间类型
        private String planDirection;//约看方向
        /**
         * startTime and endTime are independent strings. Nothing checks their format or that start
         * comes before end.
         */
        private String startTime;//约看开始时间
        private String endTime;//约看结束时间
        private String impInfo;//重要资讯

        public String getCustCode() {
            return custCode;
        }

        public void setCustCode(String custCode) {
            this.custCode = custCode;
        }

        public String getPkid() {
            return pkid;
        }

        public void setPkid(String pkid) {
            this.pkid = pkid;
        }

        public String getRmdCustTime() {
            return rmdCustTime;
        }

        public void setRmdCustTime(String rmdCustTime) {
            this.rmdCustTime = rmdCustTime;
        }

        public String getPlanDirection() {
            return planDirection;
        }

        public void setPlanDirection(String planDirection) {
            this.planDirection = planDirection;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getImpInfo() {
            return impInfo;
        }

        public void setImpInfo(String impInfo) {
            this.impInfo = impInfo;
        }
    }
}
