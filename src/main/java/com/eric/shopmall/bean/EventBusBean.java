/*
 * Wraps one int message type, given at construction and replaceable later through the setter; it
 * carries no other state.
 */
package com.eric.shopmall.bean;

public class EventBusBean {

    private int EventBusMessageType;

    public EventBusBean(int eventBusMessageType) {
        EventBusMessageType = eventBusMessageType;
    }


    public int getEventBusMessageType() {
        return EventBusMessageType;
    }

    public void setEventBusMessageType(int eventBusMessageType) {
        EventBusMessageType = eventBusMessageType;
    }
}
