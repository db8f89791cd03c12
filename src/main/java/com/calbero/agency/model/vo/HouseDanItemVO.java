/*
 * Serializable listing card for one house with its ids and delegation code, name, building number,
 * an image, frame, area, floor, total and unit price, fitment, status, a tag array, a checked flag
 * and an attached TCmLookAccompany.
 */
package com.calbero.agency.model.vo;

import com.calbero.agency.model.request.TCmLookAccompany;

import java.io.Serializable;

/**
 * 房单中的一套房源
 */
public class HouseDanItemVO implements Serializable {
    private String houseId;
    private String housePkid;
    private String houseDelcode;
    private String name;
    private String buildingNo;
    private String img;
    private String frame;
    private String area;
    private String floor;
    private String price;
    /**
     * uPrice is held apart from price and area and is not computed from them, so the three can
     * disagree if callers set them inconsistently.
     */
    private String uPrice;
    private String fitment;
    private String status;
    /**
     * The array is stored by reference and not copied, so later writes to the caller's array
     * appear here; it stays null until set.
     */
    private String[] tags;
    /**
     * checked is a plain flag that defaults to false.
     */
    private boolean checked;
    /**
     * The accompany object is shared with the caller, not copied.
     */
    private TCmLookAccompany agency;

    public String getHouseId() { return houseId; }
    public void setHouseId(String houseId) { this.houseId = houseId; }
    public String getHousePkid() { return housePkid; }
    public void setHousePkid(String housePkid) { this.housePkid = housePkid; }
    public String getHouseDelcode() { return houseDelcode; }
    public void setHouseDelcode(String houseDelcode) { this.houseDelcode = houseDelcode; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getBuildingNo() { return buildingNo; }
    public void setBuildingNo(String buildingNo) { this.buildingNo = buildingNo; }
    public String getImg() { return img; }
    public void setImg(String img) { this.img = img; }
    public String getFrame() { return frame; }
    public void setFrame(String frame) { this.frame = frame; }
    public String getArea() { return area; }
    public void setArea(String area) { this.area = area; }
    public String getFloor() { return floor; }
    public void setFloor(String floor) { this.floor = floor; }
    public String getPrice() { return price; }
    public void setPrice(String price) { this.price = price; }
    /**
     * The lowercase u after get makes the JavaBeans property name uPrice; renaming the method
     * getUPrice would change that property name to UPrice.
     */
    public String getuPrice() { return uPrice; }
    public void setuPrice(String uPrice) { this.uPrice = uPrice; }
    public String getFitment() { return fitment; }
    public void setFitment(String fitment) { this.fitment = fitment; }
    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
    public String[] getTags() { return tags; }
    public void setTags(String[] tags) { this.tags = tags; }
    public boolean isChecked() { return checked; }
    public void setChecked(boolean checked) { this.checked = checked; }
    public TCmLookAccompany getAgency() { return agency; }
    public void setAgency(TCmLookAccompany agency) { this.agency = agency; }
}
