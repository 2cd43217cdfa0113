/*
 * A ViewModel that holds LiveData for a query string and for a ListUpdate channel list. The app
 * executors are supplied through its constructor.
 */
package com.belmetra.apps.cherry.module.iptv.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.belmetra.apps.cherry.common.ui.base.BaseViewModel;
import com.belmetra.lib.commons.cherry.api.entiy.TvChannel;
import com.belmetra.lib.commons.future.IAppExecutors;
import com.belmetra.lib.ui.recyclerview.paging.ListUpdate;

public class IptvGroupSearchViewModel extends BaseViewModel {
    private final MutableLiveData<String> queryLiveData = new MutableLiveData<>();
    private final MutableLiveData<ListUpdate<TvChannel>> channelsLiveData = new MutableLiveData<>();
    private final IAppExecutors executors;

    public IptvGroupSearchViewModel(IAppExecutors executors) {
        this.executors = executors;
    }
}
