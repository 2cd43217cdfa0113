/*
 * An auto-closing dialog whose delay comes from a stored setting. When the timer fires, it asks
 * the navigator to confirm stopping playback and then dismisses itself.
 */
package com.belmetra.apps.cherry.module.iptv.view;

import com.belmetra.apps.cherry.settings.SettingKeys;
import com.belmetra.apps.cherry.dvr.ErrorAwareNavigator;
import com.belmetra.lib.commons.settings.ISettings;

public class IptvPlaylistRequest  extends BaseAutoCloseDialog {

    /**
     * Filled by IptvPlaylistRequestSetters before the dialog uses it.
     */
    ISettings settings;

    ErrorAwareNavigator navigator;

    @Override
    public void onAutoClose() {
        navigator.confirmStopPlayback();
        this.dismiss();
    }

    @Override
    protected long getAutoCloseDelay() {
        return settings.getLong(SettingKeys.IptvAutoCloseInfoDuration);
    }

    @Override
    protected int getLayoutResId() {
        return 0;
    }
}
