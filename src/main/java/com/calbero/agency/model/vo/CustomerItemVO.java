/*
 * Represents one customer row for list screens and batch actions, holding text fields, a VIP flag
 * and a per-item selection flag. It implements MultiItemEntity from the
 * BaseRecyclerViewAdapterHelper library, which a multi-type adapter uses to pick a layout, and
 * reports its type through getItemType. That type is not stored: it is computed from demandType on
 * each call, so setDemandType is the only way to move a row between the two types.
 */
package com.calbero.agency.model.vo;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class CustomerItemVO implements MultiItemEntity{

    /**
     * Values returned by getItemType: 0 marks a row that has a demand type, and 1 marks a row
     * without one.
     */
    public static final int TYPE_VALID = 0;
    public static final int TYPE_POTENTIAL = 1;
    private String name;//客源名称
    private String pkid;//客源ID
    private String createTime;//录入时间
    private String ownerOrg;//业主所属门店
    private String ownerName;//业主
    /**
     * Also decides getItemType, so null or empty text makes the row TYPE_POTENTIAL.
     */
    private String demandType;//求购求租
    private boolean isVip;//vip客户
    private String diaogongTime;//调公时间
    private String custCode;//客源编号
    /**
     * Selection flag for batch operations; it lives only in this object and is not derived from
     * any other field.
     */
    private boolean isChecked;//批量操作多选
    private boolean isCopy;
    private String priceInterval;//价格区间
    private String areaInterval;//面积区间
    private String roomInterval;//房型区间
    private String district;//地区
    private String demandDescribe;//需求描述
    /**
     * Times stay as strings; nothing here parses or orders them.
     */
    private String daikanTime;//最后带看时间
    private String genjinTime;//最后跟进时间


    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public boolean isCopy() {
        return isCopy;
    }

    public void setCopy(boolean copy) {
        isCopy = copy;
    }

    public String getPkid() {
        return pkid;
    }

    public void setPkid(String pkid) {
        this.pkid = pkid;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getCustCode() {
        return custCode;
    }

    public void setCustCode(String custCode) {
        this.custCode = custCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDiaogongTime() {
        return diaogongTime;
    }

    public void setDiaogongTime(String diaogongTime) {
        this.diaogongTime = diaogongTime;
    }

    public boolean isVip() {
        return isVip;
    }

    public void setVip(boolean vip) {
        isVip = vip;
    }

    public String getDemandType() {
        return demandType;
    }

    public void setDemandType(String demandType) {
        this.demandType = demandType;
    }

    public String getPriceInterval() {
        return priceInterval;
    }

    public void setPriceInterval(String priceInterval) {
        this.priceInterval = priceInterval;
    }

    public String getAreaInterval() {
        return areaInterval;
    }

    public void setAreaInterval(String areaInterval) {
        this.areaInterval = areaInterval;
    }

    public String getRoomInterval() {
        return roomInterval;
    }

    public void setRoomInterval(String roomInterval) {
        this.roomInterval = roomInterval;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getDemandDescribe() {
        return demandDescribe;
    }

    public void setDemandDescribe(String demandDescribe) {
        this.demandDescribe = demandDescribe;
    }

    public String getDaikanTime() {
        return daikanTime;
    }

    public void setDaikanTime(String daikanTime) {
        this.daikanTime = daikanTime;
    }

    public String getGenjinTime() {
        return genjinTime;
    }

    public void setGenjinTime(String genjinTime) {
        this.genjinTime = genjinTime;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public String getOwnerOrg() {
        return ownerOrg;
    }

    public void setOwnerOrg(String ownerOrg) {
        this.ownerOrg = ownerOrg;
    }


    /**
     * Checks demandType on every call. Null or "" gives TYPE_POTENTIAL (1), while any non-empty
     * text such as "求租" gives TYPE_VALID (0). TextUtils.isEmpty tests only for null or zero
     * length, so a string of spaces still counts as valid.
     */
    @Override
    public int getItemType() {
        return  TextUtils.isEmpty(demandType) ? TYPE_POTENTIAL : TYPE_VALID;
    }
}
