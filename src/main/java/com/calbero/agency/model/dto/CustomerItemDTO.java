/*
 * Maps one customer list entry into a CustomerItemVO for display. transform copies name, codes,
 * price, area and room ranges, the description and agent fields directly. It translates reqType
 * through the inverse of MapData.mapCusDemandType and reformats the last viewing and last
 * follow-up times to month-day, and the creation time to year-month-day, via TimeUtils. It picks
 * area or districtCode for the district and derives the VIP and in-pool flags from string codes.
 */
package com.calbero.agency.model.dto;

import android.text.TextUtils;

import com.calbero.agency.constant.MapData;
import com.calbero.agency.inter.Mapper;
import com.calbero.agency.model.vo.CustomerItemVO;
import com.calbero.agency.utils.TimeUtils;

import java.text.SimpleDateFormat;

/**
 * 单个客源数据
 */
public class CustomerItemDTO implements Mapper<CustomerItemVO> {

    private String custCode;
    /**
     * A string code in which "0" means not VIP. A null value leaves the VO's VIP flag untouched.
     */
    private String isVip;
    private String name;
    private String reqType;
    private String selfDescription;
    private String price;
    private String area;
    private String custlookLastTime;//最近一次带看时间，为空则不显示
    private String trackLastTime;//最近一次跟进时间，为空则不显示
    private String poolTimeResult;//最近一次掉公时间
    private String createTime;
    private String agentName;
    private String districtCode;
    private String fromToRoom;
    private String agentGroup;
    private String acreage;
    private String other;
    private String pkid;
    private String custReqType;
    private String frame;
    private String relativeDate;
    private String isInpool;//1-是

    @Override
    public CustomerItemVO transform() {
        CustomerItemVO vo = new CustomerItemVO();
        vo.setName(name);
        vo.setPkid(pkid);
        // Unlike CustomerDetailDTO, a null isVip skips the setter, so the VO keeps its default
        // instead of being set to false. Any non-null value other than "0", including "", marks
        // the customer as VIP.
        if (isVip != null) {
            vo.setVip(!isVip.equals("0"));
        }
        // An empty or null reqType yields "" without touching the map. Any other value is looked
        // up in the inverse of MapData.mapCusDemandType.
        vo.setDemandType(TextUtils.isEmpty(reqType) ? "" : MapData.mapCusDemandType.inverse().get(reqType));
        vo.setPriceInterval(price);
        vo.setAreaInterval(acreage);
        vo.setRoomInterval(fromToRoom);
        vo.setDemandDescribe(selfDescription);
        // Only the month and day are kept: a viewing time that TimeUtils parses as March 5 shows
        // as "03-05", and an empty value shows as "".
        vo.setDaikanTime(TextUtils.isEmpty(custlookLastTime) ? "" : TimeUtils.date2String(TimeUtils.string2Date(custlookLastTime), new SimpleDateFormat("MM-dd")));
        // Applies the same month-day rule as the viewing time to the last follow-up time.
        vo.setGenjinTime(TextUtils.isEmpty(trackLastTime) ? "" : TimeUtils.date2String(TimeUtils.string2Date(trackLastTime), new SimpleDateFormat("MM-dd")));
        vo.setCustCode(custCode);
        vo.setOwnerName(agentName);
        vo.setOwnerOrg(agentGroup);
        vo.setDiaogongTime(poolTimeResult);
        // The area name is preferred; the district code is the fallback, and "" when both are empty.
        vo.setDistrict(!TextUtils.isEmpty(area) ? area : TextUtils.isEmpty(districtCode) ? "" : districtCode);
        // Putting the literal first makes a null isInpool read as false. Only the exact string "1"
        // sets the copy flag.
        vo.setCopy("1".equals(isInpool));

        // Only null is skipped here, unlike the isEmpty checks above, so an empty createTime is
        // still handed to string2Date. A skipped value leaves the VO's create time unset.
        if (createTime != null) {
            vo.setCreateTime(TimeUtils.date2String(TimeUtils.string2Date(createTime), new SimpleDateFormat("yyyy-MM-dd")));
        }

        return vo;
    }



    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getIsInpool() {
        return isInpool;
    }

    public void setIsInpool(String isInpool) {
        this.isInpool = isInpool;
    }

    public String getSelfDescription() {
        return selfDescription;
    }

    public void setSelfDescription(String selfDescription) {
        this.selfDescription = selfDescription;
    }

    public String getTrackLastTime() {
        return trackLastTime;
    }

    public void setTrackLastTime(String trackLastTime) {
        this.trackLastTime = trackLastTime;
    }

    public String getCustlookLastTime() {
        return custlookLastTime;
    }

    public void setCustlookLastTime(String custlookLastTime) {
        this.custlookLastTime = custlookLastTime;
    }

    public String getPoolTimeResult() {
        return poolTimeResult;
    }

    public void setPoolTimeResult(String poolTimeResult) {
        this.poolTimeResult = poolTimeResult;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getFromToRoom() {
        return fromToRoom;
    }

    public void setFromToRoom(String fromToRoom) {
        this.fromToRoom = fromToRoom;
    }

    public String getOther() {
        return other;
    }

    public void setOther(String other) {
        this.other = other;
    }

    public String getPkid() {
        return pkid;
    }

    public void setPkid(String pkid) {
        this.pkid = pkid;
    }

    public String getDistrictCode() {
        return districtCode;
    }

    public void setDistrictCode(String districtCode) {
        this.districtCode = districtCode;
    }

    public String getCustReqType() {
        return custReqType;
    }

    public void setCustReqType(String custReqType) {
        this.custReqType = custReqType;
    }

    public String getAcreage() {
        return acreage;
    }

    public void setAcreage(String acreage) {
        this.acreage = acreage;
    }

    public String getAgentName() {
        return agentName;
    }

    public void setAgentName(String agentName) {
        this.agentName = agentName;
    }

    public String getAgentGroup() {
        return agentGroup;
    }

    public void setAgentGroup(String agentGroup) {
        this.agentGroup = agentGroup;
    }

    public String getCustCode() {
        return custCode;
    }

    public void setCustCode(String custCode) {
        this.custCode = custCode;
    }

    public String getIsVip() {
        return isVip;
    }

    public void setIsVip(String isVip) {
        this.isVip = isVip;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRelativeDate() {
        return relativeDate;
    }

    public void setRelativeDate(String relativeDate) {
        this.relativeDate = relativeDate;
    }

    public String getReqType() {
        return reqType;
    }

    public void setReqType(String reqType) {
        this.reqType = reqType;
    }

    public String getFrame() {
        return frame;
    }

    public void setFrame(String frame) {
        this.frame = frame;
    }
}
