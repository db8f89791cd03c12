/*
 * Keys for passing data between activities, and integer codes for starting activities for a result
 * and for replying to them.
 */
package com.calbero.agency.constant;

/**
 * 通用的constant
 */
public class ExtraConstant {
    //activity页面传递
    public static final String ACT_ADD_CONTACT = "add_contact";
    public static final String ACT_MODIFY_CONTACT = "modify_contact";
    public static final String ACT_TODAY_REC = "today_record";
    public static final String ACT_HOUSE_REC = "house_record";//改变房源信息
    public static final String ACT_ADD_SECONDHOUSE = "addSecondHouse";
    //请求码
    public static final int REQ_ADD_CUS = 99;
    /**
     * ADD_RECORD and MODIFY_RECORD sit outside the 2xx series, so a check by range would miss
     * them.
     */
    public static final int ADD_RECORD = 1;//请求添加、编辑记录
    public static final int MODIFY_RECORD = 2;
    public static final int REQ_ADD_PIC = 200;//请求添加图片(实勘)
    public static final int REQ_ADD_GENJIN = 201;//请求添加(过程)跟进
    public static final int REQ_TAKE_PHOTO = 202;//重拍图片
    public static final int REQ_SELECT_PHOTO = 203;//重选图片
    public static final int REQ_EDIT_PHOTO = 204;//重新编辑图片
    public static final int REQ_HOUSE_MORE = 205;//首页跳转到房源更多列表
    public static final int REQ_HOUSE_SEARCH = 206;  //从房源列表到搜索页
    public static final int REQ_HOUSE_HISTORY = 207;  //保留房源的上一页数据,返回时使用
    public static final int RES_DELETE_PHOTO = 208; //编辑图片时,删除图片,通知集合和上个页面
    public static final int RES_SAVE_PHOTO = 209; //保存编辑好的图片,更新到集合和上一个页面
    public static final int CHANGE_JOB=210;//切换身份
    /**
     * 选人页请求码
     */
    public static final int REQ_CHOOSE_PEOPLE = 301;
}
