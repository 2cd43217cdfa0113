/*
 * Static setters that write the navigator and settings fields of an IptvPlaylistRequest. Both must
 * run before the dialog reads its delay or auto-closes.
 */
package com.belmetra.apps.cherry.module.iptv.view;

import com.belmetra.apps.cherry.dvr.ErrorAwareNavigator;
import com.belmetra.lib.commons.settings.ISettings;

public final class IptvPlaylistRequestSetters {
    public static void setNavigator(IptvPlaylistRequest instance, ErrorAwareNavigator obj) {
        instance.navigator = obj;
    }

    public static void setSettings(IptvPlaylistRequest instance, ISettings obj) {
        instance.settings = obj;
    }
}
