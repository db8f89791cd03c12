/*
 * Mutable holder for one contact's name, phone parts and contract type, which it can convert into
 * a ContactVO. Setters only store values. transform() reads the fields at the moment it is called,
 * so it should run after every field is set, and each call builds a new ContactVO. During
 * conversion, an empty name, country or area is replaced by a fixed default. Phone numbers, the
 * fack numbers and the type pass through unchanged, nulls included.
 */
package com.calbero.agency.model.dto;

import android.text.TextUtils;

import com.calbero.agency.constant.MapData;
import com.calbero.agency.inter.Mapper;
import com.calbero.agency.model.vo.ContactVO;

public class AddHouseContactDTO implements Mapper<ContactVO> {

    /**
     * The upper-case field names NAME and CONTRACT_TYPE are used as they stand, and their
     * accessors mirror them as getNAME and getCONTRACT_TYPE.
     */
    private String NAME;
    private String teleCountry;
    private String teleArea;
    private String teleNo;
    private String mpCountry;
    private String mpNo;
    private String fackTeleNo;
    private String fackMpNo;
    private String CONTRACT_TYPE;

    public String getCONTRACT_TYPE() {
        return CONTRACT_TYPE;
    }

    public void setCONTRACT_TYPE(String CONTRACT_TYPE) {
        this.CONTRACT_TYPE = CONTRACT_TYPE;
    }

    public String getTeleArea() {
        return teleArea;
    }

    public void setTeleArea(String teleArea) {
        this.teleArea = teleArea;
    }

    public String getMpCountry() {
        return mpCountry;
    }

    public void setMpCountry(String mpCountry) {
        this.mpCountry = mpCountry;
    }

    public String getMpNo() {
        return mpNo;
    }

    public void setMpNo(String mpNo) {
        this.mpNo = mpNo;
    }

    public String getFackTeleNo() {
        return fackTeleNo;
    }

    public void setFackTeleNo(String fackTeleNo) {
        this.fackTeleNo = fackTeleNo;
    }

    public String getFackMpNo() {
        return fackMpNo;
    }

    public void setFackMpNo(String fackMpNo) {
        this.fackMpNo = fackMpNo;
    }

    public String getTeleCountry() {
        return teleCountry;
    }

    public void setTeleCountry(String teleCountry) {
        this.teleCountry = teleCountry;
    }

    public String getNAME() {
        return NAME;
    }

    public void setNAME(String NAME) {
        this.NAME = NAME;
    }

    public String getTeleNo() {
        return teleNo;
    }

    public void setTeleNo(String teleNo) {
        this.teleNo = teleNo;
    }

    @Override
    public ContactVO transform() {
        ContactVO contactVO = new ContactVO();
        // TextUtils.isEmpty treats null and "" alike, so a missing name becomes "" rather than
        // null. For example, a null mpCountry gives "86" and a teleArea of "" gives "021", while a
        // null teleNo stays null.
        contactVO.setName(TextUtils.isEmpty(this.NAME) ? "" : this.NAME);
        contactVO.setMpCountries(TextUtils.isEmpty(this.mpCountry) ? "86" : this.mpCountry);
        contactVO.setMpNo(this.mpNo);
        contactVO.setTelCountries(TextUtils.isEmpty(this.teleCountry) ? "86" : this.teleCountry);
        contactVO.setTelArea(TextUtils.isEmpty(this.teleArea) ? "021" : this.teleArea);
        contactVO.setTelNo(this.teleNo);
        contactVO.setType(this.CONTRACT_TYPE);
        // typeCode is looked up in MapData.mapHouseContactType using the raw CONTRACT_TYPE as the
        // key, while type keeps that raw value unchanged.
        contactVO.setTypeCode(MapData.mapHouseContactType.get(this.CONTRACT_TYPE));
        contactVO.setFackMpNo(this.fackMpNo);
        contactVO.setFackTelNo(this.fackTeleNo);
        return contactVO;
    }
}
