/*
 * Converts a server reply for entrust activation into an AddHouseVO. When success is true,
 * transform builds one AddHouseAddressVO from the nested RowsBean. It also builds one ContactVO
 * that carries the row's name and phone with fixed country and type codes, and it copies the
 * entrust code and type. Otherwise only success and message are set. The floor comes from FLOOR
 * or, when that is null, from the lower-case floor field, and the private fomat helper trims any
 * decimal part from it.
 */
package com.calbero.agency.model.dto;

import com.calbero.agency.inter.Mapper;
import com.calbero.agency.model.vo.AddHouseAddressVO;
import com.calbero.agency.model.vo.AddHouseVO;
import com.calbero.agency.model.vo.ContactVO;
import com.calbero.agency.utils.FormatUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 受托激活接口
 */
public class EntrustReqActivateDTO implements Mapper<AddHouseVO> {

    /**
     * Dereferenced without a check inside the success branch of transform, so a successful reply
     * needs it non-null.
     */
    private RowsBean rows;
    private String message;
    private boolean success;
    private List<AddHouseContactDTO> partiinfo;

    public List<AddHouseContactDTO> getPartiinfo() {
        return partiinfo;
    }

    public void setPartiinfo(List<AddHouseContactDTO> partiinfo) {
        this.partiinfo = partiinfo;
    }

    /**
     * Cuts the text at the first dot, so 12.0 gives 12 and 12.5 also gives 12; text without a dot
     * is returned as is. A null argument throws, so callers check for null first, as both floor
     * lines in transform do.
     */
    private String fomat(String str) {
        if (str.contains(".")) {
            return str.substring(0, str.indexOf("."));
        } else
            return str;
    }

    public RowsBean getRows() {
        return rows;
    }

    public void setRows(RowsBean rows) {
        this.rows = rows;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * On failure only success and message are set; on success the VO also gets a house address, a
     * one-element contact list, the entrust code and the entrust type.
     */
    @Override
    public AddHouseVO transform() {
        AddHouseVO vo = new AddHouseVO();
        vo.setSuccess(success);
        vo.setMessage(message);
        if (success) {
            AddHouseAddressVO addressVO = new AddHouseAddressVO();
            // BUILDING_ID and ESTATE_ID are ints, so concatenation always yields digits, with 0
            // when the field was never set.
            addressVO.setBuildingId(rows.getBUILDING_ID() + "");
            // Appends 栋 unless the name already ends with it, so a name such as "A栋" stays "A栋".
            addressVO.setBuildingName(rows.getBUILDING_NAME().endsWith("栋") ? rows.getBUILDING_NAME() : rows.getBUILDING_NAME() + "栋");
            addressVO.setEstateId(rows.getESTATE_ID() + "");
            addressVO.setEstateName(rows.getESTATE_NAME());
            // FLOOR wins over floor: floor is tried only if FLOOR is null, and if both are null
            // the floor name stays null. FLOOR 5.0 gives 5层; FLOOR null with floor 7 gives 7层.
            addressVO.setFloorName(rows.getFLOOR() == null ? (rows.getFloor() == null ? null : fomat(rows.getFloor()) + "层") : fomat(rows.getFLOOR()) + "层");
            // Same precedence as the floor name but without 层, so FLOOR 5.0 gives 5, and two null
            // fields give null.
            addressVO.setFloorNo(rows.getFLOOR() == null ? (rows.getFloor() == null ? null : fomat(rows.getFloor())) : fomat(rows.getFLOOR()));
            // Concatenation turns a null HOUSE_ID into the text null.
            addressVO.setHouseId(rows.getHOUSE_ID() + "");
            // Always appends 室, so 101 gives 101室, and a null ROOM_NO gives null室.
            addressVO.setRoomNo(rows.getROOM_NO() + "室");
            vo.setHouseAddress(addressVO);

            // The one contact is built from the row's NAME and PHONE; the country fields are fixed
            // to 86, and the type is fixed to 业主 with the code 10024001.
            ContactVO contactVO = new ContactVO();
            contactVO.setCountry("86");
            contactVO.setMpCountries("86");
            contactVO.setMpNo(rows.getPHONE());
            contactVO.setTelCountries("86");
            contactVO.setName(rows.getNAME());
            contactVO.setType("业主");
            contactVO.setTypeCode("10024001");

            // The VO takes a list, though only this one contact is ever added here.
            List<ContactVO> list = new ArrayList<>();
            list.add(contactVO);
            vo.setContactNew(list);
            // ENTRUSTCODE is copied as it is, while DELEGATION_TYPE passes through
            // FormatUtils.checkNull.
            vo.setEntrustCode(rows.getENTRUSTCODE());
            vo.setEntrustType(FormatUtils.checkNull(rows.getDELEGATION_TYPE()));

        }
        return vo;
    }


    /**
     * Row fields for this reply. transform reads the building, estate, floor, house, room, name,
     * phone, entrust code and delegation type fields.
     */
    public static class RowsBean implements Serializable {


        private String ACTIVATEMESSAGE;

        private String AGEN_ID;
        private String AGEN_Name;
        /**
         * Unlike the bill reply's rows, the room counts here are ints, so they read 0 when never
         * set.
         */
        private int BEDROOM_AMOUNT;
        private int BUILDING_ID;
        private String BUILDING_NAME;
        private int COOKROOM_AMOUNT;
        private String DELEGATION_TYPE;
        private int ESTATE_ID;
        private String ESTATE_NAME;
        private String HOUSE_ADDR;
        private String NAME;
        private String ORDER_TIME;
        private int PARLOR_AMOUNT;
        private String PHONE;
        private int PKID;
        private String REMARK;
        private String RENT_PRICE;
        private String ROOM_NO;
        private String SELL_PRICE;
        private int TOILET_AMOUNT;
        private String PROPERTYPKID;
        private String BUILD_SIZE;
        private String CITY_CODE;
        private String DISTRICT_CODE;
        private String HOUSE_ID;
        private String USE_SIZE;
        private String ENTRUSTCODE;
        /**
         * Preferred floor source in transform; it may hold a decimal such as 5.0, which fomat
         * trims to 5.
         */
        private String FLOOR;
        /**
         * Fallback floor source, differing from FLOOR only in letter case; transform reads it only
         * when FLOOR is null.
         */
        private String floor;

        public String getFloor() {
            return floor;
        }

        public void setFloor(String floor) {
            this.floor = floor;
        }

        public String getACTIVATEMESSAGE() {
            return ACTIVATEMESSAGE;
        }

        public void setACTIVATEMESSAGE(String ACTIVATEMESSAGE) {
            this.ACTIVATEMESSAGE = ACTIVATEMESSAGE;
        }

        public String getESTATE_NAME() {
            return ESTATE_NAME;
        }

        public void setESTATE_NAME(String ESTATE_NAME) {
            this.ESTATE_NAME = ESTATE_NAME;
        }

        public String getBUILDING_NAME() {
            return BUILDING_NAME;
        }

        public void setBUILDING_NAME(String BUILDING_NAME) {
            this.BUILDING_NAME = BUILDING_NAME;
        }

        public String getFLOOR() {
            return FLOOR;
        }

        public void setFLOOR(String FLOOR) {
            this.FLOOR = FLOOR;
        }

        public String getENTRUSTCODE() {
            return ENTRUSTCODE;
        }

        public void setENTRUSTCODE(String ENTRUSTCODE) {
            this.ENTRUSTCODE = ENTRUSTCODE;
        }

        public String getHOUSE_ID() {
            return HOUSE_ID;
        }

        public void setHOUSE_ID(String HOUSE_ID) {
            this.HOUSE_ID = HOUSE_ID;
        }

        public String getBUILD_SIZE() {
            return BUILD_SIZE;
        }

        public void setBUILD_SIZE(String BUILD_SIZE) {
            this.BUILD_SIZE = BUILD_SIZE;
        }

        public String getCITY_CODE() {
            return CITY_CODE;
        }

        public void setCITY_CODE(String CITY_CODE) {
            this.CITY_CODE = CITY_CODE;
        }

        public String getDISTRICT_CODE() {
            return DISTRICT_CODE;
        }

        public void setDISTRICT_CODE(String DISTRICT_CODE) {
            this.DISTRICT_CODE = DISTRICT_CODE;
        }

        public String getPROPERTYPKID() {
            return PROPERTYPKID;
        }

        public void setPROPERTYPKID(String PROPERTYPKID) {
            this.PROPERTYPKID = PROPERTYPKID;
        }

        public String getUSE_SIZE() {
            return USE_SIZE;
        }

        public void setUSE_SIZE(String USE_SIZE) {
            this.USE_SIZE = USE_SIZE;
        }

        public String getAGEN_ID() {
            return AGEN_ID;
        }

        public void setAGEN_ID(String AGEN_ID) {
            this.AGEN_ID = AGEN_ID;
        }

        public String getAGEN_Name() {
            return AGEN_Name;
        }

        public void setAGEN_Name(String AGEN_Name) {
            this.AGEN_Name = AGEN_Name;
        }

        public int getBEDROOM_AMOUNT() {
            return BEDROOM_AMOUNT;
        }

        public void setBEDROOM_AMOUNT(int BEDROOM_AMOUNT) {
            this.BEDROOM_AMOUNT = BEDROOM_AMOUNT;
        }

        public int getBUILDING_ID() {
            return BUILDING_ID;
        }

        public void setBUILDING_ID(int BUILDING_ID) {
            this.BUILDING_ID = BUILDING_ID;
        }

        public int getCOOKROOM_AMOUNT() {
            return COOKROOM_AMOUNT;
        }

        public void setCOOKROOM_AMOUNT(int COOKROOM_AMOUNT) {
            this.COOKROOM_AMOUNT = COOKROOM_AMOUNT;
        }

        public String getDELEGATION_TYPE() {
            return DELEGATION_TYPE;
        }

        public void setDELEGATION_TYPE(String DELEGATION_TYPE) {
            this.DELEGATION_TYPE = DELEGATION_TYPE;
        }

        public int getESTATE_ID() {
            return ESTATE_ID;
        }

        public void setESTATE_ID(int ESTATE_ID) {
            this.ESTATE_ID = ESTATE_ID;
        }

        public String getHOUSE_ADDR() {
            return HOUSE_ADDR;
        }

        public void setHOUSE_ADDR(String HOUSE_ADDR) {
            this.HOUSE_ADDR = HOUSE_ADDR;
        }

        public String getNAME() {
            return NAME;
        }

        public void setNAME(String NAME) {
            this.NAME = NAME;
        }

        public String getORDER_TIME() {
            return ORDER_TIME;
        }

        public void setORDER_TIME(String ORDER_TIME) {
            this.ORDER_TIME = ORDER_TIME;
        }

        public int getPARLOR_AMOUNT() {
            return PARLOR_AMOUNT;
        }

        public void setPARLOR_AMOUNT(int PARLOR_AMOUNT) {
            this.PARLOR_AMOUNT = PARLOR_AMOUNT;
        }

        public String getPHONE() {
            return PHONE;
        }

        public void setPHONE(String PHONE) {
            this.PHONE = PHONE;
        }

        public int getPKID() {
            return PKID;
        }

        public void setPKID(int PKID) {
            this.PKID = PKID;
        }

        public String getREMARK() {
            return REMARK;
        }

        public void setREMARK(String REMARK) {
            this.REMARK = REMARK;
        }

        public String getRENT_PRICE() {
            return RENT_PRICE;
        }

        public void setRENT_PRICE(String RENT_PRICE) {
            this.RENT_PRICE = RENT_PRICE;
        }

        public String getROOM_NO() {
            return ROOM_NO;
        }

        public void setROOM_NO(String ROOM_NO) {
            this.ROOM_NO = ROOM_NO;
        }

        public String getSELL_PRICE() {
            return SELL_PRICE;
        }

        public void setSELL_PRICE(String SELL_PRICE) {
            this.SELL_PRICE = SELL_PRICE;
        }

        public int getTOILET_AMOUNT() {
            return TOILET_AMOUNT;
        }

        public void setTOILET_AMOUNT(int TOILET_AMOUNT) {
            this.TOILET_AMOUNT = TOILET_AMOUNT;
        }
    }


}
