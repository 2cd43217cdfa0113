/*
 * Pages the seasons of the vod set through setVod, asking the repository for each offset/count
 * window and returning an empty list while no vod is set.
 */
package com.belmetra.apps.cherry.ui.vod.episode;

import com.belmetra.apps.cherry.common.ui.paging.PagedLoader;
import com.belmetra.lib.commons.cherry.api.IRepository;
import com.belmetra.lib.commons.cherry.api.entiy.Vod;
import com.belmetra.lib.commons.cherry.api.entiy.VodSeason;
import com.belmetra.lib.commons.future.IAppExecutors;
import com.belmetra.lib.commons.webapi.httpclient.ApiError;

import java.util.ArrayList;
import java.util.List;

public class VodSeasonListViewModel extends PagedLoader<VodSeason> {

    private final IRepository repository;

    private Vod vod;

    public VodSeasonListViewModel(IAppExecutors executors, IRepository repository) {
        super(executors.getNormalExecutor());
        this.repository = repository;
        // Sets inherited PagedLoader options before any page is fetched: maxPage becomes 50 and
        // accumulate is turned off.
        this.maxPage = 50;
        this.accumulate = false;
    }

    @Override
    public List<VodSeason> fetchPage(int offset, int count) throws ApiError {
        if (vod == null) {
            return new ArrayList<>();
        }

        return this.repository.getSeasonList(vod, offset, count);
    }


    /**
     * Only stores the vod and starts no load, unlike setSeason in VodEpisodeListViewModel, so a
     * fetch must be triggered separately.
     */
    public void setVod(Vod vod) {
        this.vod = vod;
    }

}
