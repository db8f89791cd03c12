/*
 * Request body built field by field through setters. It has no getters, so nothing in this class
 * reads the values back.
 */
package com.calbero.agency.model.entity;

/**
 * 申请视频通信id的请求体
 */
public class VideoEntity {
    private String appDomain;
    private String appSide;
    private String businessType;
    private String groupId;
    private String uploadBy;
    /**
     * var1 to var3 are generic extra string slots; this class gives them no meaning.
     */
    private String var1;
    private String var2;
    private String var3;

    public void setAppDomain(String appDomain) { this.appDomain = appDomain; }
    public void setAppSide(String appSide) { this.appSide = appSide; }
    public void setBusinessType(String businessType) { this.businessType = businessType; }
    public void setGroupId(String groupId) { this.groupId = groupId; }
    public void setUploadBy(String uploadBy) { this.uploadBy = uploadBy; }
    public void setVar1(String var1) { this.var1 = var1; }
    public void setVar2(String var2) { this.var2 = var2; }
    public void setVar3(String var3) { this.var3 = var3; }
}
