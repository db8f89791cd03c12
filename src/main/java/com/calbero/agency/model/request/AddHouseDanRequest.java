/*
 * Request body holding a list of house bills. The outer class and each THmHouseBill have setters
 * only, so values go in but are never read back here.
 */
package com.calbero.agency.model.request;

import java.util.List;

/**
 * 新增房单的请求体
 */
public class AddHouseDanRequest {
    private List<THmHouseBill> tHmHouseBillList;

    public void settHmHouseBillList(List<THmHouseBill> tHmHouseBillList) { this.tHmHouseBillList = tHmHouseBillList; }

    /**
     * Each bill carries a house id, houseDelcode, delegationType and custCode, all strings.
     */
    public static class THmHouseBill {
        private String houseId;
        private String houseDelcode;
        private String delegationType;
        private String custCode;

        public void setHouseId(String houseId) { this.houseId = houseId; }
        public void setHouseDelcode(String houseDelcode) { this.houseDelcode = houseDelcode; }
        public void setDelegationType(String delegationType) { this.delegationType = delegationType; }
        public void setCustCode(String custCode) { this.custCode = custCode; }
    }
}
