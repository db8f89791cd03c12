/*
 * String keys naming which house list a screen shows. AREA, MY, GROUP, SWZ and WZ each have a list
 * key and a favourites key; the pool, potential, nearby and history lists have only a list key.
 */
package com.calbero.agency.constant;

/**
 * 房源列表类型
 */
public class HouseType {
    /** 公盘房源列表*/
    public static final String AREA_HOULIST = "AREA_HOULIST";
    /** 公盘房源收藏列表*/
    public static final String AREA_HOUFAVOR = "AREA_HOUFAVOR";

    /** 我的房源列表*/
    public static final String MY_HOULIST = "MY_HOULIST";
    /** 附近房源列表*/
    public static final String NEARBY_HOUSELIST = "NEAR_BY";
    /** 我的房源收藏列表*/
    public static final String MY_HOUFAVOR = "MY_HOUFAVOR";
    /** 分组房源列表*/
    public static final String GROUP_HOULIST = "GROUP_HOULIST";
    /** 分组房源收藏列表*/
    public static final String GROUP_HOUFAVOR = "GROUP_HOUFAVOR";

    /** 房池房源列表*/
    public static final String POOL_HOULIST = "POOL_HOULIST";

    /** 意向房源列表*/
    public static final String POTENTIAL_HOUSE = "POTENTIAL_HOUSE";

    /** 新近30天我的房源列表*/
    public static final String SWZ_HOULIST = "SWZ_HOULIST";
    /** 新近30天我的房源收藏列表*/
    public static final String SWZ_HOUFAVOR = "SWZ_HOUFAVOR";

    /** 我邻居的房源列表*/
    public static final String WZ_HOULIST = "WZ_HOULIST";
    /** 我邻居的房源收藏列表*/
    public static final String WZ_HOUFAVOR = "WZ_HOUFAVOR";

    /**
     * The stored text differs from the field name, as it does for NEARBY_HOUSELIST; code compares
     * the text, so renaming the field is harmless but changing the text is not.
     */
    public static final String HISTORY_HOUSELIST ="BROWSE_HISTORY_HOULIST";//浏览历史房源列表
}
