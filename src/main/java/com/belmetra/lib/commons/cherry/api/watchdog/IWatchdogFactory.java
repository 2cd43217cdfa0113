/*
 * Builds the watchdog for a portal's protocol. WatchdogOwner calls create on each start and then
 * starts the watchdog it returns.
 */
package com.belmetra.lib.commons.cherry.api.watchdog;

import com.belmetra.lib.commons.cherry.api.IRepository;
import com.belmetra.lib.commons.cherry.api.constants.Protocol;
import com.belmetra.lib.commons.future.IAppExecutors;

public interface IWatchdogFactory {
    IWatchdog create(Protocol protocol, IRepository repository, IAppExecutors executors);
}
