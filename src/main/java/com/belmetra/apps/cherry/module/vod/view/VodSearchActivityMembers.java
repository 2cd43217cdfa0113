/*
 * Static setters that store injected dependencies into VodSearchActivity fields, one argument into
 * one field each, with no checks. injectUiHelper fills the navigator field and injectNavigator
 * fills vodActions.
 */
package com.belmetra.apps.cherry.module.vod.view;

import com.belmetra.apps.cherry.common.ui.remote.BaseFocusHelper;
import com.belmetra.apps.cherry.dvr.ErrorAwareNavigator;
import com.belmetra.lib.commons.settings.ISettings;

public final class VodSearchActivityMembers {
    public static void injectUiHelper(VodSearchActivity vodSearchActivity, BaseFocusHelper baseFocusHelper) {
        vodSearchActivity.navigator = baseFocusHelper;
    }

    public static void injectNavigator(VodSearchActivity vodSearchActivity, ErrorAwareNavigator errorAwareNavigator) {
        vodSearchActivity.vodActions = errorAwareNavigator;
    }

    public static void injectSettings(VodSearchActivity vodSearchActivity, ISettings iSettings) {
        vodSearchActivity.settings = iSettings;
    }
}
