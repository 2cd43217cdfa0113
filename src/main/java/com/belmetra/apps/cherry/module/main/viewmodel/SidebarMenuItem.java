/*
 * Lists the sidebar entries, each pairing a title string resource with an icon drawable, which
 * getTitleRes and getIconRes return for display. Entries are just resource pairs; which ones
 * appear is decided elsewhere.
 */
package com.belmetra.apps.cherry.module.main.viewmodel;

import com.belmetra.apps.cherry.R;

public enum SidebarMenuItem {
    LiveTv(R.string.live_tv, R.drawable.ic_livetv),
    VOD(R.string.vod, R.drawable.ic_vod),
    TvSeries(R.string.tv_series, R.drawable.ic_tvseries),
    Radio(R.string.radio, R.drawable.ic_radio),
    Refresh(R.string.refresh, R.drawable.ic_refresh),
    Connections(R.string.connections, R.drawable.ic_connections),
    Recordings(R.string.recordings, R.drawable.ic_recordings),
    Schedule(R.string.schedule, R.drawable.ic_remind),
    Settings(R.string.settings, R.drawable.ic_settings),
    About(R.string.about, R.drawable.ic_info),
    Exit(R.string.exit, R.drawable.ic_exit_menu),
    EditCategory(R.string.edit_category, R.drawable.ic_channellist),
    /**
     * Divider holds -1 for both title and icon, which is not a resource ID, so it cannot be looked
     * up as a title or icon.
     */
    Divider(-1, -1);

    private final int titleResId;
    private final int iconResId;

    SidebarMenuItem(int titleResId, int iconResId) {
        this.titleResId = titleResId;
        this.iconResId = iconResId;
    }

    public int getIconRes() {
        return iconResId;
    }

    public int getTitleRes() {
        return titleResId;
    }
}
