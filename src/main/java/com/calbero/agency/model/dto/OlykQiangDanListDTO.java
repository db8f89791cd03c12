/*
 * Holds one page of list results and converts its entries into OlYuekanBillVO rows, with the same
 * outer flow as OlykJieDanListDTO. transform iterates content in order, hands each entry to
 * ContentInfo.transform and collects the results in a new list. Each entry has more fields than
 * the sibling entry type, such as AGENT_ID, GROUP_ID, START_TIME, END_TIME and TAG. Its VO gains
 * only one extra value, lookPlanId, taken from PLAN_ID. sysdate and total are stored alongside and
 * play no part in the conversion.
 */
package com.calbero.agency.model.dto;

import com.calbero.agency.inter.Mapper;
import com.calbero.agency.model.vo.OlYuekanBillVO;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

public class OlykQiangDanListDTO implements Mapper<List<OlYuekanBillVO>> {
    private long sysdate;
    /**
     * Not checked against content; a page whose total exceeds its entry count still converts only
     * the entries present.
     */
    private int total;
    /**
     * Stays null when never assigned; the null check in transform keeps that case from throwing.
     */
    private List<ContentInfo> content;

    public long getSysdate() {
        return sysdate;
    }

    public void setSysdate(long sysdate) {
        this.sysdate = sysdate;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<ContentInfo> getContent() {
        return content;
    }

    public void setContent(List<ContentInfo> content) {
        this.content = content;
    }

    @Override
    public List<OlYuekanBillVO> transform() {
        List<OlYuekanBillVO> dataBeans = new ArrayList<>();
        if(content != null){
            // No scheduler is attached, so the subscription runs synchronously on the caller's
            // thread and the list is full by the next line.
            Flowable.fromIterable(content).subscribe(contentBean -> dataBeans.add(contentBean.transform()));
        }
        return dataBeans;
    }
   /**
    * One list entry; only OVERTIME, CUST_NAME, AGENT_NAME, PLAN_CODE, PKID and PLAN_ID are copied
    * to the VO.
    */
   public static class ContentInfo implements Mapper<OlYuekanBillVO> {
       /**
        * AGENT_ID, GROUP_ID, START_TIME, END_TIME and TAG can only be read through their
        * accessors; transform ignores them.
        */
       private String AGENT_ID;
       private String AGENT_NAME;
       private int onlineRecordNum;
       private String CREATE_TIME;
       private String CUST_NAME;
       private String CUST_SOURCE;
       private String END_TIME;
       private String FACK_MOBILE;
       private String GROUP_ID;
       private String GROUP_NAME;
       private String MP_NO;
       private String ORDER_TIME;
       private long OVERDATE;
       private String OVERTIME;
       /**
        * An int, so an unset value is 0 rather than null, and the VO then gets "0".
        */
       private int PKID;
       private String PLAN_CODE;
       private String PLAN_ID;
       private String SERVICEDEPID;
       private String START_TIME;
       private String STATUS;
       private String TAG;
       private String VIRTUAL_MOBILE;
       /**
        * Nested house DTOs are kept but not converted; turning them into VOs takes a separate
        * OlykHouseDTO.transform call per element.
        */
       private List<OlykHouseDTO> HOUSElIST;

       public int getOnlineRecordNum() {
           return onlineRecordNum;
       }

       public void setOnlineRecordNum(int onlineRecordNum) {
           this.onlineRecordNum = onlineRecordNum;
       }

       public String getAGENT_ID() {
           return AGENT_ID;
       }

       public void setAGENT_ID(String AGENT_ID) {
           this.AGENT_ID = AGENT_ID;
       }

       public String getAGENT_NAME() {
           return AGENT_NAME;
       }

       public void setAGENT_NAME(String AGENT_NAME) {
           this.AGENT_NAME = AGENT_NAME;
       }

       public String getCREATE_TIME() {
           return CREATE_TIME;
       }

       public void setCREATE_TIME(String CREATE_TIME) {
           this.CREATE_TIME = CREATE_TIME;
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

       public String getFACK_MOBILE() {
           return FACK_MOBILE;
       }

       public void setFACK_MOBILE(String FACK_MOBILE) {
           this.FACK_MOBILE = FACK_MOBILE;
       }

       public String getGROUP_ID() {
           return GROUP_ID;
       }

       public void setGROUP_ID(String GROUP_ID) {
           this.GROUP_ID = GROUP_ID;
       }

       public String getGROUP_NAME() {
           return GROUP_NAME;
       }

       public void setGROUP_NAME(String GROUP_NAME) {
           this.GROUP_NAME = GROUP_NAME;
       }

       public String getMP_NO() {
           return MP_NO;
       }

       public void setMP_NO(String MP_NO) {
           this.MP_NO = MP_NO;
       }

       public String getORDER_TIME() {
           return ORDER_TIME;
       }

       public void setORDER_TIME(String ORDER_TIME) {
           this.ORDER_TIME = ORDER_TIME;
       }

       public long getOVERDATE() {
           return OVERDATE;
       }

       public void setOVERDATE(long OVERDATE) {
           this.OVERDATE = OVERDATE;
       }

       public String getOVERTIME() {
           return OVERTIME;
       }

       public void setOVERTIME(String OVERTIME) {
           this.OVERTIME = OVERTIME;
       }

       public int getPKID() {
           return PKID;
       }

       public void setPKID(int PKID) {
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

       public String getSERVICEDEPID() {
           return SERVICEDEPID;
       }

       public void setSERVICEDEPID(String SERVICEDEPID) {
           this.SERVICEDEPID = SERVICEDEPID;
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

       public String getTAG() {
           return TAG;
       }

       public void setTAG(String TAG) {
           this.TAG = TAG;
       }

       public String getVIRTUAL_MOBILE() {
           return VIRTUAL_MOBILE;
       }

       public void setVIRTUAL_MOBILE(String VIRTUAL_MOBILE) {
           this.VIRTUAL_MOBILE = VIRTUAL_MOBILE;
       }

       public List<OlykHouseDTO> getHOUSElIST() {
           return HOUSElIST;
       }

       public void setHOUSElIST(List<OlykHouseDTO> HOUSElIST) {
           this.HOUSElIST = HOUSElIST;
       }

       @Override
       public OlYuekanBillVO transform() {
           OlYuekanBillVO billVO = new OlYuekanBillVO();
           billVO.setDiaogong(OVERTIME);
           billVO.setName(CUST_NAME);
           billVO.setFrom(AGENT_NAME);
           billVO.setCode(PLAN_CODE);
           // Plain concatenation cannot fail: for PKID 88 the VO id is "88".
           billVO.setPkid(PKID+"");
           // PLAN_ID is already a String and passes through unchanged, so a missing value gives a
           // null lookPlanId.
           billVO.setLookPlanId(PLAN_ID);
           return billVO;
       }
   }
}
