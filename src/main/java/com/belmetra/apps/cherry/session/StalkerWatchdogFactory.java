/*
 * Chooses the watchdog for a protocol. Stalker gets a StalkerWatchdogHandler wired to this
 * factory's navigator so its events become dialogs, and every other protocol gets an IdleWatchdog.
 */
package com.belmetra.apps.cherry.session;

import com.belmetra.apps.cherry.dvr.ErrorAwareNavigator;
import com.belmetra.lib.commons.cherry.api.IRepository;
import com.belmetra.lib.commons.cherry.api.constants.Protocol;
import com.belmetra.lib.commons.cherry.api.watchdog.IWatchdog;
import com.belmetra.lib.commons.cherry.api.watchdog.IWatchdogFactory;
import com.belmetra.lib.commons.cherry.api.watchdog.IdleWatchdog;
import com.belmetra.lib.commons.future.IAppExecutors;

public class StalkerWatchdogFactory implements IWatchdogFactory {

    private final ErrorAwareNavigator navigator;

    public StalkerWatchdogFactory(ErrorAwareNavigator navigator) {
        this.navigator = navigator;
    }

    @Override
    public IWatchdog create(Protocol protocol, IRepository iRepository, IAppExecutors iAppExecutors) {
        // A null protocol is not equal to Stalker and so gets an IdleWatchdog. Each call builds a
        // new handler, and only the navigator is shared between them.
        if (protocol == Protocol.Stalker) {
            return new StalkerWatchdogHandler(iRepository, iAppExecutors, this.navigator);
        }
        return new IdleWatchdog();
    }
}
