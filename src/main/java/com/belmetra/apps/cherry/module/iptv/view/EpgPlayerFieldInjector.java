/*
 * Static setters that write a player factory and a navigator straight into an EpgPlayerActivity's
 * fields, overwriting whatever they held.
 */
package com.belmetra.apps.cherry.module.iptv.view;

import iptv.player.PlayerFactory;

import com.belmetra.apps.cherry.dvr.ErrorAwareNavigator;

public final class EpgPlayerFieldInjector {
    public static void injectPlayerState(EpgPlayerActivity instance, PlayerFactory value) {
        instance.player = value;
    }

    public static void injectNavigator(EpgPlayerActivity instance, ErrorAwareNavigator value) {
        instance.controller = value;
    }
}
