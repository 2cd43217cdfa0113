/*
 * Pages the watch history for one channel type from the repository on the disk-IO executor and can
 * clear it.
 */
package com.belmetra.apps.cherry.iptv.list;

import com.belmetra.apps.cherry.common.ui.paging.PagedLoader;
import com.belmetra.lib.commons.cherry.api.IRepository;
import com.belmetra.lib.commons.cherry.api.constants.IptvChannelType;
import com.belmetra.lib.commons.cherry.api.entiy.TvChannel;
import com.belmetra.lib.commons.deviceutil.ValueUtil;
import com.belmetra.lib.commons.future.IAppExecutors;
import com.belmetra.lib.commons.webapi.httpclient.ApiError;

import java.util.List;

public class ChannelHistoryStore extends PagedLoader<TvChannel> {
    /**
     * Read on each page fetch and on clearing, so set it before loading.
     */
    private IptvChannelType channelType = IptvChannelType.Iptv;
    private final IRepository repository;

    public ChannelHistoryStore(IAppExecutors executors, IRepository repository) {
        super(executors.getDiskIOExecutor());
        this.repository = repository;
    }

    @Override
    public List<TvChannel> fetchPage(int pageIndex, int pageSize) throws ApiError {
        // Page numbers become row offsets; e.g. page 2 with size 20 reads from offset 40.
        return repository.getHistoryChannelList(channelType, pageIndex * pageSize, pageSize);
    }

    public void clearHistory() {
        if (ValueUtil.isListEmpty(data)) return;

        // The delete is submitted without waiting and finishEmpty runs at once, so the list may
        // empty before the database clear ends; with no loaded data, nothing happens.
        executor.submit(this::clearHistoryInDb);
        finishEmpty();
    }

    private void clearHistoryInDb() {
        repository.clearIptvHistory(channelType);
    }

    public void setChannelType(IptvChannelType channelType) {
        this.channelType = channelType;
    }
}
