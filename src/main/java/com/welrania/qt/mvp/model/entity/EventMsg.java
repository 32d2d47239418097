/*
 * Wraps one string that is fixed at construction, for posting as an event.
 */
package com.welrania.qt.mvp.model.entity;

/**
 * EventBus message posted with the "hide" tag when a new push message arrives.
 */
public class EventMsg {

    private String msg;

    public EventMsg(String msg) {
        this.msg = msg;
    }
}
