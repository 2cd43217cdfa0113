/*
 * Describes one entry of the IPTV side menu: its section, title string, normal icon, optional
 * active icon, optional badge icon and a mutable selected flag. defaultItems builds the fixed
 * menu, and getDisplayIcon switches to the active icon while an item is selected.
 */
package com.belmetra.apps.cherry.module.iptv.viewmodel;

import com.belmetra.apps.cherry.R;

import java.util.ArrayList;
import java.util.List;

public class IptvMenuItem {
    public enum MenuSection {
        Channels,
        History,
        Settings,
        Search,
        Lock,
        Favorite,
        Epg,
        EpgList,
        Rec
    }

    private final MenuSection section;
    private final int titleRes;
    private final int icon;
    private final int activeIcon;
    /**
     * Zero means no badge; Channels, EpgList, History and Rec are built with 0.
     */
    private final int badgeIcon;
    /**
     * The only mutable field; it changes only through setSelected and is read by getDisplayIcon.
     */
    private boolean selected = false;

    private IptvMenuItem(MenuSection section, int titleRes, int icon, int activeIcon, int badgeIcon) {
        this.section = section;
        this.titleRes = titleRes;
        this.icon = icon;
        this.activeIcon = activeIcon;
        this.badgeIcon = badgeIcon;
    }

    /**
     * Builds a new list on every call, in this display order, so selection flags set on one list
     * never carry over to another.
     */
    public static List<IptvMenuItem> defaultItems() {
        List<IptvMenuItem> items = new ArrayList<>();
        items.add(new IptvMenuItem(MenuSection.Channels, R.string.channels, R.drawable.new_ic_channels, 0, 0));
        items.add(new IptvMenuItem(MenuSection.EpgList, R.string.epg, R.drawable.new_ic_epg, 0, 0));
        items.add(new IptvMenuItem(MenuSection.History, R.string.history, R.drawable.new_ic_history, 0, 0));
        items.add(new IptvMenuItem(MenuSection.Settings, R.string.settings, R.drawable.new_ic_settings, 0, R.drawable.new_ic_func_red));
        items.add(new IptvMenuItem(MenuSection.Search, R.string.search, R.drawable.ic_search, 0, R.drawable.new_ic_func_green));
        items.add(new IptvMenuItem(MenuSection.Lock, R.string.lock, R.drawable.new_ic_lock, R.drawable.new_ic_lock_on, R.drawable.new_ic_func_yellow));
        items.add(new IptvMenuItem(MenuSection.Favorite, R.string.favorite, R.drawable.ic_favorite, R.drawable.ic_favorite_active, R.drawable.new_ic_func_blue));
        items.add(new IptvMenuItem(MenuSection.Rec, R.string.record, R.drawable.ic_rec, R.drawable.ic_rec_del, 0));
        return items;
    }

    public int getBadgeIcon() {
        return badgeIcon;
    }

    public int getDisplayIcon() {
        // A zero activeIcon means there is none: a selected Lock item shows new_ic_lock_on, but a
        // selected Channels item keeps new_ic_channels because its activeIcon is 0.
        return selected && activeIcon > 0 ? activeIcon : icon;
    }

    public int getTitleRes() {
        return titleRes;
    }

    public MenuSection getSection() {
        return section;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
