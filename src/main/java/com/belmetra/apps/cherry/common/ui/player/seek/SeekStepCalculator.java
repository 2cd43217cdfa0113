/*
 * Counts seek presses and returns growing step sizes until reset.
 */
package com.belmetra.apps.cherry.common.ui.player.seek;

public class SeekStepCalculator {
    private long nextStep = 0;

    public long next() {
        // Calls 1–5 return 10000, calls 6–10 return 20000, and so on, capped at 600000.
        return Math.min((1 + nextStep++ / 5) * 1000 * 10, 1000 * 60 * 10);
    }

    public void reset() {
        this.nextStep = 0;
    }

}
