/*
 * Holds one page of property listings with its paging counters and turns each listing row into an
 * OnlineShopVO for display. Only RowsBean.transform() does any mapping; the outer class is a plain
 * holder, and a caller maps its rows one by one. For delegation type "10015001" the price is shown
 * in 万 or 亿, with a per-square-metre figure in brackets, using DivideUtils for the division and
 * for the unit code. Every other type shows the price rounded to whole 元. The rounded price falls
 * back to zero when it cannot be parsed.
 */
package com.calbero.agency.model.dto;

import android.text.TextUtils;

import com.calbero.agency.inter.Mapper;
import com.calbero.agency.model.vo.OnlineShopVO;
import com.calbero.agency.utils.DivideUtils;

import java.math.BigDecimal;
import java.util.List;

public class OnlineShopDTO {


    /**
     * totalSize : 57
     * totalPage : 3
     * currentPage : 1
     * rows : [{"houseId":212,"delegationType":"10015001","estateName":"实收100万","createTime":"15-09-01 09:23","price":"10000","tag":"不会景山美屋","delCode":"del12","isHD":0}]
     */

    private int totalSize;
    private int totalPage;
    private int currentPage;
    private List<RowsBean> rows;

    public int getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    public static class RowsBean implements Mapper<OnlineShopVO> {
        private int houseId;
        private String tag;
        private String estateName;
        private String createTime;
        private String price;
        /**
         * Starts as "" so getOrient() returns an empty string rather than null when no value is
         * set.
         */
        private String orient = "";
        private String img;

        private String delCode;

        private String floor;
        private String frame;

        private String bedroomAmount;

        private String parlorAmount;

        private String cookroomAmount;

        private String toiletAmount;

        private String outDetailUrl;

        private String createName;

        private String building_name;

        private boolean ishidden;

        private String square;

        private int isHD;

        private String delegationType;

        public String getBedroomAmount() {
            return bedroomAmount;
        }

        public void setBedroomAmount(String bedroomAmount) {
            this.bedroomAmount = bedroomAmount;
        }

        public String getParlorAmount() {
            return parlorAmount;
        }

        public void setParlorAmount(String parlorAmount) {
            this.parlorAmount = parlorAmount;
        }

        public String getCookroomAmount() {
            return cookroomAmount;
        }

        public void setCookroomAmount(String cookroomAmount) {
            this.cookroomAmount = cookroomAmount;
        }

        public String getToiletAmount() {
            return toiletAmount;
        }

        public void setToiletAmount(String toiletAmount) {
            this.toiletAmount = toiletAmount;
        }

        public String getOutDetailUrl() {
            return outDetailUrl;
        }

        public void setOutDetailUrl(String outDetailUrl) {
            this.outDetailUrl = outDetailUrl;
        }

        public String getCreateName() {
            return createName;
        }

        public void setCreateName(String createName) {
            this.createName = createName;
        }

        public String getBuilding_name() {
            return building_name;
        }

        public void setBuilding_name(String building_name) {
            this.building_name = building_name;
        }

        public String getOrient() {
            return orient;
        }

        public void setOrient(String orient) {
            this.orient = orient;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public boolean ishidden() {
            return ishidden;
        }

        public void setIshidden(boolean ishidden) {
            this.ishidden = ishidden;
        }

        public String getDelCode() {
            return delCode;
        }

        public void setDelCode(String delCode) {
            this.delCode = delCode;
        }

        public int getHouseId() {
            return houseId;
        }

        public void setHouseId(int houseId) {
            this.houseId = houseId;
        }

        public String getSquare() {
            return square;
        }

        public void setSquare(String square) {
            this.square = square;
        }

        public String getDelegationType() {
            return delegationType;
        }

        public void setDelegationType(String delegationType) {
            this.delegationType = delegationType;
        }

        public String getEstateName() {
            return estateName;
        }

        public void setEstateName(String estateName) {
            this.estateName = estateName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public int getIsHD() {
            return isHD;
        }

        public void setIsHD(int isHD) {
            this.isHD = isHD;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getFloor() {
            return floor;
        }

        public void setFloor(String floor) {
            this.floor = floor;
        }

        public String getFrame() {
            return frame;
        }

        public void setFrame(String frame) {
            this.frame = frame;
        }

        @Override
        public OnlineShopVO transform() {
            OnlineShopVO vo = new OnlineShopVO();
            vo.setImgUrl(img);
            vo.setName(estateName);
            vo.setArea(square);
            // delegationType must be non-null, because equals is called on it.
            if (delegationType.equals("10015001")) {
                // An empty or null price counts as 0, which leaves the bracketed figure as
                // "0.0万/㎡".
                double unitPrice = TextUtils.isEmpty(price) ? 0 : Double.parseDouble(price);
                String priceUnit = unitPrice + "万/㎡";
                // The per-square figure is replaced only when price is positive and square is
                // present; for example, price "1000000" and square "100" pass 100 (the price in 万)
                // and 100 to DivideUtils.division, along with 2.
                if (!TextUtils.isEmpty(price) && unitPrice > 0 && !TextUtils.isEmpty(square)) {
                    priceUnit = DivideUtils.division(Double.parseDouble(price) / 10000, Double.parseDouble(square), 2) + "万/㎡";
                }
                BigDecimal bPrice;
                try {
                    // An empty, null or non-numeric price makes parseDouble throw inside this try,
                    // and the shown price becomes 0.00.
                    bPrice = DivideUtils.divide(new BigDecimal(Double.parseDouble(price)), 2);
                } catch (Exception e) {
                    bPrice = new BigDecimal("0.00");
                }
                String unit = "万";
                // unitCode is a static field of DivideUtils read right after divide(), so it holds
                // whatever value DivideUtils has after that call; codes 0 and 1 give 万, and any
                // other value gives 亿.
                if (DivideUtils.unitCode == 0) unit = "万";
                else if (DivideUtils.unitCode == 1) unit = "万";
                else unit = "亿";

                vo.setPrice(bPrice.toString() + unit);
                vo.setUnitPrice("(" + priceUnit + ")");
            } else {
                BigDecimal bPrice;
                try {
                    // Rounds half up to a whole number, so "1234.5" shows as "1235元"; a null or
                    // non-numeric price shows as "0元".
                    bPrice = new BigDecimal(this.price).setScale(0, BigDecimal.ROUND_HALF_UP);
                } catch (Exception e) {
                    bPrice = new BigDecimal(0);
                }
                vo.setPrice(bPrice.toString() + "元");
            }
            vo.setDelegationType(delegationType);
            vo.setHasHighLow(this.ishidden);
            // Built from the bedroom, parlor and toilet counts, for example "3-2-1";
            // cookroomAmount and frame are not part of it, and a null count prints as "null".
            vo.setFrame(bedroomAmount + "-" + parlorAmount + "-" + toiletAmount);

            // The floor value is passed on as the VO's disType.
            vo.setDisType(this.floor);
            vo.setAddPerson(createName);
            vo.setOutlineLink(outDetailUrl);
            vo.setHouseDelCode(delCode);
            return vo;
        }
    }
}
