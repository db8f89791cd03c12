/*
 * Immutable request to reveal a contact's real number. It carries the View that triggered it and
 * that item's list position, along with the contact id and type. All four are fixed in the
 * constructor.
 */
package com.calbero.agency.events;

import android.view.View;

/**
 * 查看联系人真实号码
 */
public class CheckNumEvent {
    private View view;
    private String pkid;
    private String type;
    private int position;

    public CheckNumEvent(View view, String pkid, String type, int position) {
        this.view = view;
        this.pkid = pkid;
        this.type = type;
        this.position = position;
    }

    public View getView() { return view; }
    public String getPkid() { return pkid; }
    public String getType() { return type; }
    public int getPosition() { return position; }
}
