/*
 * Carries a single int step number, fixed at construction.
 */
package com.calbero.agency.events;

/**
 * 新手引导的第 type 步
 */
public class GuideEvent {
    private int type;

    public GuideEvent(int type) {
        this.type = type;
    }

    public int getType() { return type; }
}
