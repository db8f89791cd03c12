/*
 * lookHouNum is held as a String, so any numeric limit has to be parsed wherever it is used.
 */
package com.calbero.agency.model.dto;

/**
 * 客源需求类型（带看前查询）：content 为需求类型，lookHouNum 为单次带看房源上限
 */
public class CustDemandDTO {
    private boolean success;
    private String content;
    private String lookHouNum;

    public boolean isSuccess() { return success; }
    public String getContent() { return content; }
    public String getLookHouNum() { return lookHouNum; }
}
