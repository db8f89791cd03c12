/*
 * Holds one record's ids, customer code, name, several time values kept as text, a status number,
 * a comment, a rating and a list of houses. Everything is stored as given: the times are Strings,
 * so nothing parses them or checks that startTime, endTime and timeDuring agree.
 */
package com.calbero.agency.model.vo;

import java.io.Serializable;
import java.util.List;

/**
 * 在线约看的一张约转带单
 */
public class OlYuekanYzdVO implements Serializable {
    private String pkid;
    private String lookPlanId;
    private String code;
    private String custCode;
    private String name;
    private String custTime;
    private String startTime;
    private String endTime;
    private String timeDuring;
    /**
     * An int, so an object that was never given a status reads 0 from getStatus, not null.
     */
    private int status;
    private String comment;
    private String rating;
    private String diaozu;
    /**
     * The setter stores the caller's list reference and the getter returns that same reference, so
     * changes made through either side show in this object; null stays null.
     */
    private List<OlYuekanHouseVO> houseVOList;

    public String getPkid() { return pkid; }
    public void setPkid(String pkid) { this.pkid = pkid; }
    public String getLookPlanId() { return lookPlanId; }
    public void setLookPlanId(String lookPlanId) { this.lookPlanId = lookPlanId; }
    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public String getCustCode() { return custCode; }
    public void setCustCode(String custCode) { this.custCode = custCode; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getCustTime() { return custTime; }
    public void setCustTime(String custTime) { this.custTime = custTime; }
    public String getStartTime() { return startTime; }
    public void setStartTime(String startTime) { this.startTime = startTime; }
    public String getEndTime() { return endTime; }
    public void setEndTime(String endTime) { this.endTime = endTime; }
    public String getTimeDuring() { return timeDuring; }
    public void setTimeDuring(String timeDuring) { this.timeDuring = timeDuring; }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    public String getComment() { return comment; }
    public void setComment(String comment) { this.comment = comment; }
    public String getRating() { return rating; }
    public void setRating(String rating) { this.rating = rating; }
    public String getDiaozu() { return diaozu; }
    public void setDiaozu(String diaozu) { this.diaozu = diaozu; }
    public List<OlYuekanHouseVO> getHouseVOList() { return houseVOList; }
    public void setHouseVOList(List<OlYuekanHouseVO> houseVOList) { this.houseVOList = houseVOList; }
}
