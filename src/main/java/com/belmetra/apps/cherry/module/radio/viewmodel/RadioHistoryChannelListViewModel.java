/*
 * Reuses the IPTV history channel list view model for radio by switching the shared history store
 * to the radio channel type after the base constructor has run.
 */
package com.belmetra.apps.cherry.module.radio.viewmodel;

import com.belmetra.apps.cherry.module.iptv.viewmodel.IptvHistoryChannelListViewModel;
import com.belmetra.apps.cherry.iptv.list.ChannelHistoryStore;
import com.belmetra.lib.commons.cherry.api.constants.IptvChannelType;

public class RadioHistoryChannelListViewModel extends IptvHistoryChannelListViewModel {

    public RadioHistoryChannelListViewModel(ChannelHistoryStore channelHistoryStore) {
        super(channelHistoryStore);
        channelHistoryStore.setChannelType(IptvChannelType.Radio);
    }
}
