/*
 * Entry built once through the constructor with a menu name, count, drawable id and type. It has
 * no setters, so nothing can change it afterwards.
 */
package com.calbero.agency.model.entity;

/**
 * 首页快捷入口：菜单名、数量、图标、类型
 */
public class QuickEntryEntity {
    private String menuName;
    private int count;
    private int drawableId;
    private String type;

    public QuickEntryEntity(String menuName, int count, int drawableId, String type) {
        this.menuName = menuName;
        this.count = count;
        this.drawableId = drawableId;
        this.type = type;
    }

    public String getMenuName() { return menuName; }
    public int getDrawableId() { return drawableId; }
    public String getType() { return type; }
}
