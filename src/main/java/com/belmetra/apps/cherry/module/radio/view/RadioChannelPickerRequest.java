/*
 * Radio history picker that hands its channel-click consumer to the base class and supplies its
 * own history view model.
 */
package com.belmetra.apps.cherry.module.radio.view;

import androidx.lifecycle.ViewModelProvider;

import com.belmetra.apps.cherry.module.iptv.viewmodel.IptvHistoryChannelListViewModel;
import com.belmetra.apps.cherry.module.radio.viewmodel.RadioHistoryChannelListViewModel;
import com.belmetra.lib.commons.cherry.api.entiy.TvChannel;

import java.util.function.Consumer;

public class RadioChannelPickerRequest extends HistoryListFragmentBase {

	public RadioChannelPickerRequest() {
		super(null);
	}

	public RadioChannelPickerRequest(Consumer<TvChannel> channelClick) {
		super(channelClick);
	}

	@Override
	protected IptvHistoryChannelListViewModel createViewModel() {
		// Scoped to this fragment, not the activity, so each picker instance gets its own history
		// view model.
		return new ViewModelProvider(this).get(RadioHistoryChannelListViewModel.class);
	}
}
