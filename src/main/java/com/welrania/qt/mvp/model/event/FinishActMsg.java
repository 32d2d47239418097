package com.welrania.qt.mvp.model.event;

/**
 * EventBus message posted with the "pay_finish" tag when a payment succeeds.
 */
public class FinishActMsg {
}
