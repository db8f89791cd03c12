/*
 * Holds the outcome of one operation: a success flag with code and msg, the operation type, and
 * the customer, time, number and house list that go with it. Fields are stored as given, and
 * nothing checks that success agrees with the other fields.
 */
package com.calbero.agency.model.vo;

import java.io.Serializable;
import java.util.List;

/**
 * 在线约看抢单/接单的结果
 */
public class OprOlYuekanBillVO implements Serializable {
    /**
     * Defaults to false, so an object filled without setSuccess reads as a failure.
     */
    private boolean success;
    private String code;
    private String msg;
    /**
     * An int that reads 0 when never set; nothing here checks its value.
     */
    private int oprType;
    private String pkid;
    private String custCode;
    private String custName;
    private String custTime;
    private String virtualNum;
    private List<OlYuekanHouseVO> houseVOList;

    public boolean isSuccess() { return success; }
    public void setSuccess(boolean success) { this.success = success; }
    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public String getMsg() { return msg; }
    public void setMsg(String msg) { this.msg = msg; }
    public int getOprType() { return oprType; }
    public void setOprType(int oprType) { this.oprType = oprType; }
    public String getPkid() { return pkid; }
    public void setPkid(String pkid) { this.pkid = pkid; }
    public String getCustCode() { return custCode; }
    public String getCustName() { return custName; }
    public void setCustName(String custName) { this.custName = custName; }
    public String getCustTime() { return custTime; }
    public void setCustTime(String custTime) { this.custTime = custTime; }
    public void setVirtualNum(String virtualNum) { this.virtualNum = virtualNum; }
    public List<OlYuekanHouseVO> getHouseVOList() { return houseVOList; }
    public void setHouseVOList(List<OlYuekanHouseVO> houseVOList) { this.houseVOList = houseVOList; }
}
