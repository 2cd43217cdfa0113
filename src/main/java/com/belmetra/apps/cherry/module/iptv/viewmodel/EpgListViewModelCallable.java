package com.belmetra.apps.cherry.module.iptv.viewmodel;

import com.belmetra.lib.commons.cherry.api.entiy.TvEpg;
import com.belmetra.lib.commons.cherry.api.schedule.ScheduleTask;

import java.util.concurrent.Callable;

public final class EpgListViewModelCallable implements Callable {

    public final EpgListViewModel epgListViewModel;
    public final ScheduleTask scheduleTask;
    public final TvEpg epg;

    public EpgListViewModelCallable(EpgListViewModel epgListViewModel, ScheduleTask scheduleTask, TvEpg epg) {
        this.epgListViewModel = epgListViewModel;
        this.scheduleTask = scheduleTask;
        this.epg = epg;
    }

    @Override
    public final Object call() {
        this.epgListViewModel.scheduleEpg(this.scheduleTask, this.epg);
        return this.epg;
    }
}
