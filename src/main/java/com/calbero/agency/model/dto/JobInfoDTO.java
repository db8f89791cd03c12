/*
 * Read-only holder for one job of an employee: ids, codes and names for the job and its
 * organisation, plus a flag marking the main job.
 */
package com.calbero.agency.model.dto;

/**
 * 员工的一个岗位
 */
public class JobInfoDTO {
    private String jobId;
    private String jobCode;
    private String jobName;
    private String orgId;
    private String orgName;
    private boolean main;

    public String getJobId() { return jobId; }
    public String getJobCode() { return jobCode; }
    public String getJobName() { return jobName; }
    public String getOrgId() { return orgId; }
    public String getOrgName() { return orgName; }
    public boolean isMain() { return main; }
}
