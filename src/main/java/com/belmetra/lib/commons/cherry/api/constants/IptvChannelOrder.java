package com.belmetra.lib.commons.cherry.api.constants;

import android.content.Context;

/** How a channel list is ordered. User is the order inside a favourite group. */
public enum IptvChannelOrder {
    Default(0, "channel_order_default"),
    Name(1, "channel_order_name"),
    OnlyFav(2, "channel_order_only_fav"),
    User(3, "channel_order_user");

    private final int value;
    private final String titleName;

    IptvChannelOrder(int value, String titleName) {
        this.value = value;
        this.titleName = titleName;
    }

    /** The order with the value; an unknown value gives Default. */
    public static IptvChannelOrder of(int value) {
        for (IptvChannelOrder order : values()) {
            if (order.value == value) return order;
        }
        return Default;
    }

    public int getValue() {
        return value;
    }

    public int getTitleResId(Context context) {
        return StringIds.of(context, titleName);
    }
}
