package com.belmetra.testing;

import org.junit.rules.ExternalResource;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/**
 * Moves Robolectric's paused SystemClock on with real time, as a device's clock moves: the
 * recorder's AsyncServer runs its queued work only once SystemClock.elapsedRealtime reaches it.
 */
public final class RunningClock extends ExternalResource {
    private Thread ticker;

    @Override
    protected void before() {
        ticker = new Thread(() -> {
            try {
                while (true) {
                    Thread.sleep(10);
                    ShadowSystemClock.advanceBy(Duration.ofMillis(10));
                }
            } catch (InterruptedException e) {
                // stopped
            }
        }, "running-clock");
        ticker.setDaemon(true);
        ticker.start();
    }

    @Override
    protected void after() {
        ticker.interrupt();
    }
}
