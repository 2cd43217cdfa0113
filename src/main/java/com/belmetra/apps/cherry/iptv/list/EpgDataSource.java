/*
 * Loads one channel's EPG for one week, page by page, through PagedLoader on the normal executor,
 * and attaches any pending scheduled task to each programme. Callers must set a channel and a week
 * before calling load, because load reads the week's API identity without a null check. load
 * serves the cache when it holds a non-empty list for that identity; otherwise PagedLoader fetches
 * through fetchPage. postData then publishes the result and stores it in the cache, so later loads
 * of the same week skip the repository.
 */
package com.belmetra.apps.cherry.iptv.list;

import com.belmetra.apps.cherry.common.ui.paging.PagedLoader;
import com.belmetra.lib.commons.cherry.api.AppContext;
import com.belmetra.lib.commons.cherry.api.IRepository;
import com.belmetra.lib.commons.cherry.api.entiy.TvChannel;
import com.belmetra.lib.commons.cherry.api.entiy.TvEpg;
import com.belmetra.lib.commons.cherry.api.entiy.TvEpgWeek;
import com.belmetra.lib.commons.cherry.api.schedule.ScheduleTask;
import com.belmetra.lib.commons.cherry.api.schedule.ScheduleTaskState;
import com.belmetra.lib.commons.deviceutil.ValueUtil;
import com.belmetra.lib.commons.future.IAppExecutors;
import com.belmetra.lib.commons.webapi.httpclient.ApiError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class EpgDataSource extends PagedLoader<TvEpg> {
    private final AppContext appContext;
    private final IRepository repository;
    private TvChannel channel;
    private TvEpgWeek week;
    /**
     * Maps a week's API identity to the list last posted for it. Only postData fills it, and
     * nothing in this class removes entries.
     */
    private final Map<String, List<TvEpg>> epgCache = new HashMap<>();

    public EpgDataSource(AppContext appContext, IAppExecutors executors, IRepository repository) {
        super(executors.getNormalExecutor());
        this.appContext = appContext;
        this.repository = repository;
    }

    @Override
    public void load() {
        // Serve the cached EPG of the current week if there is one
        List<TvEpg> list = epgCache.get(week.getApiIdentity());
        // A missing or empty cached list both fall through to a real load, so a week that returned
        // no programmes is fetched again every time.
        if (ValueUtil.isListEmpty(list)) {
            super.load();
        } else {
            super.postData(list);
        }
    }

    @Override
    public List<TvEpg> fetchPage(int page, int pageSize) throws ApiError {
        // Without both selections there is nothing to ask the repository for, so an empty page is
        // returned instead of calling it.
        if (week == null || channel == null) {
            return new ArrayList<>();
        }
        // Attach pending scheduled tasks to their EPG entries
        List<ScheduleTask> scheduleList = repository.getScheduleTaskList(channel.id);
        Map<String, ScheduleTask> scheduleTaskMap = new HashMap<>();
        // Only tasks that start after appContext.now() and are still in the Scheduling state are
        // kept. For example, a task that started a minute ago, or one in any other state, leaves
        // its programme with a null scheduleTask.
        long now = appContext.now();
        for (ScheduleTask task : scheduleList) {
            if (task.startTime > now && task.state == ScheduleTaskState.Scheduling) {
                // Tasks are keyed by epgId, so if two qualifying tasks share an epgId, the later
                // one in the list wins.
                scheduleTaskMap.put(task.epgId, task);
            }
        }
        // peek sets the field on the TvEpg objects the repository returned. Entries with no
        // matching task get null, which overwrites any task set by an earlier fetch.
        return repository.getEpgList(channel, week.getApiIdentity(), page).stream()
                .peek(tvEpg -> tvEpg.scheduleTask = scheduleTaskMap.get(tvEpg.id))
                .collect(Collectors.toList());
    }

    @Override
    protected void postData(List<TvEpg> data) {
        super.postData(data);
        // The cache key is the week current at posting time, after the data has been published.
        epgCache.put(week.getApiIdentity(), data);
    }

    public TvEpgWeek getWeek() {
        return week;
    }

    public void setChannel(TvChannel channel) {
        this.channel = channel;
    }

    public void setWeek(TvEpgWeek week) {
        this.week = week;
    }
}
