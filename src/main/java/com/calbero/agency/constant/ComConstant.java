/*
 * Shared String constants used as codes and keys: job-position codes, customer pool flags, sale
 * and rent markers, bus keys, dictionary codes for deal, house and order states, guide-page flag
 * keys, validation regexes and a production host. All are static final compile-time constants, so
 * callers get the values inlined and must be recompiled when one changes.
 */
package com.calbero.agency.constant;

/**
 * 放一些通用的常量
 */
public class ComConstant {

    //职位
    public static final String JOB_YEWUYUAN = "JWYGW";//业务员（管理者）
    public static final String JOB_QUDONG = "JQYDS";//区副总兼区董事
    public static final String JOB_QUZONG = "JQYZJ";//区域总监
    public static final String JOB_QUJING = "JQYJL";//区域经理
    public static final String JOB_FUZONG = "JFZJL";//副总及经理
    public static final String JOB_FENGJING = "JFHJL";//分行经理
    public static final String JOB_SKZY = "JSKZY";
    public static final String JOB_SYS = "JSKZY";
    public static final String CUST_PUBLIC = "CUST_PUBLIC";//公盘
    public static final String CUST_PRIVATE = "CUST_PRIVATE";//私盘

    //买卖租赁
    public static final String SELL = "s";
    public static final String RENT = "r";

    //===========传递bus key
    public static final String PROPERTY = "Property";
    public static final String CUSTOMER = "Customer";
    public static final String DEAL_TYPE_SHOU = "10015001";//二手房成交
    public static final String DEAL_TYPE_ZU = "10015002";//租赁成交

    //房源状态
    public static final String HOUSE_STATUS_DATA = "10016001";
    public static final String HOUSE_STATUS_VALID = "10016002";
    public static final String HOUSE_STATUS_DINGJIN = "10016003";
    public static final String HOUSE_STATUS_QIANYUE = "10016004";
    public static final String HOUSE_STATUS_DONE = "10016005";
    public static final String HOUSE_STATUS_INVALID = "10016006";

    //===========引导页
    public static final String SHOW_GUIDEVIEW = "SHOW_GUIDEVIEW";//首页引导页
    public static final String SHOW_GUIDEVIEW_HOUSE = "SHOW_GUIDEVIEW_HOUSE";//房源页引导页
    public static final String SHOW_UNINSTALL = "SHOW_UNINSTALL";
    public static final String SHOW_GUIDEVIEW_CUST = "SHOW_GUIDEVIEW_CUST";//客源页引导页
    public static final String SHOW_GUIDEVIEW_CUSTLIST = "SHOW_GUIDEVIEW_CUSTLIST";//客源列表页引导页
    public static final String HOUSEDEL_VALID = "HOUSEDEL_VALID";//详情页
    public static final String HOUSEDEL_POTENTIAL = "HOUSEDEL_POTENTIAL";//详情页
    public static final String ISFIRST_LOGIN = "ISFIRST_LOGIN";//判断是否第一次登录引导页

    //匹配含有连续7位、8位数字的字符串
    public static final String SEVEN_NUMBER = ".{0,}\\d{7}.{0,}";
    /**
     * Any text matching this also matches SEVEN_NUMBER; "tel 1234567" matches only the seven-digit
     * pattern.
     */
    public static final String EIGHT_NUMBER = ".{0,}\\d{8}.{0,}";

    //订约单详情状态
    public static final String ENTRUST_CANCEL_JIEDAN = "20087001";
    public static final String ENTRUST_CANCEL_QIANGDAN = "20087002";
    public static final String ENTRUST_CANCEL_JIHUO = "20087003";
    public static final String YZD_DEAIL_STATUS1 = "20080001";
    public static final String YZD_DEAIL_STATUS2 = "20080002";
    public static final String YZD_DEAIL_STATUS3 = "20080003";
    public static final String YZD_DEAIL_STATUS4 = "20080004";
    public static final String YZD_DEAIL_STATUS5 = "20080005";
    public static final String YZD_DEAIL_STATUS6 = "20080006";
    public static final String YZD_DEAIL_STATUS7 = "20080007";
    public static final String OLYK_JIEDAN_CODE = "20082002";
    public static final String OLYK_QIANGDAN_CODE = "20082003";

    //去掉空格换行
    public static final String NO_SPACELINE_REGEX ="[\\w\\s]*\\n*[\\s]*[\\n][\\w\\s]*";

//========================正式网址
    public static final String HOST_FORMAL = "http://app.agency.example/sales-mobile-web/";
    public static final String HOST_FORMAL_OUTLINE ="https://web.agency.example/m/";// 正式环境 开入运营

 }
