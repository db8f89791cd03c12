/*
 * Immutable pair of search origin and keyword text. Both are set in the constructor, and there are
 * no setters.
 */
package com.calbero.agency.events;

/**
 * 客源搜索：type 为搜索来源，keywords 为关键字
 */
public class SearchEvent {
    private String type;
    private String keywords;

    public SearchEvent(String type, String keywords) {
        this.type = type;
        this.keywords = keywords;
    }

    public String getType() { return type; }
    public String getKeywords() { return keywords; }
}
