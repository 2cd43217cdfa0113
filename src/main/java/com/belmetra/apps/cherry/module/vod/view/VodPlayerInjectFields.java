package com.belmetra.apps.cherry.module.vod.view;

import c.d.b.a.a.a_2;

import com.belmetra.apps.cherry.dvr.ErrorAwareNavigator;

public final class VodPlayerInjectFields {
    public static void setPlayerEngine(VodPlayerActivity i, a_2 v) {
        i.playerView = v;
    }

    public static void setPlayerController(VodPlayerActivity i, ErrorAwareNavigator v) {
        i.playerController = v;
    }
}
