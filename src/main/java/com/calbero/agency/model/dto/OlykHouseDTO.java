/*
 * Carries one house entry as a flat set of fields and converts it into an OlYuekanHouseVO.
 * transform copies six of the eleven fields into the VO and turns the numeric PKID into text.
 * HOU_ADDR, LOOK_PLAN_ID, SHOWING_PRIORITY, STATE and TRADE are reachable only through their
 * accessors and never reach the VO.
 */
package com.calbero.agency.model.dto;

import com.calbero.agency.inter.Mapper;
import com.calbero.agency.model.vo.OlYuekanHouseVO;

public class OlykHouseDTO implements Mapper<OlYuekanHouseVO> {
    private String BUILDING_NAME;
    private String ESTATE_NAME;
    private String HOUSE_DEL_CODE;
    private String HOUSE_ID;
    private String HOU_ADDR;
    /**
     * These are primitive ints, so they read as 0, not null, when never set.
     */
    private int LOOK_PLAN_ID;
    private int PKID;
    private String SHOWING_PRIORITY;
    private String STATE;
    private String TRADE;
    private String picNo;

    public String getPicNo() {
        return picNo;
    }

    public void setPicNo(String picNo) {
        this.picNo = picNo;
    }

    public String getSTATE() {
        return STATE;
    }

    public void setSTATE(String STATE) {
        this.STATE = STATE;
    }

    public String getTRADE() {
        return TRADE;
    }

    public void setTRADE(String TRADE) {
        this.TRADE = TRADE;
    }

    public String getBUILDING_NAME() {
        return BUILDING_NAME;
    }

    public void setBUILDING_NAME(String BUILDING_NAME) {
        this.BUILDING_NAME = BUILDING_NAME;
    }

    public String getESTATE_NAME() {
        return ESTATE_NAME;
    }

    public void setESTATE_NAME(String ESTATE_NAME) {
        this.ESTATE_NAME = ESTATE_NAME;
    }

    public String getHOUSE_DEL_CODE() {
        return HOUSE_DEL_CODE;
    }

    public void setHOUSE_DEL_CODE(String HOUSE_DEL_CODE) {
        this.HOUSE_DEL_CODE = HOUSE_DEL_CODE;
    }

    public String getHOUSE_ID() {
        return HOUSE_ID;
    }

    public void setHOUSE_ID(String HOUSE_ID) {
        this.HOUSE_ID = HOUSE_ID;
    }

    public String getHOU_ADDR() {
        return HOU_ADDR;
    }

    public void setHOU_ADDR(String HOU_ADDR) {
        this.HOU_ADDR = HOU_ADDR;
    }

    public int getLOOK_PLAN_ID() {
        return LOOK_PLAN_ID;
    }

    public void setLOOK_PLAN_ID(int LOOK_PLAN_ID) {
        this.LOOK_PLAN_ID = LOOK_PLAN_ID;
    }

    public int getPKID() {
        return PKID;
    }

    public void setPKID(int PKID) {
        this.PKID = PKID;
    }

    public String getSHOWING_PRIORITY() {
        return SHOWING_PRIORITY;
    }

    public void setSHOWING_PRIORITY(String SHOWING_PRIORITY) {
        this.SHOWING_PRIORITY = SHOWING_PRIORITY;
    }

    @Override
    public OlYuekanHouseVO transform() {
        OlYuekanHouseVO houseVO = new OlYuekanHouseVO();
        // Concatenation turns the int into text: PKID 57 gives "57", and an unset PKID gives "0".
        houseVO.setPkid(PKID +"");//ID
        houseVO.setHouseDelCode(HOUSE_DEL_CODE);//编号
        houseVO.setHouseId(HOUSE_ID);//id
        houseVO.setEstateName(ESTATE_NAME);//小区
        houseVO.setBuildingName(BUILDING_NAME);//楼号
        // picNo is the only lower-case field and is passed unchanged as the VO image value.
        houseVO.setImg(picNo);//图片
        return houseVO;
    }
}
