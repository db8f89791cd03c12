/*
 * Groups local recording rows under a title and subtitle, with a group-level selected flag.
 */
package com.calbero.agency.model.entity;

import java.util.List;

/**
 * 本地录音列表的一组
 */
public class LocalRecordGroupEntity {
    private String title;
    private String subTitle;
    private boolean selected;
    private List<LocalRecordEntity> list;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getSubTitle() { return subTitle; }
    public void setSubTitle(String subTitle) { this.subTitle = subTitle; }
    public boolean isSelected() { return selected; }
    public void setSelected(boolean selected) { this.selected = selected; }
    public List<LocalRecordEntity> getList() { return list; }
    /**
     * Stores the given list itself, so later changes the caller makes to that list show through
     * getList.
     */
    public void setList(List<LocalRecordEntity> list) { this.list = list; }
}
