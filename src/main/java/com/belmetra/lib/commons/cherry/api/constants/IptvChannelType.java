package com.belmetra.lib.commons.cherry.api.constants;

import com.belmetra.lib.commons.cherry.api.entiy.TvCategory;

public enum IptvChannelType {
    Iptv,
    Radio;

    /** Radio for the radio categories, else Iptv; null gives Iptv. */
    public static IptvChannelType of(TvCategory category) {
        return category != null && category.isRadio ? Radio : Iptv;
    }
}
