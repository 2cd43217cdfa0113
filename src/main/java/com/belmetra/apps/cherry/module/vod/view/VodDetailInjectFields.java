/*
 * Static setters that write injected dependencies into package-visible VodDetailActivity fields,
 * one field each, with no checks, so null passes through.
 */
package com.belmetra.apps.cherry.module.vod.view;

import com.belmetra.apps.cherry.common.ui.remote.BaseFocusHelper;
import com.belmetra.apps.cherry.dvr.ErrorAwareNavigator;

public final class VodDetailInjectFields {
    public static void setNavigationHandler(VodDetailActivity i, BaseFocusHelper v) {
        i.focusHelper = v;
    }

    public static void setPlayerController(VodDetailActivity i, ErrorAwareNavigator v) {
        i.helper = v;
    }
}
