/*
 * Carries one house's identifiers, estate and building names and an image string as String fields
 * with matching getters and setters and no validation.
 */
package com.calbero.agency.model.vo;

import java.io.Serializable;

/**
 * 在线约看中的一套房源
 */
public class OlYuekanHouseVO implements Serializable {
    private String pkid;
    private String houseId;
    private String houseDelCode;
    private String estateName;
    private String buildingName;
    private String img;

    public String getPkid() { return pkid; }
    public void setPkid(String pkid) { this.pkid = pkid; }
    public String getHouseId() { return houseId; }
    public void setHouseId(String houseId) { this.houseId = houseId; }
    public String getHouseDelCode() { return houseDelCode; }
    public void setHouseDelCode(String houseDelCode) { this.houseDelCode = houseDelCode; }
    public String getEstateName() { return estateName; }
    public void setEstateName(String estateName) { this.estateName = estateName; }
    public String getBuildingName() { return buildingName; }
    public void setBuildingName(String buildingName) { this.buildingName = buildingName; }
    public String getImg() { return img; }
    public void setImg(String img) { this.img = img; }
}
