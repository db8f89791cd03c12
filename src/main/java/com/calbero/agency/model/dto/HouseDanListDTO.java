/*
 * Turns a paged list of house rows into a display list. transform walks rows in order and builds
 * one HouseDanItemVO per row, formatting price, room layout, area, tags and ids as display
 * strings. It returns those items together with the record count. Price formatting depends on the
 * row's delegation type: one branch scales the price through DivideUtils and appends a unit label
 * taken from DivideUtils.unitCode, and the other rounds to a whole yuan amount. RowsBean holds one
 * row, and transform reads only part of its fields.
 */
package com.calbero.agency.model.dto;

import android.text.TextUtils;

import com.calbero.agency.inter.Mapper;
import com.calbero.agency.model.vo.HouseDanItemVO;
import com.calbero.agency.model.vo.HouseDanListVO;
import com.calbero.agency.utils.DivideUtils;

import io.reactivex.Flowable;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Fields are filled through the setters before transform is called; transform only reads them and
 * builds a new result object each time.
 */
public class HouseDanListDTO implements Mapper<HouseDanListVO> {

    /**
     * transform reads only records and rows; total, page and custCode stay on this object and do
     * not reach the returned value.
     */
    private int total;
    private int records;
    private int page;
    private String custCode;
    private List<RowsBean> rows;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getRecords() {
        return records;
    }

    public void setRecords(int records) {
        this.records = records;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public String getCustCode() {
        return custCode;
    }

    public void setCustCode(String custCode) {
        this.custCode = custCode;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    @Override
    public HouseDanListVO transform() {

        HouseDanListVO listVO = new HouseDanListVO();
        List<HouseDanItemVO> itemVOList = new ArrayList<>();
        // When rows is null the loop is skipped, so the result still gets a non-null, empty list
        // plus the record count.
        if (rows != null)
            Flowable.fromIterable(rows).subscribe(rowsBean -> {
                HouseDanItemVO itemVO = new HouseDanItemVO();
                itemVO.setImg(rowsBean.getImg());

                // The status comes from the row's state field, not from houseStatus.
                itemVO.setStatus(rowsBean.getState());
                itemVO.setName(rowsBean.getEstateName());

                // this delegation type shows a total price with a unit; others show a plain yuan amount
                if (rowsBean.getDelegationType() != null && rowsBean.getDelegationType().trim().equals("10015001")) {
                    BigDecimal bPrice = null;
                    try {
                        // Double.parseDouble throws for a null or non-numeric price, and the catch
                        // turns either case into 0.00. A row with price "abc" therefore shows
                        // "0.00" followed by the unit.
                        bPrice = DivideUtils.divide(new BigDecimal(Double.parseDouble(rowsBean.getPrice())), 2);
                    } catch (Exception e) {
                        bPrice = new BigDecimal("0.00");
                    }
                    String sellUnit;
                    // The label is read from the static DivideUtils.unitCode as it stands after
                    // the divide call above. Codes 0 and 1 both give 万, and any other value gives
                    // 亿.
                    if (DivideUtils.unitCode == 0) {
                        sellUnit = "万";
                    } else if (DivideUtils.unitCode == 1) {
                        sellUnit = "万";
                    } else {
                        sellUnit = "亿";
                    }
                    // The BigDecimal is concatenated through its toString, so the text keeps
                    // whatever scale divide returned.
                    itemVO.setPrice(bPrice + sellUnit);
                    // The unit price text is inserted as received, without parsing or rounding,
                    // between full-width brackets.
                    itemVO.setuPrice("（" + rowsBean.getUnitPrice() + "万/m²）");
                } else {
                    BigDecimal bPrice = null;
                    try {
                        // Rounds half up to a whole number: "1234.5" gives 1235 and shows as
                        // "1235元", while "1234.4" gives 1234. A null price throws
                        // NullPointerException and non-numeric text throws NumberFormatException;
                        // both land in the catch and show "0元".
                        bPrice = new BigDecimal(rowsBean.getPrice()).setScale(0, BigDecimal.ROUND_HALF_UP);
                    } catch (Exception e) {
                        bPrice = new BigDecimal(0);
                    }
                    itemVO.setPrice(bPrice.toString() + "元");
                }

                // The room counts are ints, so unset values show as 0. Three bedrooms, two parlors
                // and one toilet give "3-2-1".
                itemVO.setFrame(rowsBean.getBedroomAmount() + "-" + rowsBean.getParlorAmount() + "-" + rowsBean.getToiletAmount());
                itemVO.setFitment(rowsBean.getFitmentTypeName());
                itemVO.setFloor(rowsBean.getFloor());
                // The size string is joined to m² unchanged, so "89.5" becomes "89.5m²".
                itemVO.setArea(rowsBean.getBuildingSize() + "m²");
                // The item's housePkid is taken from houseBillPkId.
                itemVO.setHousePkid(rowsBean.getHouseBillPkId());
                // A null or empty house id becomes "0", so the item never carries an empty id.
                itemVO.setHouseId(TextUtils.isEmpty(rowsBean.getHouseId()) ? "0" : rowsBean.getHouseId());
                // Tags are split on commas, so "a,b" gives two tags. String.split drops trailing
                // empty pieces, so "a,b," also gives two, while ",a" gives an empty first tag.
                // Null or empty tag text gives a zero-length array, never null.
                if (!TextUtils.isEmpty(rowsBean.getTag())) {
                    itemVO.setTags(rowsBean.getTag().split(","));
                } else itemVO.setTags(new String[0]);

                itemVO.setHouseDelcode(rowsBean.getHouseDelCode());

                // The building number comes from buildingName, not from the separate building_name
                // field.
                itemVO.setBuildingNo(rowsBean.getBuildingName());

                itemVOList.add(itemVO);
            });
        // The count is copied from the response's records value, not from the size of rows.
        listVO.setRecords(records);
        listVO.setList(itemVOList);

        return listVO;
    }

    /**
     * Holds one row of the list. Int fields default to 0 and string fields to null when never set.
     * transform's null and empty checks cover only price, delegation type, house id and tag.
     */
    public static class RowsBean {

        private String delcount;
        private String normalDelcode;
        private String buildingName;

        public String getBuildingName() {
            return buildingName;
        }

        public void setBuildingName(String buildingName) {
            this.buildingName = buildingName;
        }

        private String DEL_STATE;

        public String getDEL_STATE() {
            return DEL_STATE;
        }

        public void setDEL_STATE(String DEL_STATE) {
            this.DEL_STATE = DEL_STATE;
        }

        private String poollevel;

        public String getPoollevel() {
            return poollevel;
        }

        public void setPoollevel(String poollevel) {
            this.poollevel = poollevel;
        }

        private String tag;
        private String floor;
        private String soleDelcode;
        private String houRegTags;
        private String HouseId;
        private String BuildingSize;
        private String FitmentTypeName;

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

        public String getSoleDelcode() {
            return soleDelcode;
        }

        public void setSoleDelcode(String soleDelcode) {
            this.soleDelcode = soleDelcode;
        }

        public String getHouRegTags() {
            return houRegTags;
        }

        public void setHouRegTags(String houRegTags) {
            this.houRegTags = houRegTags;
        }

        public String getBuildingSize() {
            return BuildingSize;
        }

        public void setBuildingSize(String buildingSize) {
            BuildingSize = buildingSize;
        }

        public String getFitmentTypeName() {
            return FitmentTypeName;
        }

        public void setFitmentTypeName(String fitmentTypeName) {
            FitmentTypeName = fitmentTypeName;
        }

        /**
         * building_name is a field separate from buildingName, with its own accessors; transform
         * reads only buildingName.
         */
        public String getBuilding_name() {
            return building_name;
        }

        public void setBuilding_name(String building_name) {
            this.building_name = building_name;
        }

        private String building_name;

        public String getIshidden() {
            return ishidden;
        }

        public void setIshidden(String ishidden) {
            this.ishidden = ishidden;
        }

        private String ishidden;

        public String getNormalDelcode() {
            return normalDelcode;
        }

        public void setNormalDelcode(String normalDelcode) {
            this.normalDelcode = normalDelcode;
        }

        public String getExclusiveCount() {
            return exclusiveCount;
        }

        public void setExclusiveCount(String exclusiveCount) {
            this.exclusiveCount = exclusiveCount;
        }

        private String exclusiveCount;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        private String img;

        public int getBalconyAmount() {
            return BalconyAmount;
        }

        public void setBalconyAmount(int balconyAmount) {
            BalconyAmount = balconyAmount;
        }

        private int BalconyAmount;
        private String houseStatus;

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        private String state;

        public String getHouseStatus() {
            return houseStatus;
        }

        public void setHouseStatus(String houseStatus) {
            this.houseStatus = houseStatus;
        }

        public String getISFG() {
            return ISFG;
        }

        public void setISFG(String ISFG) {
            this.ISFG = ISFG;
        }

        private String ISFG;

        public String getHdflg() {
            return hdflg;
        }

        public void setHdflg(String hdflg) {
            this.hdflg = hdflg;
        }

        private String hdflg;

        public String getISSCHOOL() {
            return ISSCHOOL;
        }

        public void setISSCHOOL(String ISSCHOOL) {
            this.ISSCHOOL = ISSCHOOL;
        }

        public String getISSUBWAY() {
            return ISSUBWAY;
        }

        public void setISSUBWAY(String ISSUBWAY) {
            this.ISSUBWAY = ISSUBWAY;
        }

        private String ISSCHOOL;
        private String ISSUBWAY;

        public int getExplCount() {
            return explCount;
        }

        public void setExplCount(int explCount) {
            this.explCount = explCount;
        }

        private int explCount;

        public int getCookroomAmount() {
            return CookroomAmount;
        }

        public void setCookroomAmount(int cookroomAmount) {
            CookroomAmount = cookroomAmount;
        }

        private int CookroomAmount;

        public String getDelcount() {
            return delcount;
        }

        public void setDelcount(String delcount) {
            this.delcount = delcount;
        }

        public String getIsOnly() {
            return IsOnly;
        }

        public void setIsOnly(String isOnly) {
            IsOnly = isOnly;
        }

        public String getISTOWYEAR() {
            return ISTOWYEAR;
        }

        public void setISTOWYEAR(String ISTOWYEAR) {
            this.ISTOWYEAR = ISTOWYEAR;
        }

        private String IsOnly;
        private String ISTOWYEAR;

        public int getToiletAmount() {
            return ToiletAmount;
        }

        public void setToiletAmount(int toiletAmount) {
            ToiletAmount = toiletAmount;
        }

        private int ToiletAmount;

        public String getHouseDelCode() {
            return HouseDelCode;
        }

        public void setHouseDelCode(String houseDelCode) {
            HouseDelCode = houseDelCode;
        }

        public int getParlorAmount() {
            return ParlorAmount;
        }

        public void setParlorAmount(int parlorAmount) {
            ParlorAmount = parlorAmount;
        }

        private String HouseDelCode;
        private int ParlorAmount;

        public String getKeyCount() {
            return keyCount;
        }

        public void setKeyCount(String keyCount) {
            this.keyCount = keyCount;
        }

        private String keyCount;

        public String getEstateName() {
            return EstateName;
        }

        public void setEstateName(String estateName) {
            EstateName = estateName;
        }

        private String EstateName;

        public int getBedroomAmount() {
            return BedroomAmount;
        }

        public void setBedroomAmount(int bedroomAmount) {
            BedroomAmount = bedroomAmount;
        }

        private int BedroomAmount;

        public String getHouseId() {
            return HouseId;
        }

        public void setHouseId(String houseId) {
            HouseId = houseId;
        }

        public String getUnitPrice() {
            return UnitPrice;
        }

        public void setUnitPrice(String unitPrice) {
            UnitPrice = unitPrice;
        }

        public String getISPAIMAI() {
            return ISPAIMAI;
        }

        public void setISPAIMAI(String ISPAIMAI) {
            this.ISPAIMAI = ISPAIMAI;
        }

        public String getPrice() {
            return Price;
        }

        public void setPrice(String price) {
            Price = price;
        }

        public String getDelegationType() {
            return DelegationType;
        }

        public void setDelegationType(String delegationType) {
            DelegationType = delegationType;
        }

        public String getIsFiveYear() {
            return IsFiveYear;
        }

        public void setIsFiveYear(String isFiveYear) {
            IsFiveYear = isFiveYear;
        }

        public String getRentTimeEnd() {
            return rentTimeEnd;
        }

        public void setRentTimeEnd(String rentTimeEnd) {
            this.rentTimeEnd = rentTimeEnd;
        }

        private String UnitPrice;
        private String ISPAIMAI;
        private String Price;
        private String DelegationType;
        private String IsFiveYear;
        private String rentTimeEnd;

        public String getHouseBillPkId() {
            return houseBillPkId;
        }

        public void setHouseBillPkId(String houseBillPkId) {
            this.houseBillPkId = houseBillPkId;
        }

        private String houseBillPkId;

    }
}
