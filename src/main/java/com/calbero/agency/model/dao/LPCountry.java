/*
 * LitePal row for one dialing code that also serves as an item in the suspension list. Because
 * isShowSuspension always returns true, every row reports its group letter as the header tag. Rows
 * that share a group therefore fall under one header.
 */
package com.calbero.agency.model.dao;

import com.calbero.agency.widgets.countrylist.suspension.ISuspensionInterface;
import org.litepal.crud.DataSupport;

/**
 * 国家/地区电话区号；按 group（首字母）分组悬停
 */
public class LPCountry extends DataSupport implements ISuspensionInterface {
    private String name;
    private String code;
    private String group;
    private String chineseSpellSimple;

    @Override
    public boolean isShowSuspension() { return true; }

    @Override
    public String getSuspensionTag() { return group; }

    public String getName() { return name; }
    public String getCode() { return code; }
    public String getGroup() { return group; }
}
