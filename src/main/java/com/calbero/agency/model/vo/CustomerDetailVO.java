/*
 * Serializable customer detail result pairing a success flag and message with the customer's pkid,
 * code, name, VIP flag, source and origin, a virtual number and a list of demand items. The
 * success and message pair lets one object carry either a customer or a failure note; nothing here
 * clears the customer fields when success is false.
 */
package com.calbero.agency.model.vo;

import java.io.Serializable;
import java.util.List;

/**
 * 客源详情
 */
public class CustomerDetailVO implements Serializable {
    /**
     * success defaults to false, so a freshly built instance reads as a failure until
     * setSuccess(true) is called.
     */
    private boolean success;
    private String message;
    private String pkid;
    private String custCode;
    private String name;
    private boolean vip;
    private String diaogongTime;
    private String source;
    private String origin;
    private String virtualNum;
    /**
     * showMoreDemand is an independent flag, not derived from the size of demandList, so whoever
     * fills them keeps the two consistent.
     */
    private boolean showMoreDemand;
    /**
     * Java serialization of this object fails unless the list and its elements are serializable
     * too; the setter stores the list reference without copying.
     */
    private List<CustomerDemandItemVO> demandList;

    public boolean isSuccess() { return success; }
    public void setSuccess(boolean success) { this.success = success; }
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    public String getPkid() { return pkid; }
    public void setPkid(String pkid) { this.pkid = pkid; }
    public String getCustCode() { return custCode; }
    public void setCustCode(String custCode) { this.custCode = custCode; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public boolean isVip() { return vip; }
    public void setVip(boolean vip) { this.vip = vip; }
    public String getDiaogongTime() { return diaogongTime; }
    public void setDiaogongTime(String diaogongTime) { this.diaogongTime = diaogongTime; }
    public String getSource() { return source; }
    public void setSource(String source) { this.source = source; }
    public String getOrigin() { return origin; }
    public void setOrigin(String origin) { this.origin = origin; }
    public String getVirtualNum() { return virtualNum; }
    public void setVirtualNum(String virtualNum) { this.virtualNum = virtualNum; }
    public boolean isShowMoreDemand() { return showMoreDemand; }
    public void setShowMoreDemand(boolean showMoreDemand) { this.showMoreDemand = showMoreDemand; }
    public List<CustomerDemandItemVO> getDemandList() { return demandList; }
    public void setDemandList(List<CustomerDemandItemVO> demandList) { this.demandList = demandList; }
}
