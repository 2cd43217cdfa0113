/*
 * Describes each settings screen entry as a SettingsItemType, an icon, a title and a description
 * string resource. The type tells the screen how the entry acts: a plain click, a list of options,
 * an on/off switch or a submenu. The enum constant itself is what tells entries apart, because
 * strings and icons repeat across them.
 */
package com.belmetra.apps.cherry.model;

import com.belmetra.apps.cherry.R;

public enum SettingsItem {
    /**
     * values() returns the entries in declaration order, so moving a constant moves it in any list
     * built from values().
     */
    ChannelListStyle(
            SettingsItemType.OptionList,
            R.drawable.ic_channellist,
            R.string.settings_channel_list_style,
            R.string.settings_channel_list_style_description
    ),
    ClearEpgData(
            SettingsItemType.Click,
            R.drawable.ic_clearepg,
            R.string.settings_clear_epg_data,
            R.string.settings_clear_epg_data_description
    ),
    AutoConnectToLastPortal(
            SettingsItemType.Switch,
            R.drawable.ic_auto_connect_server,
            R.string.settings_auto_connect_to_last_portal,
            R.string.settings_auto_connect_to_last_description
    ),
    LoginModeWhenAutoConnect(
            SettingsItemType.OptionList,
            R.drawable.ic_sync_data_mode,
            R.string.update_when_auto_start,
            R.string.settings_update_when_auto_start_description
    ),
    /**
     * A SubMenu entry holds no list of children here, so the entries a submenu opens are not
     * defined by this enum.
     */
    IptvPlayerOptions(
            SettingsItemType.SubMenu,
            R.drawable.ic_livetv,
            R.string.settings_iptv_player_options,
            R.string.settings_iptv_player_options_description
    ),
    VodPlayerOptions(
            SettingsItemType.SubMenu,
            R.drawable.ic_video_settings_24px,
            R.string.settings_vod_player_options,
            R.string.settings_vod_player_options_description
    ),
    OnlineSubtitlesOptions(
            SettingsItemType.SubMenu,
            R.drawable.ic_subtitles,
            R.string.settings_online_subtitles_options,
            R.string.settings_online_subtitles_options_description
    ),
    ParentalOptions(
            SettingsItemType.SubMenu,
            R.drawable.ic_supervisor_account,
            R.string.settings_parental_options,
            R.string.settings_parental_options_description
    ),
    ResetUserPreferences(
            SettingsItemType.Click,
            R.drawable.ic_reset,
            R.string.settings_reset_user_preferences,
            R.string.settings_reset_user_preferences_description
    ),
    HotKeyStyleOptions(
            SettingsItemType.SubMenu,
            R.drawable.new_ic_settings,
            R.string.settings_hotkey_style,
            R.string.settings_hotkey_style_description
    ),
    /**
     * IptvDefaultPlayer and VodDefaultPlayer share title and description, as do the two
     * buffering-duration entries and the two OSD timeout entries; only the constant shows whether
     * an entry is for IPTV or VOD.
     */
    IptvDefaultPlayer(
            SettingsItemType.OptionList,
            R.drawable.ic_livetv,
            R.string.settings_default_player,
            R.string.settings_default_player_description
    ),
    /**
     * Title and description both point at the aspect_ratio string, so the description repeats the
     * title; TimeFormatSetting does the same with its format string.
     */
    IptvDefaultPlayerAspectRatio(
            SettingsItemType.OptionList,
            R.drawable.ic_aspectratio,
            R.string.aspect_ratio,
            R.string.aspect_ratio
    ),
    IptvBufferingDuration(
            SettingsItemType.OptionList,
            R.drawable.ic_buffertime,
            R.string.settings_show_buffering_info,
            R.string.settings_show_buffering_info_description
    ),
    IptvOsdTimeout(
            SettingsItemType.OptionList,
            R.drawable.ic_osd,
            R.string.settings_osd_timeout,
            R.string.settings_osd_timeout_description
    ),
    TimeFormatSetting(
            SettingsItemType.OptionList,
            R.drawable.ic_access_time,
            R.string.epg_datetime_format,
            R.string.epg_datetime_format
    ),
    VodDefaultPlayer(
            SettingsItemType.OptionList,
            R.drawable.ic_vodsettings,
            R.string.settings_default_player,
            R.string.settings_default_player_description
    ),



    VodResumePlayback(
            SettingsItemType.OptionList,
            R.drawable.ic_bookmark,
            R.string.settings_resume_playback,
            R.string.settings_resume_playback_description
    ),


    VodBufferingDuration(
            SettingsItemType.OptionList,
            R.drawable.ic_buffertime,
            R.string.settings_show_buffering_info,
            R.string.settings_show_buffering_info_description
    ),
    VodOsdTimeout(
            SettingsItemType.OptionList,
            R.drawable.ic_osd,
            R.string.settings_osd_timeout,
            R.string.settings_osd_timeout_description
    ),
    ChangeParentalPin(
            SettingsItemType.Click,
            R.drawable.ic_lock,
            R.string.settings_change_parental_pin,
            R.string.settings_change_parental_description
    ),
    /**
     * LockAdultCategories and MenuLock are both switches with the same icon, so they differ on
     * screen only by their strings.
     */
    LockAdultCategories(
            SettingsItemType.Switch,
            R.drawable.ic_admin_panel_settings_24px,
            R.string.settings_lock_adult_categories,
            R.string.settings_lock_adult_categories_description
    ),
    MenuLock(
            SettingsItemType.Switch,
            R.drawable.ic_admin_panel_settings_24px,
            R.string.settings_menu_lock,
            R.string.settings_menu_lock_description
    ),
    HotKeyEpgStyle(
            SettingsItemType.OptionList,
            R.drawable.new_ic_epg,
            R.string.settings_epg_style,
            R.string.settings_epg_style_description
    ),
    OnlineSubtitlesSignInfo(
            SettingsItemType.Click,
            R.drawable.ic_supervisor_account,
            R.string.settings_online_subtitles_account_info_options,
            R.string.settings_online_subtitles_account_info_options_description
    ),
    /**
     * These click and switch entries point their description at R.string.None instead of a text of
     * their own, and the last four constants all do so.
     */
    OnlineSubtitlesClearCache(
            SettingsItemType.Click,
            R.drawable.ic_clear,
            R.string.settings_online_subtitles_clear_subtitle_cache_options,
            R.string.None
    ),
    OnlineSubtitlesPreferredLanguages(
            SettingsItemType.Click,
            R.drawable.ic_language,
            R.string.settings_online_subtitles_preferred_languages_options,
            R.string.None
    ),
    OnlineSubtitlesWithTMDB(
            SettingsItemType.Switch,
            R.drawable.ic_subtitles,
            R.string.settings_online_subtitles_with_tmdb,
            R.string.None

    ),
    OnlineSubtitlesResetPreferredLanguages(
            SettingsItemType.Click,
            R.drawable.ic_reset,
            R.string.reset_preferred_languages,
            R.string.None
    );

    /**
     * All four fields are final and set once per constant, so an entry's kind and resources cannot
     * change at runtime.
     */
    private final SettingsItemType type;
    private final int iconRes;
    private final int titleRes;
    private final int descriptionRes;

    /**
     * Arguments come in the order type, icon, title, description; the three resources are plain
     * ints, so swapping two of them still compiles and only shows up as the wrong image or text.
     */
    SettingsItem(SettingsItemType type, int iconRes, int titleRes, int descriptionRes) {
        this.type = type;
        this.iconRes = iconRes;
        this.titleRes = titleRes;
        this.descriptionRes = descriptionRes;
    }

    public SettingsItemType getType() {
        return type;
    }

    public int getDescriptionRes() {
        return descriptionRes;
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getTitleRes() {
        return titleRes;
    }
}
