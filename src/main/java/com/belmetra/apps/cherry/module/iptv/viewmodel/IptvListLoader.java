/*
 * Passes a channel list to the view model's saveEpgAndReturn and then returns that same list,
 * ignoring whatever saveEpgAndReturn returns.
 */
package com.belmetra.apps.cherry.module.iptv.viewmodel;

import java.util.List;
import java.util.function.Function;

public final class IptvListLoader implements Function {
    public final IptvViewModel viewModel;

    public IptvListLoader(IptvViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object apply(Object listObject) {
        IptvViewModel viewModel = this.viewModel;
        // A non-List input fails this cast with ClassCastException before anything is saved.
        List channels = (List) listObject;
        viewModel.saveEpgAndReturn(channels);

        return channels;
    }
}
