/*
 * Pages the episodes of one season and enriches them with descriptions and posters from the
 * TmdbRepository, keyed by tmdbId and season number. setVod should be called before setSeason,
 * because setSeason starts loadEpisodesAsync at once; with no vod, that step falls into its catch
 * and no details are fetched. Paged fetches merge cached details, reload re-fetches the season
 * while keeping the loaded order, and the background detail fetch rewrites the current list when
 * it finishes. loadingState reports loading until both the pager and that fetch are done.
 */
package com.belmetra.apps.cherry.ui.vod.episode;

import androidx.lifecycle.MediatorLiveData;

import com.google.common.util.concurrent.ListenableFuture;
import com.belmetra.apps.cherry.common.ui.paging.PagedLoader;
import com.belmetra.lib.commons.cherry.api.IRepository;
import com.belmetra.lib.commons.cherry.api.constants.VodType;
import com.belmetra.lib.commons.cherry.api.entiy.Vod;
import com.belmetra.lib.commons.cherry.api.entiy.VodEpisode;
import com.belmetra.lib.commons.cherry.api.entiy.VodSeason;
import com.belmetra.lib.commons.deviceutil.ValueUtil;
import com.belmetra.lib.commons.future.FutureUtil;
import com.belmetra.lib.commons.future.IAppExecutors;
import com.belmetra.lib.commons.tmdb.TmdbRepository;
import com.belmetra.lib.commons.tmdb.db.EpisodeEntity;
import com.belmetra.lib.commons.webapi.httpclient.ApiError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.stream.Collectors;

public class VodEpisodeListViewModel extends PagedLoader<VodEpisode> {

    private final IRepository repository;

    private Vod vod;
    private VodSeason season;
    private final TmdbRepository episodeCache;
    private final Executor mainThread;

    /**
     * Future of the background detail fetch. It is cancelled before each new fetch and in cancel,
     * separately from the pager's loadFuture.
     */
    private ListenableFuture<?> detailFuture;
    /**
     * Starts true, so loadingState simply mirrors the pager's loading flag until a detail fetch is
     * running.
     */
    private boolean loaded = true;
    private final MediatorLiveData<Boolean> loadingState = new MediatorLiveData<>();

    public VodEpisodeListViewModel(IAppExecutors appExecutors, IRepository repository, TmdbRepository cache) {
        super(appExecutors.getNormalExecutor());
        this.repository = repository;
        this.episodeCache = cache;
        this.mainThread = appExecutors.getMainThreadExecutor();

        // Every change of the inherited loading LiveData goes through postLoadingState, which can
        // hold the posted state at true.
        loadingState.addSource(this.loading, this::postLoadingState);
    }

    @Override
    public List<VodEpisode> fetchPage(int offset, int count) throws ApiError {
        // Without both a vod and a season there is nothing to query, so an empty page is returned
        // without calling the repository.
        if (vod == null || season == null) {
            return new ArrayList<>();
        }

        List<VodEpisode> list = this.repository.getEpisodeList(vod, season, offset, count);
        return applyCache(list);
    }

    protected List<VodEpisode> applyCache(List<VodEpisode> fetchList) {
        // Any exception returns fetchList as fetched, for example a tmdbId of "abc" failing
        // Long.parseLong, or an episodeId that is not an integer. Episodes merged before such a
        // failure keep their changes, because applyEpisodeInfo edits them in place.
        try {
            long tmdbId = Long.parseLong(vod.tmdbId);
            int seasonNumber = parseSeasonNumber(season);
            Map<Integer, EpisodeEntity> episodeMap = episodeCache.getCachedEpisodes(tmdbId, seasonNumber);
            return fetchList.stream()
                    .map(episode -> mergeCachedEpisode(episodeMap, episode))
                    .collect(Collectors.toList());
        } catch (Exception e) {
            return fetchList;
        }
    }

    private VodEpisode mergeCachedEpisode(Map<Integer, EpisodeEntity> episodeMap, VodEpisode episode) {
        return applyEpisodeInfo(episode, episodeMap);
    }


    /**
     * Does nothing until both vod and season are set. Otherwise it runs refreshEpisodes on the
     * executor and stores the future in the inherited loadFuture.
     */
    public void reload() {
        if (vod == null || season == null) {
            return;
        }
        this.loadFuture = this.executor.submit(this::refreshEpisodes);
    }

    /**
     * If no list is loaded yet, the refreshed list is posted as is, with no cache merge. Otherwise
     * each loaded episode is replaced by the refreshed one with the same id, and the result goes
     * through applyCache. In that case, refreshed episodes whose id was not loaded are not added.
     */
    private void refreshEpisodes() {
        List<VodEpisode> episodes = repository.refreshEpisodeList(vod, season);

        List<VodEpisode> values = data.getValue();
        if (values != null) {
            Map<String, VodEpisode> episodeMap = new HashMap<>();
            for (VodEpisode episode : episodes) {
                // When ids repeat, the last refreshed episode with that id wins.
                episodeMap.put(episode.id, episode);
            }

            // Keep the loaded order, replacing entries with their refreshed versions
            episodes = applyCache(values.stream()
                    .map(episode -> {
                        VodEpisode found = episodeMap.get(episode.id);
                        return found == null ? episode : found;
                    }).collect(Collectors.toList()));
        }

        // Uses postValue because this runs on the executor thread.
        data.postValue(episodes);
    }


    /**
     * Only a Series with a season gets a detail fetch. loaded is set false before the task is
     * submitted, so loadingState reports true until loadEpisodes sets it back.
     */
    protected void loadEpisodesAsync() {
        try {
            if (vod.vodType != VodType.Series ||
                    season == null) {
                return;
            }

            long tmdbId = Long.parseLong(vod.tmdbId);
            loaded = false;
            // Cancels the previous detail fetch before starting the one for the current season.
            FutureUtil.cancel(detailFuture);
            detailFuture = FutureUtil.asyncTask(() -> {
                loadEpisodes(tmdbId);
            }, this.executor);
        } catch (Exception e) {
            // If anything fails before the task starts, such as a null vod or a non-numeric
            // tmdbId, the hold is released at once by marking loaded and re-posting the pager's
            // flag.
            loaded = true;
            postLoadingState(ValueUtil.isTrue(loading));
        }
    }

    /**
     * Runs on the executor. It fetches the season's episode details, then, on the main thread
     * (after the pages posted before it), merges them into the list held there, and releases the
     * loading hold.
     */
    private void loadEpisodes(long tmdbId) {
        VodSeason requested = season;
        Map<Integer, EpisodeEntity> episodeMap;
        try {
            int seasonNumber = parseSeasonNumber(requested);
            episodeMap = episodeCache.fetchEpisodes(tmdbId, seasonNumber);
        } catch (Exception e) {
            mainThread.execute(() -> {
                if (requested == season) {
                    loaded = true;
                    postLoadingState(ValueUtil.isTrue(loading));
                }
            });
            return;
        }
        mainThread.execute(() -> {
            if (requested != season) {
                return;
            }
            List<VodEpisode> preList = ValueUtil.getValue(getData(), new ArrayList<>());
            data.setValue(preList.stream()
                    .map(episode -> mergeLoadedEpisode(episodeMap, episode))
                    .collect(Collectors.toList()));
            loaded = true;
            postLoadingState(ValueUtil.isTrue(loading));
        });
    }

    private VodEpisode mergeLoadedEpisode(Map<Integer, EpisodeEntity> episodeMap, VodEpisode episode) {
        return applyEpisodeInfo(episode, episodeMap);
    }

    protected VodEpisode applyEpisodeInfo(VodEpisode episode, Map<Integer, EpisodeEntity> episodeMap) {
        // The key is episodeId parsed as an integer, so "3" becomes 3, and a non-integer id
        // throws. With no entry the episode is returned untouched. Otherwise description and icon
        // are overwritten on the same object, even with null values from the entity.
        EpisodeEntity entity = episodeMap.get(Integer.parseInt(episode.episodeId));
        if (entity == null) {
            return episode;
        }

        episode.description = entity.description;
        episode.icon = entity.poster;
        return episode;
    }

    // The season number is the last ':'-separated part of the season id
    protected int parseSeasonNumber(VodSeason season) {
        // Example: "123:2" gives 2, while an id without ':' is parsed whole. A non-numeric last
        // part throws NumberFormatException.
        String[] parts = season.seasonId.split(":");
        return Integer.parseInt(parts[parts.length - 1]);
    }

    public void setVod(Vod vod) {
        this.vod = vod;
    }

    public void setSeason(VodSeason season) {
        this.season = season;
        loadEpisodesAsync();
    }

    // Stays in the loading state while episode details are still being fetched
    protected void postLoadingState(boolean loading) {
        // Example: if the pager finishes (loading false) while loaded is still false, true is
        // posted. Once loadEpisodes sets loaded, the next call posts false.
        if (this.loaded) {
            this.loadingState.postValue(loading);
        } else {
            this.loadingState.postValue(true);
        }
    }

    public MediatorLiveData<Boolean> getLoadingState2() {
        return loadingState;
    }

    @Override
    public void cancel() {
        // Stops the pager's work through super.cancel and also cancels the separate detail fetch.
        super.cancel();
        FutureUtil.cancel(detailFuture);
    }

    public Vod getVod() {
        return vod;
    }

    public VodSeason getSeason() {
        return season;
    }
}
