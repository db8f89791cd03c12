/*
 * Holds a single type string, set once in the constructor and read through getType.
 */
package com.calbero.agency.events;

//委托失效的
public class InvalideEntrustEvent {
    private String type;//1表示失效
    public InvalideEntrustEvent(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
