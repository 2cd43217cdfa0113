package com.belmetra.apps.cherry.module.iptv.view;

import core.media.player.api.state.PlayerState;

import com.belmetra.apps.cherry.dvr.ErrorAwareNavigator;

public final class EpgPlayerFieldInjector {
    public static void injectPlayerState(EpgPlayerActivity instance, PlayerState value) {
        instance.playerState = value;
    }

    public static void injectNavigator(EpgPlayerActivity instance, ErrorAwareNavigator value) {
        instance.navigator = value;
    }
}
