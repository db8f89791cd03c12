/*
 * Carries one value, the entrust type. It is fixed at construction and has no setter.
 */
package com.calbero.agency.events;

/**
 * 新增了房单；type 为委托类型
 */
public class AddHouseDanEvent {
    private String type;

    public AddHouseDanEvent(String type) {
        this.type = type;
    }

    public String getType() { return type; }
}
