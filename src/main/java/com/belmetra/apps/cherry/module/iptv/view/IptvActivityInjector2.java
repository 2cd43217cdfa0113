package com.belmetra.apps.cherry.module.iptv.view;

import iptv.player.PlayerFactory;

import com.belmetra.apps.cherry.common.ui.remote.BaseFocusHelper;
import com.belmetra.apps.cherry.dvr.ErrorAwareNavigator;
import com.belmetra.lib.commons.settings.ISettings;

public final class IptvActivityInjector2 {
    public static void setKeyHandler(IptvActivity targetInstance, BaseFocusHelper value) {
        targetInstance.keyDispatcher = value;
    }

    public static void setHelper(IptvActivity targetInstance, PlayerFactory value) {
        targetInstance.player = value;
    }

    public static void setDvrController(IptvActivity targetInstance, ErrorAwareNavigator value) {
        targetInstance.playerBinding = value;
    }

    public static void setSettings(IptvActivity targetInstance, ISettings value) {
        targetInstance.settings = value;
    }
}
