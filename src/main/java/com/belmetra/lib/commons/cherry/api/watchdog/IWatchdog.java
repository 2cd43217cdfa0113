package com.belmetra.lib.commons.cherry.api.watchdog;

/** Watches the portal's session for messages from the operator. */
public interface IWatchdog {
    void start();

    void stop();
}
