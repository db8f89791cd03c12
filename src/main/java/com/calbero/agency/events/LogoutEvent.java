/*
 * A class with no fields, so an instance carries no data beyond its own type.
 */
package com.calbero.agency.events;

public class LogoutEvent {
    public LogoutEvent() {
    }
}
