/*
 * Static setters that put the injected ErrorAwareNavigator into controller and ISettings into
 * settings; settings supplies the auto-hide delay.
 */
package com.belmetra.apps.cherry.module.vod.view;

import com.belmetra.apps.cherry.dvr.ErrorAwareNavigator;
import com.belmetra.lib.commons.settings.ISettings;

public final class VodPlayerMenuInjectFields {
    public static void setController(VodPlayerMenuDialog i, ErrorAwareNavigator v) {
        i.controller = v;
    }

    public static void setSettings(VodPlayerMenuDialog i, ISettings v) {
        i.settings = v;
    }
}
