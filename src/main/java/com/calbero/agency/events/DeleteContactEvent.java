/*
 * Carries only the list index of the contact to delete, set once at construction.
 */
package com.calbero.agency.events;

/**
 * 删除第 position 个联系人
 */
public class DeleteContactEvent {
    private int position;

    public DeleteContactEvent(int position) {
        this.position = position;
    }

    public int getPosition() { return position; }
}
