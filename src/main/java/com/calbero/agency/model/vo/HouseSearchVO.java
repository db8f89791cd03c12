/*
 * Plain id-and-name pair; both fields are readable and writable and stay null until set.
 */
package com.calbero.agency.model.vo;

/**
 * 地址查找的一项（楼盘/栋座/楼层/房号）
 */
public class HouseSearchVO {
    private String id;
    private String name;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
}
