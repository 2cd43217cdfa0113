package com.belmetra.apps.cherry.module.iptv.view;

import iptv.player.PlayerFactory;

import com.belmetra.apps.cherry.common.ui.remote.BaseFocusHelper;
import com.belmetra.apps.cherry.dvr.ErrorAwareNavigator;
import com.belmetra.lib.commons.settings.ISettings;

public final class IptvActivityInjector2 {
    public static void setKeyHandler(IptvActivity targetInstance, BaseFocusHelper value) {
        targetInstance.keyHandler = value;
    }

    public static void setHelper(IptvActivity targetInstance, PlayerFactory value) {
        targetInstance.helper = value;
    }

    public static void setDvrController(IptvActivity targetInstance, ErrorAwareNavigator value) {
        targetInstance.dvrController = value;
    }

    public static void setSettings(IptvActivity targetInstance, ISettings value) {
        targetInstance.settings = value;
    }
}
