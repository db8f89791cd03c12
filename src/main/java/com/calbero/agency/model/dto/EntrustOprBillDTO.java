/*
 * Converts a server reply for an entrust operation bill into an EntrustOprBillVO of display
 * strings. The reply's success flag and message are always copied. When success is true, transform
 * also reads the nested RowsBean and builds a dash-joined address, a room layout, an area with two
 * decimals and a price. The price's unit depends on the delegation type and, for one type, on the
 * static DivideUtils.unitCode, which is read right after DivideUtils.divide runs. Numeric failures
 * in the area and price steps fall back to 0.00 instead of propagating.
 */
package com.calbero.agency.model.dto;

import android.text.TextUtils;

import com.calbero.agency.inter.Mapper;
import com.calbero.agency.model.vo.EntrustOprBillVO;
import com.calbero.agency.utils.DivideUtils;
import com.calbero.agency.utils.FormatUtils;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 受托操作接口
 */
public class EntrustOprBillDTO implements Serializable, Mapper<EntrustOprBillVO> {

    private RowsBean rows;
    private String message;
    /**
     * Gates transform: only when this is true are any RowsBean values copied into the VO.
     */
    private boolean success;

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
     * Message and success are always copied; every other VO field is set only inside the success
     * branch, so on failure the VO carries just those two plus whatever defaults EntrustOprBillVO
     * has.
     */
    @Override
    public EntrustOprBillVO transform() {
        EntrustOprBillVO vo = new EntrustOprBillVO();
        vo.setSuccess(success);
        vo.setMessage(message);
        // On success, rows must be non-null, because it is dereferenced without a check.
        if (success) {
            // Reads the nested class's private field directly, which Java allows from the
            // enclosing class; isFRAMECHECK would return the same value.
            vo.setHasFrame(rows.FRAMECHECK);
            vo.setFrameMsg(FormatUtils.checkNull(rows.getFRAMEMESSAGE()));
            vo.setNotice(FormatUtils.checkNull(rows.getACTIVATEMESSAGE()));
            vo.setCustomer(FormatUtils.checkNull(rows.getNAME()));
            vo.setEntrustType(FormatUtils.checkNull(rows.getDELEGATION_TYPE()));
            vo.setEntrustTime(FormatUtils.checkNull(rows.getORDER_TIME()));
            // Joins ESTATE_NAME, BUILDING_NAME and ROOM_NO with dashes, adding 栋 after the
            // building unless it already ends with it, and 室 after the room; estate X, building 3,
            // room 101 gives X-3栋-101室, and building 3栋 gives the same. String.valueOf keeps the
            // endsWith check from throwing on a null building name, and null parts then print as
            // the text null.
            vo.setAddress(rows.getESTATE_NAME() + "-" + rows.getBUILDING_NAME()+(String.valueOf(rows.getBUILDING_NAME()).endsWith("栋") ? "" : "栋")+"-"+rows.getROOM_NO()+"室");

            // TextUtils.isEmpty is true for both null and a zero-length string, so each missing
            // count becomes 0 instead of the text null.
            String bedroomNum = TextUtils.isEmpty(rows.getBEDROOM_AMOUNT())?"0":rows.getBEDROOM_AMOUNT();
            String livingroomNum = TextUtils.isEmpty(rows.getPARLOR_AMOUNT())?"0":rows.getPARLOR_AMOUNT();
            String kitchen = TextUtils.isEmpty(rows.getCOOKROOM_AMOUNT()) ? "0" : rows.getCOOKROOM_AMOUNT();
            String toilet = TextUtils.isEmpty(rows.getTOILET_AMOUNT())?"0":rows.getTOILET_AMOUNT();
            // Bedroom, parlor and toilet counts of 2, 1 and 1 give 2室1厅1卫; an empty bedroom count
            // gives 0室1厅1卫.
            vo.setFrame(bedroomNum + "室" + livingroomNum + "厅" + toilet + "卫");

            // Concatenation turns the int id into its decimal text.
            vo.setPkid("" + rows.getHOUDELPKID());
            vo.setVirtualNum(rows.getVIRTUAL_MOBILE());
            BigDecimal bArea = null;
            try {
                // %.2f rounds half up to two decimals before BigDecimal parses the text, so if
                // FormatUtils.strDouble yields 89.456 the area becomes 89.46, and 89 becomes
                // 89.00.
                bArea = new BigDecimal(String.format("%.2f", FormatUtils.strDouble(rows.getBUILD_SIZE())));
                bArea.setScale(2, BigDecimal.ROUND_HALF_UP);
            } catch (Exception e) {
                bArea = new BigDecimal("0.00");
            }
            // BigDecimal.toString keeps both decimals, giving for example 89.46平 or 0.00平.
            vo.setArea(bArea + "平");


            // Only the exact delegation-type code 10015001 takes the SELL_PRICE path; any other
            // result of checkNull takes the RENT_PRICE path.
            if ("10015001".equals(FormatUtils.checkNull(rows.getDELEGATION_TYPE()))) {
                BigDecimal bPrice = null;
                try {
                    // Double.parseDouble throws NullPointerException on a null price and
                    // NumberFormatException on non-numeric text, and both are caught to give 0.00.
                    // new BigDecimal(double) carries the binary value of the double, not the
                    // decimal text, into DivideUtils.divide.
                    bPrice = DivideUtils.divide(new BigDecimal(Double.parseDouble(rows.getSELL_PRICE())),2);
                } catch (Exception e) {
                    bPrice = new BigDecimal("0.00");
                }
                String priceUnitName = "万";
                // unitCode is static state on DivideUtils, read after divide has run: 0 and 1 both
                // give 万, and any other value gives 亿. If parsing threw before divide was reached,
                // the suffix comes from whatever unitCode held from an earlier call.
                if (DivideUtils.unitCode == 0) {
                    priceUnitName = "万";
                } else if (DivideUtils.unitCode == 1) {
                    priceUnitName = "万";
                } else {
                    priceUnitName = "亿";
                }

                // A divide result of 350.00 with unitCode 0 would show as 350.00万.
                vo.setPrice(bPrice + priceUnitName);

            } else {
                BigDecimal bPrice = null;
                try {
                    BigDecimal bigDecimal = new BigDecimal(String.format("%.2f", FormatUtils.strDouble(rows.getRENT_PRICE())));
                    // Same two-decimal path as the area: a rent of 3500 becomes 3500.00 and is
                    // shown as 3500.00元, while any failure gives 0.00元.
                    bPrice = new BigDecimal(String.format("%.2f", FormatUtils.strDouble(rows.getRENT_PRICE())));
                    bPrice.setScale(2, BigDecimal.ROUND_HALF_UP);
                } catch (Exception e) {
                    bPrice = new BigDecimal("0.00");
                }

                vo.setPrice(bPrice.toString() + "元");
            }

            vo.setRemark(FormatUtils.checkNull(rows.getREMARK()));
            // The int ids become decimal text; HOUSE_ID is already a String and passes through
            // unchanged, null included.
            vo.setEstateId(rows.getESTATE_ID() + "");
            vo.setBuildingId(rows.getBUILDING_ID() + "");
            vo.setHouseId(rows.getHOUSE_ID());

        }
        return vo;
    }


    public static class RowsBean implements Serializable {
        private String ACTIVATEMESSAGE;
        private String VIRTUAL_MOBILE;

        private int HOUDELPKID;
        private String HOUSE_ADDR;
        private int BUILDING_ID;
        private String BUILDING_NAME;
        private String ESTATE_NAME;
        private String ROOM_NO;
        /**
         * Kept as text; transform parses it with Double.parseDouble.
         */
        private String SELL_PRICE;
        private String RENT_PRICE;
        private String REMARK;
        private int PKID;
        private String PARLOR_AMOUNT;
        private String COOKROOM_AMOUNT;
        private String NAME;
        private String PHONE;
        private String BEDROOM_AMOUNT;
        private String TOILET_AMOUNT;
        private String ORDER_TIME;
        private String DELEGATION_TYPE;
        private int ESTATE_ID;
        /**
         * Read by transform directly as a field and copied into the VO's hasFrame.
         */
        private boolean FRAMECHECK;
        private String FRAMEMESSAGE;
        private String ENTRUSTCODE;
        private String HOUSE_ID;
        /**
         * Text handed to FormatUtils.strDouble before two-decimal formatting.
         */
        private String BUILD_SIZE;
        private long STATUS_START_TIME;

        public String getENTRUSTCODE() {
            return ENTRUSTCODE;
        }

        public void setENTRUSTCODE(String ENTRUSTCODE) {
            this.ENTRUSTCODE = ENTRUSTCODE;
        }

        public String getBUILDING_NAME() {
            return BUILDING_NAME;
        }

        public void setBUILDING_NAME(String BUILDING_NAME) {
            this.BUILDING_NAME = BUILDING_NAME;
        }

        public String getHOUSE_ID() {
            return HOUSE_ID;
        }

        public void setHOUSE_ID(String HOUSE_ID) {
            this.HOUSE_ID = HOUSE_ID;
        }

        public String getESTATE_NAME() {
            return ESTATE_NAME;
        }

        public void setESTATE_NAME(String ESTATE_NAME) {
            this.ESTATE_NAME = ESTATE_NAME;
        }

        public String getACTIVATEMESSAGE() {
            return ACTIVATEMESSAGE;
        }

        public void setACTIVATEMESSAGE(String ACTIVATEMESSAGE) {
            this.ACTIVATEMESSAGE = ACTIVATEMESSAGE;
        }

        public String getVIRTUAL_MOBILE() {
            return VIRTUAL_MOBILE;
        }

        public void setVIRTUAL_MOBILE(String VIRTUAL_MOBILE) {
            this.VIRTUAL_MOBILE = VIRTUAL_MOBILE;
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

        public int getHOUDELPKID() {
            return HOUDELPKID;
        }

        public void setHOUDELPKID(int HOUDELPKID) {
            this.HOUDELPKID = HOUDELPKID;
        }

        public String getHOUSE_ADDR() {
            return HOUSE_ADDR;
        }

        public void setHOUSE_ADDR(String HOUSE_ADDR) {
            this.HOUSE_ADDR = HOUSE_ADDR;
        }

        public int getBUILDING_ID() {
            return BUILDING_ID;
        }

        public void setBUILDING_ID(int BUILDING_ID) {
            this.BUILDING_ID = BUILDING_ID;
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

        public String getRENT_PRICE() {
            return RENT_PRICE;
        }

        public void setRENT_PRICE(String RENT_PRICE) {
            this.RENT_PRICE = RENT_PRICE;
        }

        public String getREMARK() {
            return REMARK;
        }

        public void setREMARK(String REMARK) {
            this.REMARK = REMARK;
        }

        public int getPKID() {
            return PKID;
        }

        public void setPKID(int PKID) {
            this.PKID = PKID;
        }

        public String getPARLOR_AMOUNT() {
            return PARLOR_AMOUNT;
        }

        public void setPARLOR_AMOUNT(String PARLOR_AMOUNT) {
            this.PARLOR_AMOUNT = PARLOR_AMOUNT;
        }

        public String getCOOKROOM_AMOUNT() {
            return COOKROOM_AMOUNT;
        }

        public void setCOOKROOM_AMOUNT(String COOKROOM_AMOUNT) {
            this.COOKROOM_AMOUNT = COOKROOM_AMOUNT;
        }

        public String getNAME() {
            return NAME;
        }

        public void setNAME(String NAME) {
            this.NAME = NAME;
        }

        public String getPHONE() {
            return PHONE;
        }

        public void setPHONE(String PHONE) {
            this.PHONE = PHONE;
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

        public String getORDER_TIME() {
            return ORDER_TIME;
        }

        public void setORDER_TIME(String ORDER_TIME) {
            this.ORDER_TIME = ORDER_TIME;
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

        public boolean isFRAMECHECK() {
            return FRAMECHECK;
        }

        public void setFRAMECHECK(boolean FrameCheck) {
            this.FRAMECHECK = FrameCheck;
        }

        public String getFRAMEMESSAGE() {
            return FRAMEMESSAGE;
        }

        public void setFRAMEMESSAGE(String FrameMessage) {
            this.FRAMEMESSAGE = FrameMessage;
        }
    }

}
