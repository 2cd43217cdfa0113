/*
 * Static setters write a VodSeriesActivity's navigator and remoteKeyHelper fields from outside the
 * class. The navigator must be set before setUp and onKeyDown use it.
 */
package com.belmetra.apps.cherry.module.vod.view;

import com.belmetra.apps.cherry.common.ui.remote.BaseFocusHelper;
import com.belmetra.apps.cherry.dvr.ErrorAwareNavigator;

public final class VodSeriesActivityInjector {

    public static void setNavigator(VodSeriesActivity vodSeriesActivity, BaseFocusHelper navigator) {
        vodSeriesActivity.navigator = navigator;
    }

    public static void setRemoteKeyHelper(VodSeriesActivity vodSeriesActivity, ErrorAwareNavigator remoteKeyHelper) {
        vodSeriesActivity.remoteKeyHelper = remoteKeyHelper;
    }
}
