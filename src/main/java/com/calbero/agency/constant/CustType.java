/*
 * Customer-type tags kept as plain String constants rather than a Java enum, so they are compared
 * with equals.
 */
package com.calbero.agency.constant;

/**
 * 客源类型枚举
 */

public class CustType {
    public static final String YKXC = "ykxc";//约看行程
    public static final String OLYUEKAN = "olyuekan";//线上约看
    public static final String OLWT = "olwt";//线上委托
    public static final String MANAGER_IMPORT = "manager_import";//管理者导入
    public static final String NORMAL_IMPORT = "normal_import";//普通导入
}
