/*
 * Sort option with a description, sort field and order fixed by the constructor. Its select flag
 * starts false and is the only mutable part.
 */
package com.calbero.agency.model.entity;

/**
 * 房源列表的一种排序：type 为排序字段，orderType 为升降序
 */
public class HouseSortEntity {
    /**
     * Display text, set only by the constructor.
     */
    private String desc;
    private String type;
    private String orderType;
    private boolean select;

    public HouseSortEntity(String desc, String type, String orderType) {
        this.desc = desc;
        this.type = type;
        this.orderType = orderType;
    }

    public String getDesc() { return desc; }
    public String getType() { return type; }
    public String getOrderType() { return orderType; }
    public boolean isSelect() { return select; }
    public void setSelect(boolean select) { this.select = select; }
}
