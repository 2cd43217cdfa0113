/*
 * Maps the stored resume-playback value to a mode with a label: 0 asks each time, 1 resumes and 2
 * starts over.
 */
package com.belmetra.apps.cherry.model;

import com.belmetra.apps.cherry.R;
import com.belmetra.lib.commons.deviceutil.ValueUtil;

public enum PlaybackResumeMode {
    AskWhenPlay(0, R.string.ask_at_startup),
    Resume(1, R.string.resume),
    StartOver(2, R.string.start_over);

    private final int value;
    private final int labelRes;

    PlaybackResumeMode(int value, int labelRes) {
        this.value = value;
        this.labelRes = labelRes;
    }

    /**
     * Matches on the stored value, so fromValue(1) gives Resume; values outside 0 to 2 get
     * whatever ValueUtil.find returns on no match.
     */
    public static PlaybackResumeMode fromValue(int value) {
        return ValueUtil.find(values(), ((index, item) -> item.getValue() == value));
    }

    public int getLabelRes() {
        return labelRes;
    }

    public int getValue() {
        return value;
    }
}
