package com.belmetra.apps.cherry.module.iptv.view;

import com.belmetra.apps.cherry.common.ui.remote.BaseFocusHelper;
import com.belmetra.apps.cherry.dvr.ErrorAwareNavigator;
import com.belmetra.lib.commons.settings.ISettings;

public final class IptvFragmentSetters {
    public static void setNavigator(IptvFragment instance, ErrorAwareNavigator obj) {
        instance.navigator = obj;
    }

    public static void setFocusHelper(IptvFragment instance, BaseFocusHelper obj) {
        instance.keyRouter = obj;
    }

    public static void setSettings(IptvFragment instance, ISettings obj) {
        instance.settings = obj;
    }
}
