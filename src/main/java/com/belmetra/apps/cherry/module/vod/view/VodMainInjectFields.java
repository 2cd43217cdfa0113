/*
 * Static setters that put injected dependencies into VodMainActivity fields. Setter names differ
 * from field names: setNavigationHandler writes dpadFilter and setPlayerController writes
 * navigator.
 */
package com.belmetra.apps.cherry.module.vod.view;

import com.belmetra.apps.cherry.common.ui.remote.BaseFocusHelper;
import com.belmetra.apps.cherry.dvr.ErrorAwareNavigator;
import com.belmetra.lib.commons.settings.ISettings;

public final class VodMainInjectFields {
    public static void setNavigationHandler(VodMainActivity i, BaseFocusHelper v) {
        i.dpadFilter = v;
    }

    public static void setPlayerController(VodMainActivity i, ErrorAwareNavigator v) {
        i.navigator = v;
    }

    public static void setSettings(VodMainActivity i, ISettings v) {
        i.settings = v;
    }
}
