/*
 * A Serializable holder for one viewing-plan house entry, made of five string fields: house id,
 * delegation code, house code, trade type and plan id. The accessors store and return the values
 * exactly as given, with no trimming.
 */
package com.calbero.agency.model.request;

import java.io.Serializable;

/**
 * 带看房源信息
 */
public class TCmLookPlanHouCentaline implements Serializable {
    /**
     * The ids here are Strings, unlike the Long ids in TCmLookPlanHou, and no code converts
     * between the two classes.
     */
    private String houseId;//租源id
    private String houseDelCode;//租源委托码
    private String houseUrl;//租源房源编码
    private String trade;//交易类型
    /**
     * lookPlanId is a plain string. It can be null or hold any text, because nothing parses it as
     * a number.
     */
    private String lookPlanId;//约看主表id

    public String getHouseId() {
        return houseId;
    }

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }

    public String getHouseDelCode() {
        return houseDelCode;
    }

    public void setHouseDelCode(String houseDelCode) {
        this.houseDelCode = houseDelCode;
    }

    public String getHouseUrl() {
        return houseUrl;
    }

    public void setHouseUrl(String houseUrl) {
        this.houseUrl = houseUrl;
    }

    public String getTrade() {
        return trade;
    }

    public void setTrade(String trade) {
        this.trade = trade;
    }

    public String getLookPlanId() {
        return lookPlanId;
    }

    public void setLookPlanId(String lookPlanId) {
        this.lookPlanId = lookPlanId;
    }
}
