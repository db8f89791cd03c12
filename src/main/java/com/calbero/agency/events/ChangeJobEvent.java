/*
 * An empty class with no fields, so an instance carries no data beyond its own type.
 */
package com.calbero.agency.events;

//更改岗位的 配置，刷新所有
public class ChangeJobEvent {

    public ChangeJobEvent() {
    }

}
