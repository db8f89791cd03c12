/*
 * Holds one contact's name, mobile and landline numbers with their country and area parts, a
 * contact-type name and code, a position number, an id and the fake-number fields. Every setter
 * stores its argument as given except the two country-code setters, which strip "+" so that the
 * getters return the code without it.
 */
package com.calbero.agency.model.vo;

import com.google.common.base.CharMatcher;

import java.io.Serializable;

/**
 * 联系人vo
 */
public class ContactVO implements Serializable{
    /**
     * 编号
     */
    private int position;
    /**
     * 联系人联系id
     */
    private String pkid;
    /**
     * 手机号码
     */
    private String mpNo;
    /**
     * 联系人姓名
     */
    private String name;
    /**
     * 联系方式类型
     */
    private String type;
    /**
     * 联系方式类型编码
     */
    private String typeCode;
    /**
     * 手机国家区号（不含"+"）
     */
    private String mpCountries;
    /**
     * 电话国家区号（不含"+"）
     */
    private String telCountries;
    /**
     * 地区号码
     */
    private String telArea;
    /**
     * 电话号码
     */
    private String telNo;
    /**
     * 国家区号
     */
    private String country;
    /**
     * 假电话号码
     */
    private String fackMpNo;
    /**
     * Held separately from telNo: setting one never changes the other.
     */
    private String fackTelNo;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        // Primitive int, so it reads 0 until set.
        this.position = position;
    }

    public String getPkid() {
        return pkid;
    }

    public void setPkid(String pkid) {
        this.pkid = pkid;
    }

    public String getFackMpNo() {
        return fackMpNo;
    }

    public void setFackMpNo(String fackMpNo) {
        this.fackMpNo = fackMpNo;
    }

    public String getFackTelNo() {
        return fackTelNo;
    }

    public void setFackTelNo(String fackTelNo) {
        this.fackTelNo = fackTelNo;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMpNo() {
        return mpNo;
    }

    public void setMpNo(String mpNo) {
        this.mpNo = mpNo;
    }

    public String getTelNo() {
        return telNo;
    }

    public void setTelNo(String telNo) {
        this.telNo = telNo;
    }

    public String getMpCountries() {
        return mpCountries;
    }

    public void setMpCountries(String mpCountries) {
        // Guava CharMatcher removes every "+" anywhere in the text, so "+44" becomes "44" and
        // "++1" becomes "1"; all other characters, including spaces, stay. A null argument makes
        // removeFrom throw NullPointerException, so callers must pass a string.
        this.mpCountries = CharMatcher.anyOf("+").removeFrom(mpCountries);
    }

    public String getTelCountries() {
        return telCountries;
    }

    public void setTelCountries(String telCountries) {
        // Uses the same "+" stripping as setMpCountries, with the same non-null precondition.
        this.telCountries = CharMatcher.anyOf("+").removeFrom(telCountries);
    }

    public String getTelArea() {
        return telArea;
    }

    public void setTelArea(String telArea) {
        this.telArea = telArea;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }
}
