package com.belmetra.lib.commons.cherry.api.watchdog;

import com.belmetra.lib.commons.cherry.api.IRepository;
import com.belmetra.lib.commons.cherry.api.constants.Protocol;
import com.belmetra.lib.commons.future.IAppExecutors;

/**
 * Holds the watchdog of the connected portal: an IdleWatchdog until a login starts the one the
 * factory makes for its protocol, and again after a disconnect.
 */
public class WatchdogOwner {
    private final IAppExecutors executors;
    private final IWatchdogFactory factory;
    private IWatchdog watchdog = new IdleWatchdog();

    public WatchdogOwner(IAppExecutors executors, IWatchdogFactory factory) {
        this.executors = executors;
        this.factory = factory;
    }

    public synchronized IWatchdog getWatchdog() {
        return watchdog;
    }

    /** Stops the current watchdog and starts the one for the protocol. */
    public synchronized void start(Protocol protocol, IRepository repository) {
        watchdog.stop();
        watchdog = factory.create(protocol, repository, executors);
        watchdog.start();
    }

    /** Stops the current watchdog; an IdleWatchdog takes its place. */
    public synchronized void stop() {
        watchdog.stop();
        watchdog = new IdleWatchdog();
    }
}
