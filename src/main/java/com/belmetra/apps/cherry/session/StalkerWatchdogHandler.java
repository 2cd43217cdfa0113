/*
 * Turns StalkerWatchdog events into dialogs through the ErrorAwareNavigator. A reboot event gets a
 * dialog with only a confirm action, and a notice gets a non-focusable dialog with confirm and
 * cancel. Every button path ends in onOk with the event that opened the dialog, so confirming and
 * dismissing have the same effect on the watchdog.
 */
package com.belmetra.apps.cherry.session;

import com.belmetra.apps.cherry.R;
import com.belmetra.apps.cherry.dvr.ErrorAwareNavigator;
import com.belmetra.apps.cherry.module.main.view.MainSection;
import com.belmetra.lib.commons.cherry.api.IRepository;
import com.belmetra.lib.commons.cherry.api.watchdog.StalkerWatchdog;
import com.belmetra.lib.commons.cherry.api.watchdog.WatchdogEvent;
import com.belmetra.lib.commons.future.IAppExecutors;

public class StalkerWatchdogHandler extends StalkerWatchdog {

    private final ErrorAwareNavigator navigator;

    public StalkerWatchdogHandler(IRepository repo,
                                  IAppExecutors appExecutors,
                                  ErrorAwareNavigator navigator) {
        super(repo, appExecutors);
        this.navigator = navigator;
    }

    @Override
    public void showRebootDialog(WatchdogEvent event) {
        // The callback captures this event, so each dialog acknowledges the event that opened it,
        // even if further events arrive meanwhile.
        navigator.openMainSection(new MainSection()
                .setStyle(R.string.reboot)
                .setTitle(event.msg)
                .setConfirmCallback(() -> onRebootOk(event))
        );
    }

    @Override
    public void showNoticeDialog(WatchdogEvent event) {
        navigator.openMainSection(new MainSection()
                .setStyle(R.string.notice)
                .setTitle(event.msg)
                .setFocusable(false)
                .setConfirmCallback(() -> this.onNoticeOk(event))
                .setCancelCallback(() -> this.onNoticeCancel(event))
        );
    }

    private void onRebootOk(WatchdogEvent event) {
        this.onOk(event);
    }

    private void onNoticeOk(WatchdogEvent event) {
        this.onOk(event);
    }

    /**
     * Cancelling counts as acknowledgement: it calls onOk exactly as confirming does.
     */
    private void onNoticeCancel(WatchdogEvent event) {
        this.onOk(event);
    }

}
