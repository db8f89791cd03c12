/*
 * Holds one page of list results (a sysdate value, a total count and a list of entries) and
 * flattens the entries into OlYuekanBillVO rows. The outer transform walks content and calls each
 * ContentInfo.transform, which copies five fields into a bill VO. The nested house list and the
 * remaining fields stay on the DTO. transform does not read total or sysdate, so the size of the
 * returned list follows content, not total.
 */
package com.calbero.agency.model.dto;

import com.calbero.agency.inter.Mapper;
import com.calbero.agency.model.vo.OlYuekanBillVO;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

public class OlykJieDanListDTO implements Mapper<List<OlYuekanBillVO>> {
    private long sysdate;
    /**
     * Kept as reported; nothing here checks that it matches content.size().
     */
    private int total;
    /**
     * Is null when never set; transform treats that as an empty page.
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
            // No scheduler is given, so RxJava emits from fromIterable on the calling thread, and
            // every add has run before dataBeans is returned.
            Flowable.fromIterable(content).subscribe(contentBean -> dataBeans.add(contentBean.transform()));
        }
        return dataBeans;
    }
   /**
    * One list entry; only PKID, PLAN_CODE, CUST_NAME, OVERTIME and AGENT_NAME feed the bill VO.
    */
   public static class ContentInfo implements Mapper<OlYuekanBillVO>{
       private String AGENT_NAME;
       private String GROUP_NAME;
       private int onlineRecordNum;
       private String CREATE_TIME;
       private String CUST_NAME;
       private String CUST_SOURCE;
       private String FACK_MOBILE;
       private String MP_NO;
       private String ORDER_TIME;
       /**
        * OVERDATE is a long while OVERTIME is a String, and transform copies only OVERTIME.
        */
       private long OVERDATE;
       private String OVERTIME;
       private int PKID;
       private String PLAN_CODE;
       private String PLAN_ID;
       private String SERVICEDEPID;
       private String STATUS;
       private String VIRTUAL_MOBILE;
       /**
        * House entries nested in this row. transform does not convert them, so they are reachable
        * only through getHOUSElIST, and each OlykHouseDTO needs its own transform call.
        */
       private List<OlykHouseDTO> HOUSElIST;

       public String getAGENT_NAME() {
           return AGENT_NAME;
       }

       public void setAGENT_NAME(String AGENT_NAME) {
           this.AGENT_NAME = AGENT_NAME;
       }

       public String getGROUP_NAME() {
           return GROUP_NAME;
       }

       public void setGROUP_NAME(String GROUP_NAME) {
           this.GROUP_NAME = GROUP_NAME;
       }

       public int getOnlineRecordNum() {
           return onlineRecordNum;
       }

       public void setOnlineRecordNum(int onlineRecordNum) {
           this.onlineRecordNum = onlineRecordNum;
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

       public String getFACK_MOBILE() {
           return FACK_MOBILE;
       }

       public void setFACK_MOBILE(String FACK_MOBILE) {
           this.FACK_MOBILE = FACK_MOBILE;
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

       public String getSTATUS() {
           return STATUS;
       }

       public void setSTATUS(String STATUS) {
           this.STATUS = STATUS;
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
           // Concatenation turns the int id into text: 1203 becomes "1203", and an unset id
           // becomes "0".
           billVO.setPkid(PKID +"");
           billVO.setCode(PLAN_CODE);//编号
           billVO.setName(CUST_NAME);//客户名
           billVO.setDiaogong(OVERTIME);//截单时间
           // The VO's from value comes from AGENT_NAME; CUST_SOURCE is not used here.
           billVO.setFrom(AGENT_NAME);//来源
           return billVO;
       }
   }
}
