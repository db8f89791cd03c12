/*
 * Holds a position index plus pkid and type strings; all three are fixed by the constructor, and
 * without setters they can only be read.
 */
package com.calbero.agency.events;

public class HouseDanDelEvent {
    /**
     * No range check is made, so a negative index is stored as given.
     */
    private int position;//删除房单的位置
    private String pkid,type;

    public HouseDanDelEvent(int position, String pkid, String type) {
        this.position = position;
        this.pkid = pkid;
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public int getPosition() {
        return position;
    }

    public String getPkid() {
        return pkid;
    }
}
