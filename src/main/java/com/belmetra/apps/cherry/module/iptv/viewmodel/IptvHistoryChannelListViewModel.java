/*
 * Exposes a ChannelHistoryStore's channel list as LiveData and forwards history requests to it.
 * refreshHistory resets the store before loading, while loadHistory only loads and clearHistory
 * only clears.
 */
package com.belmetra.apps.cherry.module.iptv.viewmodel;

import androidx.lifecycle.LiveData;

import com.belmetra.apps.cherry.common.ui.base.BaseViewModel;
import com.belmetra.apps.cherry.iptv.list.ChannelHistoryStore;
import com.belmetra.lib.commons.cherry.api.entiy.TvChannel;

import java.util.List;

public class IptvHistoryChannelListViewModel extends BaseViewModel {
    private final ChannelHistoryStore dataSource;

    public IptvHistoryChannelListViewModel(ChannelHistoryStore dataSource) {
        this.dataSource = dataSource;
    }

    public void clearHistory() {
        dataSource.clearHistory();
    }

    public void refreshHistory() {
        dataSource.reset();
        dataSource.load();
    }

    public void loadHistory() {
        dataSource.load();
    }

    public LiveData<List<TvChannel>> getData() {
        return dataSource.getData();
    }
}
