/*
 * Lists how a settings entry acts; fromOrdinal(2) gives Switch, so reordering constants changes
 * what stored ordinals mean.
 */
package com.belmetra.apps.cherry.model;

import com.belmetra.lib.commons.deviceutil.ValueUtil;

public enum SettingsItemType {
    Click,
    OptionList,
    Switch,
    SubMenu;

    public static SettingsItemType fromOrdinal(int ordinal) {
        return ValueUtil.find(values(), (index, item) -> item.ordinal() == ordinal);
    }
}
