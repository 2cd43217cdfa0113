package com.belmetra.apps.cherry.module.iptv.viewmodel;

import com.belmetra.lib.commons.cherry.api.entiy.TvChannel;

import java.util.function.Function;

public final class ChannelSortFunction implements Function {

    public final Boolean value;

    public ChannelSortFunction(Boolean value) {
        this.value = value;
    }

    @Override
    public final Object apply(Object obj) {
        TvChannel channel = (TvChannel) obj;
        IptvViewModel.updateChannelOrder(this.value, channel);
        return channel;
    }
}
