/*
 * LitePal row that remembers an accompanying agent picked by the logged-in user. It is stored
 * together with that user's userId and a createTime. transform turns a saved row into the same
 * AgencyInfoVO shape that AgencyInfoDTO builds from server data, so agents from either source end
 * up as one type.
 */
package com.calbero.agency.model.dao;

import com.calbero.agency.inter.Mapper;
import com.calbero.agency.model.vo.AgencyInfoVO;
import org.litepal.crud.DataSupport;

import java.util.Date;

/**
 * 最近选过的陪看人；userId 为当前登录人
 */
public class LPCustAccompanyModel extends DataSupport implements Mapper<AgencyInfoVO> {
    /**
     * Owner of the row, meaning the current user. It is not copied by transform; the agent's own
     * id is kept in agencyUserId.
     */
    private String userId;
    private String agencyUserId;
    private String agencyName;
    private String jobCode;
    private String jobName;
    private String orgId;
    private String orgName;
    private String parentOrgId;
    private Date createTime;

    @Override
    public AgencyInfoVO transform() {
        // agencyUserId and agencyName map to the VO's userId and name. The row's userId and
        // createTime are left out of the VO.
        AgencyInfoVO vo = new AgencyInfoVO();
        vo.setUserId(agencyUserId);
        vo.setName(agencyName);
        vo.setJobCode(jobCode);
        vo.setJobName(jobName);
        vo.setOrgId(orgId);
        vo.setOrgName(orgName);
        vo.setParentOrgId(parentOrgId);
        return vo;
    }

    public void setUserId(String userId) { this.userId = userId; }
    public void setAgencyUserId(String agencyUserId) { this.agencyUserId = agencyUserId; }
    public void setAgencyName(String agencyName) { this.agencyName = agencyName; }
    public void setJobCode(String jobCode) { this.jobCode = jobCode; }
    public void setJobName(String jobName) { this.jobName = jobName; }
    public void setOrgId(String orgId) { this.orgId = orgId; }
    public void setOrgName(String orgName) { this.orgName = orgName; }
    public void setParentOrgId(String parentOrgId) { this.parentOrgId = parentOrgId; }
    public void setCreateTime(Date createTime) { this.createTime = createTime; }
}
