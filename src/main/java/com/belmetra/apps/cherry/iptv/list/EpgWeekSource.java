/*
 * Paged loader for the EPG week list, running on the normal executor.
 */
package com.belmetra.apps.cherry.iptv.list;

import com.belmetra.apps.cherry.common.ui.paging.PagedLoader;
import com.belmetra.lib.commons.cherry.api.IRepository;
import com.belmetra.lib.commons.cherry.api.entiy.TvEpgWeek;
import com.belmetra.lib.commons.future.IAppExecutors;
import com.belmetra.lib.commons.webapi.httpclient.ApiError;

import java.util.List;

public class EpgWeekSource extends PagedLoader<TvEpgWeek> {

    private final IRepository repository;

    public EpgWeekSource(IAppExecutors appExecutors, IRepository repository) {
        super(appExecutors.getNormalExecutor());
        this.repository = repository;
    }

    @Override
    public List<TvEpgWeek> fetchPage(int page, int pageSize) throws ApiError {
        return repository.getEpgWeekList();
    }
}
