/*
 * Defines the player menu entries, each with a label and an icon resource; values() returns them
 * in declaration order, so a menu built from values() follows this order.
 */
package com.belmetra.apps.cherry.model;

import com.belmetra.apps.cherry.R;

public enum PlayerMenuItem {
    AudioTrack(R.string.audio_track, R.drawable.ic_audiotrack),
    Subtitle(R.string.subtitle, R.drawable.ic_subtitles),
    AspectRatio(R.string.aspect_ratio, R.drawable.ic_aspectratio),
    Sleep(R.string.sleep, R.drawable.ic_snooze);


    private final int labelRes;
    private final int iconRes;

    PlayerMenuItem(int labelRes, int iconRes) {
        this.labelRes = labelRes;
        this.iconRes = iconRes;
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getLabelRes() {
        return labelRes;
    }
}
