package com.belmetra.apps.cherry.module.iptv.viewmodel;

import com.belmetra.lib.commons.cherry.api.entiy.TvChannel;

import java.util.function.Function;

public final class IptvViewModelChannelFunction implements Function {

    public final IptvViewModel viewModel;

    public IptvViewModelChannelFunction(IptvViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object apply(Object obj) {
        TvChannel channel = (TvChannel) obj;
        this.viewModel.toggleLockAndReturn(channel);
        return channel;
    }
}
