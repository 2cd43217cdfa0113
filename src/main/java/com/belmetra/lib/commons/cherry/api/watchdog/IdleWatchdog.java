package com.belmetra.lib.commons.cherry.api.watchdog;

/** The watchdog of a portal that sends no messages: it does nothing. */
public class IdleWatchdog implements IWatchdog {
    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }
}
