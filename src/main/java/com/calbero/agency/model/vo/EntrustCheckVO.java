/*
 * Check result combining a success flag and message with an AddHouseInfoVO and a list of contacts;
 * unlike that house info class, it does not implement Serializable.
 */
package com.calbero.agency.model.vo;

import java.util.List;

/**
 * 委托核查结果：房屋信息与联系人
 */
public class EntrustCheckVO {
    private boolean success;
    private String message;
    private AddHouseInfoVO houseInfoVO;
    /**
     * contactVOS is null until set, so readers must handle a missing list separately from an empty
     * one.
     */
    private List<ContactVO> contactVOS;

    public boolean isSuccess() { return success; }
    public void setSuccess(boolean success) { this.success = success; }
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    public AddHouseInfoVO getHouseInfoVO() { return houseInfoVO; }
    public void setHouseInfoVO(AddHouseInfoVO houseInfoVO) { this.houseInfoVO = houseInfoVO; }
    public List<ContactVO> getContactVOS() { return contactVOS; }
    public void setContactVOS(List<ContactVO> contactVOS) { this.contactVOS = contactVOS; }
}
