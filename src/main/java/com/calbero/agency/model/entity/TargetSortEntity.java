/*
 * Sort option whose text and type are fixed by the constructor. Its selected flag starts false,
 * and callers toggle it through setSelected.
 */
package com.calbero.agency.model.entity;

/**
 * 工作目标的一种排序
 */
public class TargetSortEntity {
    private String text;
    private String type;
    private boolean selected;

    public TargetSortEntity(String text, String type) {
        this.text = text;
        this.type = type;
    }

    public String getText() { return text; }
    public String getType() { return type; }
    public boolean isSelected() { return selected; }
    public void setSelected(boolean selected) { this.selected = selected; }
}
