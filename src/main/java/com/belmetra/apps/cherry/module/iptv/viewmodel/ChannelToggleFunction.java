package com.belmetra.apps.cherry.module.iptv.viewmodel;

import com.belmetra.lib.commons.cherry.api.entiy.TvChannel;

import java.util.function.Function;

public final class ChannelToggleFunction implements Function {

    public final Boolean value;

    public ChannelToggleFunction(Boolean value) {
        this.value = value;
    }

    @Override
    public final Object apply(Object obj) {
        TvChannel channel = (TvChannel) obj;
        IptvViewModel.toggleChannelSelection(this.value, channel);
        return channel;
    }
}
