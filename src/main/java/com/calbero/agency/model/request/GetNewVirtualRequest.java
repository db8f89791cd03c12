/*
 * A request carrier holding seven string fields: code, appside, source and detailed-source
 * numbers, a property id, and the customer's phone type and number. Each field has a plain getter
 * and setter with no trimming or checks, and all start as null. GetVirtualRequest declares the
 * same set of fields, but the two classes share no code, so a change to one must be repeated by
 * hand in the other.
 */
package com.calbero.agency.model.request;

/**
 * 获取云电单号
 */
public class GetNewVirtualRequest {
    private String code;
    /**
     * The trailing 3 is only a note. The field has no default value, so a caller must set it
     * explicitly.
     */
    private String appside;//3
    private String src;//背景来源编号
    private String srcd;//背景来源详细编号
    private String propertyId;//房源编号
    private String phoneType;//客户的号码的类型，这个需要和接单方的号码类型一致
    /**
     * The number is stored exactly as given. Nothing here checks that it fits the declared
     * phoneType.
     */
    private String phoneId;//客户的号码

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getAppside() {
        return appside;
    }

    public void setAppside(String appside) {
        this.appside = appside;
    }

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public String getSrcd() {
        return srcd;
    }

    public void setSrcd(String srcd) {
        this.srcd = srcd;
    }

    public String getPropertyId() {
        return propertyId;
    }

    public void setPropertyId(String propertyId) {
        this.propertyId = propertyId;
    }

    public String getPhoneType() {
        return phoneType;
    }

    public void setPhoneType(String phoneType) {
        this.phoneType = phoneType;
    }

    public String getPhoneId() {
        return phoneId;
    }

    public void setPhoneId(String phoneId) {
        this.phoneId = phoneId;
    }
}
