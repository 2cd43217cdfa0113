package com.belmetra.lib.commons.cherry.api.watchdog;

import com.belmetra.lib.commons.cherry.api.IRepository;
import com.belmetra.lib.commons.cherry.api.repository.Repository;
import com.belmetra.lib.commons.future.IAppExecutors;
import com.belmetra.lib.commons.webapi.httpclient.ApiError;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Asks the Stalker portal for the operator's messages every few minutes and shows each one on
 * the main thread; once the user has answered, {@link #onOk} confirms it to the portal.
 */
public abstract class StalkerWatchdog implements IWatchdog {
    static final long PERIOD_SECONDS = 120;

    private final Repository repository;
    private final IAppExecutors executors;
    private ScheduledFuture<?> polling;
    private volatile String shownEventId;

    protected StalkerWatchdog(IRepository repository, IAppExecutors executors) {
        this.repository = (Repository) repository;
        this.executors = executors;
    }

    public abstract void showRebootDialog(WatchdogEvent event);

    public abstract void showNoticeDialog(WatchdogEvent event);

    @Override
    public synchronized void start() {
        if (polling == null) {
            polling = executors.getScheduledExecutor().scheduleWithFixedDelay(this::poll, 0, PERIOD_SECONDS, TimeUnit.SECONDS);
        }
    }

    @Override
    public synchronized void stop() {
        if (polling != null) {
            polling.cancel(false);
            polling = null;
        }
    }

    /** Shows the pending event unless it is the one already shown. */
    void poll() {
        try {
            WatchdogEvent event = repository.getWatchdogEvent();
            if (event == null || event.id.equals(shownEventId)) return;
            shownEventId = event.id;
            executors.getMainThreadExecutor().execute(() -> {
                if (event.reboot) {
                    showRebootDialog(event);
                } else {
                    showNoticeDialog(event);
                }
            });
        } catch (ApiError | RuntimeException ignored) {
            // tried again at the next poll
        }
    }

    /** Confirms the event to the portal, off the main thread. */
    protected void onOk(WatchdogEvent event) {
        executors.getNormalExecutor().execute(() -> {
            try {
                repository.confirmWatchdogEvent(event);
            } catch (ApiError ignored) {
                // the portal asks again and the event shows again
            }
            shownEventId = null;
        });
    }
}
