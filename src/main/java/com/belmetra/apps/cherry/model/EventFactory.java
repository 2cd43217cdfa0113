/*
 * Wraps a ConnectStep as an event; of() is the only way to build one, and it leaves the payload
 * null.
 */
package com.belmetra.apps.cherry.model;

public class EventFactory {

    private final ConnectStep action;

    private final Object payload;

    private EventFactory(ConnectStep action, Object payload) {
        this.action = action;
        this.payload = payload;
    }

    public static EventFactory of(ConnectStep action) {
        return new EventFactory(action, null);
    }

    public ConnectStep getAction() {
        return action;
    }
}
