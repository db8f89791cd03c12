/*
 * sessionUser reuses LoginResultDTO's nested SessionUserBean, so a job switch returns the same
 * user shape as login.
 */
package com.calbero.agency.model.dto;

/**
 * 切换岗位的结果：ismultiJob 为 -1 表示切换失败
 */
public class ChangeJobDTO {
    private int ismultiJob;
    private LoginResultDTO.SessionUserBean sessionUser;

    public int getIsmultiJob() { return ismultiJob; }
    public LoginResultDTO.SessionUserBean getSessionUser() { return sessionUser; }
}
