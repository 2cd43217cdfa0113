package com.belmetra.apps.cherry.module.iptv.viewmodel;

import java.util.function.Function;

public final class IptvViewModelErrorFunction implements Function {

    public final IptvViewModel viewModel;

    public IptvViewModelErrorFunction(IptvViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object apply(Object obj) {
        this.viewModel.onPlayErrorVoid((Throwable) obj);
        return null;
    }
}
