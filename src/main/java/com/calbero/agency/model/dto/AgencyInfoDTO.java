/*
 * Server-side agent record. transform converts it into an AgencyInfoVO, copying all seven fields
 * one to one. LPCustAccompanyModel.transform builds the same VO from stored rows, so both sources
 * produce one display type.
 */
package com.calbero.agency.model.dto;

import com.calbero.agency.inter.Mapper;
import com.calbero.agency.model.vo.AgencyInfoVO;

/**
 * 经纪人（陪看人/分配对象）列表的一项
 */
public class AgencyInfoDTO implements Mapper<AgencyInfoVO> {
    private String userId;
    private String name;
    private String jobCode;
    private String jobName;
    private String orgId;
    private String orgName;
    private String parentOrgId;

    @Override
    public AgencyInfoVO transform() {
        AgencyInfoVO vo = new AgencyInfoVO();
        vo.setUserId(userId);
        vo.setName(name);
        vo.setJobCode(jobCode);
        vo.setJobName(jobName);
        vo.setOrgId(orgId);
        vo.setOrgName(orgName);
        vo.setParentOrgId(parentOrgId);
        return vo;
    }
}
