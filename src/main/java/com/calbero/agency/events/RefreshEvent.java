/*
 * Carries a single int type code; the class constants supply the codes, and setType can replace
 * the code after construction.
 */
package com.calbero.agency.events;

public class RefreshEvent {
    /**
     * The declared codes run 1 to 8, 10 to 14, 16, 17 and 19 to 25; no constant here uses 9, 15 or
     * 18.
     */
    public static final int TYPE_OLYK_DIANZU=1;
    public static final int TYPE_CUSLIST=2;
    public static final int TYPE_JIEDAN=3;
    public static final int TYPE_QIANGDAN=4;
    public static final int TYPE_YUEZHUANDAI=5;
    public static final int TYPE_GONGFANG_LIST=6;
    public static final int TYPE_GONGKE_LIST=7;
    public static final int TYPE_QIANKE_LIST=8;

    public static final int TYPE_WEITUO_JIEDAN=10;
    public static final int TYPE_WEITUO_QIANGDAN=11;
    public static final int TYPE_WEITUO_JIHUO=12;
    public static final int TYPE_REFRESH_JOBCODE=13;
    public static final int TYPE_REFRESH_IMPORTCUST=14;
    public static final int TYPE_REFRESH_CUSTOMER=16;
    public static final int TYPE_REFRESH_HOUSE=17;
    public static final int TYPE_ADDDEMAND=19;
    public static final int TYPE_POTENTIAL_CUST=20;
    public static final int TYPE_CUSTOMER_DAIKAN=21;
    public static final int TYPE_FANGDAN_CHANGED=22;
    public static final int TYPE_ADD_HOUSE=23;//新增房源
    public static final int TYPE_ROB_PUBCUSTOMER=24;//抢公客
    public static final int TYPE_RECORDLIST=25;//录入列表


    /**
     * The constructor and setType do no range check, so a code outside the declared constants,
     * such as 0, is kept as it is.
     */
    private int type;
    public RefreshEvent(int type){
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
