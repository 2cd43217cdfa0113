/*
 * Static setters that fill the channel-list panel's navigator, focus helper and settings fields.
 * Each one assigns the given object to the fragment's package-visible field and replaces any
 * earlier value.
 */
package com.belmetra.apps.cherry.module.iptv.view;

import com.belmetra.apps.cherry.common.ui.remote.BaseFocusHelper;
import com.belmetra.apps.cherry.dvr.ErrorAwareNavigator;
import com.belmetra.lib.commons.settings.ISettings;

public final class PlayerFragmentFieldInjector {
    public static void injectNavigator(IptvCategoryFragmentBase instance, ErrorAwareNavigator obj) {
        instance.navigator = obj;
    }

    public static void injectFocusHelper(IptvCategoryFragmentBase instance, BaseFocusHelper obj) {
        instance.focusHelper = obj;
    }

    public static void injectSettings(IptvCategoryFragmentBase instance, ISettings obj) {
        instance.settings = obj;
    }
}
