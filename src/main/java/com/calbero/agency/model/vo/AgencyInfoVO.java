/*
 * Serializable description of one agent user: id, name, job code and name, and the organisation id
 * and name plus a parent organisation id, all readable and writable.
 */
package com.calbero.agency.model.vo;

import java.io.Serializable;

/**
 * 经纪人（陪看人/分配对象）
 */
public class AgencyInfoVO implements Serializable {
    private String userId;
    private String name;
    private String jobCode;
    private String jobName;
    /**
     * Only the parent's id is held, not its name; nothing checks that parentOrgId differs from
     * orgId or refers to a known organisation.
     */
    private String orgId;
    private String orgName;
    private String parentOrgId;

    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getJobCode() { return jobCode; }
    public void setJobCode(String jobCode) { this.jobCode = jobCode; }
    public String getJobName() { return jobName; }
    public void setJobName(String jobName) { this.jobName = jobName; }
    public String getOrgId() { return orgId; }
    public void setOrgId(String orgId) { this.orgId = orgId; }
    public String getOrgName() { return orgName; }
    public void setOrgName(String orgName) { this.orgName = orgName; }
    public String getParentOrgId() { return parentOrgId; }
    public void setParentOrgId(String parentOrgId) { this.parentOrgId = parentOrgId; }
}
