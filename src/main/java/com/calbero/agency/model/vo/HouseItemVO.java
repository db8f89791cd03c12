/*
 * Models one house card whose values all arrive through a single constructor, plus a selection
 * flag that the constructor leaves false. It is a distinct type from the nested
 * HouseListVO.HouseItemVO, which keeps price and square as strings and can be created with no
 * arguments.
 */
package com.calbero.agency.model.vo;

public class HouseItemVO {
    private String buildingName;
    /**
     * A double, unlike the string price in HouseListVO.HouseItemVO, so formatting for display is
     * left to the caller.
     */
    private double price;// 总价（单位：万元）
    private String rooms;// 室厅卫
    private float square;// 面积
    private String area;// 地区
    private String cover;// 封面图
    /**
     * The tag text is passed in whole; nothing here builds it from followCount or daikanCount.
     */
    private String descTag;// 描述标签，空闲房；三天内跟进：n次
    private int followCount;// 跟进次数
    private int daikanCount;// 带看次数
    private boolean isChecked;
    private String browseDate;

    /**
     * The only constructor sets ten of the eleven fields, so an instance cannot be created without
     * passing all of them, and isChecked always starts false.
     */
    public HouseItemVO(String buildingName,double price, String rooms, float square, String area,
                       String cover, String descTag,
                        int followCount, int daikanCount, String browseDate) {
        this.buildingName = buildingName;
        this.price = price;
        this.rooms = rooms;
        this.square = square;
        this.area = area;
        this.cover = cover;
        this.descTag = descTag;
        this.followCount = followCount;
        this.daikanCount = daikanCount;
        this.browseDate = browseDate;
    }
    /**
     * Selection state is changed through setChecked after construction and is not part of the
     * constructor.
     */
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
    public String getBuildingName() {
        return buildingName;
    }

    public void setBuildingName(String buildingName) {
        this.buildingName = buildingName;
    }
    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getRooms() {
        return rooms;
    }

    public void setRooms(String rooms) {
        this.rooms = rooms;
    }

    public float getSquare() {
        return square;
    }

    public void setSquare(float square) {
        this.square = square;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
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

}
