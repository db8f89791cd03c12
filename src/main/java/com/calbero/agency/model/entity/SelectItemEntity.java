/*
 * Selectable item with a display text, a code and a selected flag that starts false.
 */
package com.calbero.agency.model.entity;

/**
 * 可选择的一项：显示文字与对应代码
 */
public class SelectItemEntity {
    private String text;
    private String code;
    private boolean selected;

    /**
     * Leaves both text and code null.
     */
    public SelectItemEntity() {
    }

    /**
     * Sets only the text; code stays null until setCode is called.
     */
    public SelectItemEntity(String text) {
        this.text = text;
    }

    public String getText() { return text; }
    public void setText(String text) { this.text = text; }
    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public boolean isSelected() { return selected; }
    public void setSelected(boolean selected) { this.selected = selected; }
}
