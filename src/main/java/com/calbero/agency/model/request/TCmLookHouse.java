/*
 * Serializable row for one house in a look, holding its house id, housedel code, delegation type,
 * address, file id and remark.
 */
package com.calbero.agency.model.request;

import java.io.Serializable;

/**
 * 带看的一套房源（T_CM_LOOK_HOUSE）
 */
public class TCmLookHouse implements Serializable {
    /**
     * No setter is declared, so within this class the value stays at its int default of 0 unless
     * deserialization or reflection fills it.
     */
    private int lookId;
    private String houseId;
    private String housedelCode;
    private String delegationType;
    private String houAddr;
    private String filesId;
    private String remark;

    public int getLookId() { return lookId; }
    public String getHouseId() { return houseId; }
    public void setHouseId(String houseId) { this.houseId = houseId; }
    public String getHousedelCode() { return housedelCode; }
    public void setHousedelCode(String housedelCode) { this.housedelCode = housedelCode; }
    public String getDelegationType() { return delegationType; }
    public String getHouAddr() { return houAddr; }
    public void setHouAddr(String houAddr) { this.houAddr = houAddr; }
    public void setFilesId(String filesId) { this.filesId = filesId; }
    public void setRemark(String remark) { this.remark = remark; }
}
