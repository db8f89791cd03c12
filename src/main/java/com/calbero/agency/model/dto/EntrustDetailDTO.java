/*
 * Builds the display model for a single entrust record from the flat RowsBean. transform passes
 * customer, type and time through FormatUtils.checkNull, then builds an address and a room layout
 * string. It renders area and price as two-decimal BigDecimals with Chinese unit suffixes. The
 * delegation type picks a sale price, scaled through DivideUtils with a 万 or 亿 suffix, or else a
 * monthly rent. Parse failures fall back to 0.00 instead of propagating, but rows itself must be
 * set before transform runs.
 */
package com.calbero.agency.model.dto;

import android.text.TextUtils;

import com.calbero.agency.inter.Mapper;
import com.calbero.agency.model.vo.EntrustDetailVO;
import com.calbero.agency.utils.DivideUtils;
import com.calbero.agency.utils.FormatUtils;

import java.math.BigDecimal;

public class EntrustDetailDTO implements Mapper<EntrustDetailVO> {

    private RowsBean rows;

    public RowsBean getRows() {
        return rows;
    }

    public void setRows(RowsBean rows) {
        this.rows = rows;
    }

    /**
     * Every value is read from rows, so a null rows makes this throw at the first access.
     */
    @Override
    public EntrustDetailVO transform() {

        EntrustDetailVO vo = new EntrustDetailVO();
        vo.setCustomer(FormatUtils.checkNull(rows.getNAME()));
        vo.setEntrustType(FormatUtils.checkNull(rows.getDELEGATION_TYPE()));
        vo.setEntrustTime(FormatUtils.checkNull(rows.getORDER_TIME()));
        // String.valueOf keeps endsWith from throwing on a null building name. 栋 is added only
        // when missing: estate "A", building "3" and room "101" give "A-3栋-101室", and building
        // "3栋" gives the same.
        vo.setAddress(rows.getESTATE_NAME() + "-" + rows.getBUILDING_NAME() + (String.valueOf(rows.getBUILDING_NAME()).endsWith("栋") ? "-" : "栋-") + rows.getROOM_NO() + "室");
        // Empty or null counts become "0", so 3 bedrooms, 2 living rooms and no toilet value read
        // "3室2厅0卫".
        String shi = TextUtils.isEmpty(rows.getBEDROOM_AMOUNT()) ? "0" : rows.getBEDROOM_AMOUNT();
        String ting = TextUtils.isEmpty(rows.getPARLOR_AMOUNT()) ? "0" : rows.getPARLOR_AMOUNT();
        String chu = TextUtils.isEmpty(rows.getCOOKROOM_AMOUNT()) ? "0" : rows.getCOOKROOM_AMOUNT();
        String wei = TextUtils.isEmpty(rows.getTOILET_AMOUNT()) ? "0" : rows.getTOILET_AMOUNT();
        vo.setFrame(shi + "室" + ting + "厅" + wei + "卫");
        // Int ids are turned into strings by concatenation, for example 42 becomes "42".
        vo.setPkid("" + rows.getPKID());

        BigDecimal area;

        try {
            // The size is formatted to two places with half-up rounding before the BigDecimal is
            // built, so 89.456 becomes 89.46 and keeps a scale of 2.
            area = new BigDecimal(String.format("%.2f", FormatUtils.strDouble(rows.getBUILD_SIZE())));

            area.setScale(2, BigDecimal.ROUND_HALF_UP);
        } catch (Exception e) {
            area = new BigDecimal("0.00");
        }

        // BigDecimal's toString keeps both decimals, giving for example "89.46平".
        vo.setArea(area + "平");


        // A null delegation type is treated as empty; the value is trimmed because the comparison
        // below needs an exact match.
        String code = rows.getDELEGATION_TYPE() == null ? "" : rows.getDELEGATION_TYPE().trim();
        BigDecimal price;
        // Sale entrust: price shown in 万/亿; otherwise monthly rent
        if ("10015001".equals(code)) {
            try {
                // Double.parseDouble throws on null or non-numeric input, which the catch turns
                // into 0.00. A parsed value goes through DivideUtils.divide with 2 as its second
                // argument.
                price = DivideUtils.divide(new BigDecimal(Double.parseDouble(rows.getSELL_PRICE())), 2);
            } catch (Exception e) {

                price = new BigDecimal("0.00");
            }
            // Reads the static DivideUtils.unitCode after the division: 0 and 1 both give 万, and
            // any other value gives 亿.
            String sellUnit = DivideUtils.unitCode == 0 ? "万" : DivideUtils.unitCode == 1 ? "万" : "亿";
            vo.setPrice(price + sellUnit);
        } else {
            try {
                // Formatting with "%.2f" already yields two places, so setScale keeps them; a rent
                // parsed as 3500 becomes "3500.00元/月".
                price = new BigDecimal(String.format("%.2f", FormatUtils.strDouble(rows.getRENT_PRICE()))).setScale(2, BigDecimal.ROUND_HALF_UP);
            } catch (Exception e) {
                price = new BigDecimal("0.00");
            }
            vo.setPrice(price.toString() + "元/月");
        }

        vo.setRemark(FormatUtils.checkNull(rows.getREMARK()));
        // Passed through without checkNull, so a null phone stays null in the VO, unlike the
        // remark above.
        vo.setPhone(rows.getPHONE());
        // HOUSE_ID is a String and HOUDELPKID an int; both are concatenated with "" so the VO
        // receives strings.
        vo.setHouseId("" + rows.getHOUSE_ID());
        vo.setHousePkid("" + rows.getHOUDELPKID());


        return vo;
    }

    /**
     * Flat record with upper-case fields. Ids are ints and STATUS_START_TIME is a long, while
     * counts, sizes and prices are Strings that transform parses.
     */
    public static class RowsBean {
        private int BUILDING_ID;
        private int ESTATE_ID;
        private String VIRTUAL_MOBILE;
        private int HOUDELPKID;
        private String BEDROOM_AMOUNT;
        private String TOILET_AMOUNT;
        private String COOKROOM_AMOUNT;
        private String BUILDING_NAME;
        private String BUILD_SIZE;
        private String NAME;
        private String HOUSE_ADDR;
        private String ORDER_TIME;
        private String SELL_PRICE;
        private String HOUSE_ID;
        private String REMARK;
        private String ESTATE_NAME;
        private String RENT_PRICE;
        private long STATUS_START_TIME;
        private String PARLOR_AMOUNT;
        private int PKID;
        private String PHONE;
        private String DELEGATION_TYPE;
        private String ROOM_NO;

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

        public String getHOUSE_ID() {
            return HOUSE_ID;
        }

        public void setHOUSE_ID(String HOUSE_ID) {
            this.HOUSE_ID = HOUSE_ID;
        }

        public int getBUILDING_ID() {
            return BUILDING_ID;
        }

        public void setBUILDING_ID(int BUILDING_ID) {
            this.BUILDING_ID = BUILDING_ID;
        }

        public int getESTATE_ID() {
            return ESTATE_ID;
        }

        public void setESTATE_ID(int ESTATE_ID) {
            this.ESTATE_ID = ESTATE_ID;
        }

        public String getVIRTUAL_MOBILE() {
            return VIRTUAL_MOBILE;
        }

        public void setVIRTUAL_MOBILE(String VIRTUAL_MOBILE) {
            this.VIRTUAL_MOBILE = VIRTUAL_MOBILE;
        }

        public int getHOUDELPKID() {
            return HOUDELPKID;
        }

        public void setHOUDELPKID(int HOUDELPKID) {
            this.HOUDELPKID = HOUDELPKID;
        }

        public String getBEDROOM_AMOUNT() {
            return BEDROOM_AMOUNT;
        }

        public void setBEDROOM_AMOUNT(String BEDROOM_AMOUNT) {
            this.BEDROOM_AMOUNT = BEDROOM_AMOUNT;
        }

        public String getTOILET_AMOUNT() {
            return TOILET_AMOUNT;
        }

        public void setTOILET_AMOUNT(String TOILET_AMOUNT) {
            this.TOILET_AMOUNT = TOILET_AMOUNT;
        }

        public String getCOOKROOM_AMOUNT() {
            return COOKROOM_AMOUNT;
        }

        public void setCOOKROOM_AMOUNT(String COOKROOM_AMOUNT) {
            this.COOKROOM_AMOUNT = COOKROOM_AMOUNT;
        }

        public String getBUILD_SIZE() {
            return BUILD_SIZE;
        }

        public void setBUILD_SIZE(String BUILD_SIZE) {
            this.BUILD_SIZE = BUILD_SIZE;
        }

        public long getSTATUS_START_TIME() {
            return STATUS_START_TIME;
        }

        public void setSTATUS_START_TIME(long STATUS_START_TIME) {
            this.STATUS_START_TIME = STATUS_START_TIME;
        }

        public String getNAME() {
            return NAME;
        }

        public void setNAME(String NAME) {
            this.NAME = NAME;
        }

        public String getHOUSE_ADDR() {
            return HOUSE_ADDR;
        }

        public void setHOUSE_ADDR(String HOUSE_ADDR) {
            this.HOUSE_ADDR = HOUSE_ADDR;
        }

        public String getORDER_TIME() {
            return ORDER_TIME;
        }

        public void setORDER_TIME(String ORDER_TIME) {
            this.ORDER_TIME = ORDER_TIME;
        }

        public String getSELL_PRICE() {
            return SELL_PRICE;
        }

        public void setSELL_PRICE(String SELL_PRICE) {
            this.SELL_PRICE = SELL_PRICE;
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

        public String getPARLOR_AMOUNT() {
            return PARLOR_AMOUNT;
        }

        public void setPARLOR_AMOUNT(String PARLOR_AMOUNT) {
            this.PARLOR_AMOUNT = PARLOR_AMOUNT;
        }

        public int getPKID() {
            return PKID;
        }

        public void setPKID(int PKID) {
            this.PKID = PKID;
        }

        public String getPHONE() {
            return PHONE;
        }

        public void setPHONE(String PHONE) {
            this.PHONE = PHONE;
        }

        public String getDELEGATION_TYPE() {
            return DELEGATION_TYPE;
        }

        public void setDELEGATION_TYPE(String DELEGATION_TYPE) {
            this.DELEGATION_TYPE = DELEGATION_TYPE;
        }

        public String getROOM_NO() {
            return ROOM_NO;
        }

        public void setROOM_NO(String ROOM_NO) {
            this.ROOM_NO = ROOM_NO;
        }
    }
}
