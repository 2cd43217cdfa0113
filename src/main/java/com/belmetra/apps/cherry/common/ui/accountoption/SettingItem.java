/*
 * A value object for one account option row: an int code, a title and subtitle, and up to three
 * drawable resource ids. A null icon or text tells the view holder to hide that view. Equality and
 * hashing cover all six fields.
 */
package com.belmetra.apps.cherry.common.ui.accountoption;

import java.util.Objects;

public class SettingItem {
    private final Integer mainIcon;
    private final Integer extraIcon1;
    private final Integer extraIcon2;
    private final String title;
    private final int code;

    private String subtitle;


    public SettingItem(int code, Integer mainIcon, String title, String subtitle, Integer extraIcon1, Integer extraIcon2) {
        this.code = code;
        this.mainIcon = mainIcon;
        this.title = title;
        this.subtitle = subtitle;
        this.extraIcon1 = extraIcon1;
        this.extraIcon2 = extraIcon2;
    }

    /**
     * Leaves both extra icons null, so the view holder hides extra_icon_1 and extra_icon_2 for
     * such items.
     */
    public SettingItem(int code, Integer mainIcon, String title, String subtitle) {
        this(code, mainIcon, title, subtitle, null, null);
    }

    public Integer getExtraIcon1() {
        return extraIcon1;
    }

    public Integer getExtraIcon2() {
        return extraIcon2;
    }

    public int getCode() {
        return code;
    }

    public Integer getMainIcon() {
        return mainIcon;
    }

    public String getSubtitle() {
        return subtitle;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        // Because the class must match exactly, a subclass instance never equals a plain
        // SettingItem, even with identical fields.
        if (obj == null || SettingItem.class != obj.getClass()) {
            return false;
        }

        SettingItem that = (SettingItem) obj;

        return this.code == that.code &&
                Objects.equals(this.mainIcon, that.mainIcon) &&
                Objects.equals(this.title, that.title) &&
                Objects.equals(this.subtitle, that.subtitle) &&
                Objects.equals(this.extraIcon1, that.extraIcon1) &&
                Objects.equals(this.extraIcon2, that.extraIcon2);
    }


    public String getTitle() {
        return title;
    }

    @Override
    public int hashCode() {
        // Hashes the same six fields that equals compares, so equal items always share a hash
        // code.
        return Objects.hash(code, mainIcon, title, subtitle, extraIcon1, extraIcon2);
    }
}
