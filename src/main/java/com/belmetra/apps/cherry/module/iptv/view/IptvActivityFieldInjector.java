/*
 * Static setters that each write one IptvActivity field, with no checks, from outside the class.
 * Setter and field names differ: injectFocusHelper fills keyDispatcher, injectFfmpeg fills player
 * and injectNavigator fills playerBinding.
 */
package com.belmetra.apps.cherry.module.iptv.view;

import iptv.player.PlayerFactory;

import com.belmetra.apps.cherry.common.ui.remote.BaseFocusHelper;
import com.belmetra.apps.cherry.dvr.ErrorAwareNavigator;
import com.belmetra.lib.commons.settings.ISettings;

public final class IptvActivityFieldInjector {
    public static void injectFocusHelper(IptvActivity targetInstance, BaseFocusHelper value) {
        targetInstance.keyDispatcher = value;
    }

    public static void injectFfmpeg(IptvActivity targetInstance, PlayerFactory value) {
        targetInstance.player = value;
    }

    public static void injectNavigator(IptvActivity targetInstance, ErrorAwareNavigator value) {
        targetInstance.playerBinding = value;
    }

    public static void injectSettings(IptvActivity targetInstance, ISettings value) {
        targetInstance.settings = value;
    }
}
