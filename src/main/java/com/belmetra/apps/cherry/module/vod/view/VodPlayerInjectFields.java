/*
 * Static setters for VodPlayerActivity: setPlayerEngine puts the PlayerFactory into playerView,
 * and setPlayerController fills playerController.
 */
package com.belmetra.apps.cherry.module.vod.view;

import iptv.player.PlayerFactory;

import com.belmetra.apps.cherry.dvr.ErrorAwareNavigator;

public final class VodPlayerInjectFields {
    public static void setPlayerEngine(VodPlayerActivity i, PlayerFactory v) {
        i.playerView = v;
    }

    public static void setPlayerController(VodPlayerActivity i, ErrorAwareNavigator v) {
        i.playerController = v;
    }
}
