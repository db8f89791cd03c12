/*
 * Carries one page of house results: paging numbers, a record count, and a list of house rows
 * defined by the nested HouseItemVO. Data comes in only through setters, and the class enforces no
 * rules between its fields. The nested class holds each row's text fields, counts, flags and
 * selection state. Several of its fields are reached through accessors whose names differ from the
 * field names, so check the accessor, not the field, when tracing where a value is read or
 * written.
 */
package com.calbero.agency.model.vo;

import java.util.List;

public class HouseListVO {
    /**
     * Ints that default to 0 when unset; nothing here checks currentPage against totalPage.
     */
    private int totalPage;//分页找房使用
    private int records;//浏览过的房源数
    private int currentPage;//分页找房使用
    /**
     * Refers to the nested HouseListVO.HouseItemVO below, not the top-level HouseItemVO of this
     * package, because a member class shadows a same-named package type inside its enclosing
     * class.
     */
    private List<HouseItemVO> houses;

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public int getRecords() {
        return records;
    }

    public void setRecords(int records) {
        this.records = records;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public List<HouseItemVO> getHouses() {
        return houses;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later edits to that list show through
     * getHouses.
     */
    public void setHouses(List<HouseItemVO> rows) {
        this.houses = rows;
    }

    /**
     * Row type for houses. It is static, so rows can be created without a HouseListVO instance.
     * All text values, including price and square, are kept as strings, and the fields are
     * independent, so setting one never updates another.
     */
    public static class HouseItemVO{
        private String addr;		//地址
        private String square;		//面积
        /**
         * Text, unlike the numeric total price of the top-level HouseItemVO.
         */
        private String price;		//单价
        private String imgurl;		//图片
        private String updateTime;//挂牌时间
        private String title;
        private String descTag;		//标签
        private String fitmentTypeName;//装修类型
        private String rooms;// 室厅卫
        private String houseDelCode;//房源委托编号
        private String taskTime;//房源录入时间
        /**
         * Four separate count strings kept apart from the combined rooms text; nothing recomputes
         * one from the other.
         */
        private String bedroomAmount;//室
        private String parlorAmount;//厅
        private String cookroomAmount;//厨
        private String toiletAmount;//卫
        /**
         * Both pool times stay as text; the remaining time is not computed here from poolActTime.
         */
        private String poolActTime;//申请时间
        private String poolTimeRestul;//剩余时间
        private String taskBy;//上报人
        /**
         * Selection flag for batch actions, false until setChecked is called.
         */
        private boolean isChecked;
        //过来90天标识
        private boolean ishidden;
        private String propertyRightID;
        private String houseId;
        public String getBuildingName() {
            return buildingName;
        }

        public void setBuildingName(String buildingName) {
            this.buildingName = buildingName;
        }

        private String buildingName;
        private String browseDate;
        /**
         * Ints that read 0 until set.
         */
        private int followCount;// 跟进次数
        private int daikanCount;// 带看次数

        public String getPoolActTime() {
            return poolActTime;
        }

        public void setPoolActTime(String poolActTime) {
            this.poolActTime = poolActTime;
        }

        public String getFitmentTypeName() {
            return fitmentTypeName;
        }

        public void setFitmentTypeName(String fitmentTypeName) {
            this.fitmentTypeName = fitmentTypeName;
        }

        /**
         * The getter is isHidden while the setter is setIshidden; both use the ishidden field,
         * which is false by default.
         */
        public boolean isHidden() {
            return ishidden;
        }

        public void setIshidden(boolean ishidden) {
            this.ishidden = ishidden;
        }
        public String getBuilding_name() {
            return building_name;
        }

        public void setBuilding_name(String building_name) {
            this.building_name = building_name;
        }
        /**
         * Kept apart from buildingName and has its own getBuilding_name and setBuilding_name, so
         * writing one name leaves the other unchanged.
         */
        private String building_name;
        private String area;// 地区
        /**
         * Read and written as getDealType and setDealType, without the m prefix.
         */
        private String mDealType;//交易类型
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
        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getTaskBy() {
            return taskBy;
        }

        public void setTaskBy(String taskBy) {
            this.taskBy = taskBy;
        }
        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
        public String getTaskTime() {
            return taskTime;
        }

        public void setTaskTime(String taskTime) {
            this.taskTime = taskTime;
        }

        public String getPoolTimeRestul() {
            return poolTimeRestul;
        }

        public void setPoolTimeRestul(String poolTimeRestul) {
            this.poolTimeRestul = poolTimeRestul;
        }

        /**
         * Written by both setOnline and setIsOnline, so either call changes what isOnline returns.
         */
        private  boolean isOnline;
        public void setOnline(boolean online) {
            isOnline = online;
        }
        public String getPropertyRightID() {
            return propertyRightID;
        }

        public void setPropertyRightID(String propertyRightID) {
            this.propertyRightID = propertyRightID;
        }
        public String getHouseDelCode() {
            return houseDelCode;
        }

        public void setHouseDelCode(String houseDelCode) {
            this.houseDelCode = houseDelCode;
        }
        /**
         * A text id, unlike the boxed Long houseId in HouExpVO.
         */
        public String getHouseId() {
            return houseId;
        }

        public void setHouseId(String houseId) {
            this.houseId = houseId;
        }
        public boolean isOnline() {
            return isOnline;
        }

        public void setIsOnline(boolean online) {
            isOnline = online;
        }



        public String getAddr() {
            return addr;
        }
        public void setAddr(String addr) {
            this.addr = addr;
        }
        public String getImgurl() {
            return imgurl;
        }
        public void setImgurl(String imgurl) {
            this.imgurl = imgurl;
        }
        public boolean isChecked() {
            return isChecked;
        }

        public void setChecked(boolean checked) {
            isChecked = checked;
        }

        public String getBrowseDate() {
            return browseDate;
        }

        public void setBrowseDate(String browseDate) {
            this.browseDate = browseDate;
        }

        /**
         * Returns the stored text as is; no unit or format conversion happens here.
         */
        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
        public String getRooms() {
            return rooms;
        }

        public void setRooms(String rooms) {
            this.rooms = rooms;
        }

        public String getSquare() {
            return square;
        }

        public void setSquare(String square) {
            this.square = square;
        }
        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }
        public String getDescTag() {
            return descTag;
        }

        public void setDescTag(String descTag) {
            this.descTag = descTag;
        }

        public int getFollowCount() {
            return followCount;
        }

        public void setFollowCount(int followCount) {
            this.followCount = followCount;
        }

        public int getDaikanCount() {
            return daikanCount;
        }

        public void setDaikanCount(int daikanCount) {
            this.daikanCount = daikanCount;
        }

        public String getDealType() {
            return mDealType;
        }

        public void setDealType(String dealType) {
            mDealType = dealType;
        }
    }
}
