/*
 * Drives a series screen: it passes a VOD to the season and episode list models, tracks their
 * loading, and starts playback of a chosen episode. Selecting a season resets the episode list,
 * updates the season icon and loads that season's episodes. Playing an episode fetches its media
 * URL on the normal executor. Then, on the disk I/O executor, it marks the episode as the one
 * playing and opens the player with a VodPlaybackState. Load and URL failures become error codes
 * shown through the navigator on the main thread; cancellations stay silent.
 */
package com.belmetra.apps.cherry.module.vod.viewmodel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.common.util.concurrent.ListenableFuture;
import com.belmetra.apps.cherry.R;
import com.belmetra.apps.cherry.common.ui.base.BaseViewModel;
import com.belmetra.apps.cherry.ui.vod.episode.VodEpisodeListViewModel;
import com.belmetra.apps.cherry.ui.vod.episode.VodSeasonListViewModel;
import com.belmetra.apps.cherry.dvr.ErrorAwareNavigator;
import com.belmetra.apps.cherry.module.vod.view.VodPlaybackState;
import com.belmetra.lib.commons.cherry.api.IRepository;
import com.belmetra.lib.commons.cherry.api.entiy.MediaURL;
import com.belmetra.lib.commons.cherry.api.entiy.Vod;
import com.belmetra.lib.commons.cherry.api.entiy.VodEpisode;
import com.belmetra.lib.commons.cherry.api.entiy.VodSeason;
import com.belmetra.lib.commons.deviceutil.ValueUtil;
import com.belmetra.lib.commons.future.FutureUtil;
import com.belmetra.lib.commons.future.IAppExecutors;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.CancellationException;

public class VodSeriesViewModel extends BaseViewModel {
    private final MutableLiveData<Boolean> loading = new MutableLiveData<>(false);
    private final MutableLiveData<String> title = new MutableLiveData<>();
    private final MutableLiveData<String> seasonIcon = new MutableLiveData<>();
    @SuppressLint("StaticFieldLeak")
    private final Context context;
    private final IAppExecutors executors;
    private final IRepository repository;
    private final ErrorAwareNavigator player;
    private final VodSeasonListViewModel seasonData;
    private final VodEpisodeListViewModel episodeData;
    // true while seasons or episodes are loading
    private final MediatorLiveData<Boolean> anyLoading;
    /**
     * Held so cancelLoading can cancel the pending URL fetch.
     */
    private ListenableFuture<MediaURL> urlFuture;

    public VodSeriesViewModel(Context context,
                              IAppExecutors executors,
                              IRepository repository,
                              ErrorAwareNavigator player,
                              VodSeasonListViewModel seasonData,
                              VodEpisodeListViewModel episodeData) {
        this.context = context;
        this.executors = executors;
        this.repository = repository;
        this.player = player;
        this.seasonData = seasonData;
        this.episodeData = episodeData;
        // Both sources re-read the two loading states rather than using the value passed in, so
        // either change recomputes the combined flag.
        anyLoading = new MediatorLiveData<>();
        anyLoading.addSource(episodeData.getLoadingState(), this::onEpisodeStateChanged);
        anyLoading.addSource(seasonData.getLoadingState(), this::onSeasonStateChanged);
        // Failures from both lists go to onLoadError.
        seasonData.setErrorCallback(this::onLoadError);
        episodeData.setErrorCallback(this::onLoadError);
    }

    private void onEpisodeStateChanged(Boolean loading) {
        updateLoadingState();
    }

    private void onSeasonStateChanged(Boolean loading) {
        updateLoadingState();
    }

    private MediaURL fetchMediaUrl(Vod vod,
                                   VodSeason season,
                                   VodEpisode episode) throws Exception {
        return repository.getEpisodeMovieUrl(vod, season, episode);
    }

    private void startPlayback(VodEpisode episode,
                               Vod vod,
                               VodSeason season,
                               int position,
                               MediaURL mediaUrl) {
        // Runs on the disk I/O executor. Every episode is cleared first so only this one is saved
        // as playing.
        repository.setAllVodEpisodeNotPlaying();
        episode.isPlaying = true;
        repository.saveVodEpisode(episode);

        VodPlaybackState playback = new VodPlaybackState();
        playback.vod = vod;
        playback.episode = episode;
        playback.season = season;
        playback.mediaUrl = mediaUrl;
        playback.selectedIndex = position;
        player.openVodPlayer(playback);

        // postValue is used because this runs off the main thread.
        loading.postValue(false);
    }

    private void onUrlError(Throwable error) {
        // A CancellationException, such as from cancelLoading, only clears loading and shows no
        // message.
        loading.postValue(false);
        if (error instanceof CancellationException) {
            return;
        }
        showMessage(R.string.msg_can_not_get_the_url_of_the_video);
    }

    private void showPlayerMessage(int message) {
        player.showErrorCode(message);
    }

    public void reloadEpisodes() {
        episodeData.reload();
    }

    /**
     * The vod set on episodeData is the one playEpisode later reads.
     */
    public void setVod(Vod vod) {
        this.title.setValue(vod.name);
        seasonData.setVod(vod);
        episodeData.setVod(vod);
    }

    protected void onLoadError(Throwable error) {
        if (error instanceof CancellationException) {
            return;
        }
        showMessage(R.string.error_failure_to_load_data);
    }

    protected void showMessage(int msgId) {
        executors.getMainThreadExecutor().execute(() -> showPlayerMessage(msgId));
    }

    public void setSeasonIcon(String url) {
        // Posts whenever the stored icon is empty or differs, so an unchanged non-empty URL is not
        // posted again.
        String seasonUrl = seasonIcon.getValue();
        if (TextUtils.isEmpty(seasonUrl)) {
            seasonIcon.postValue(url);
        } else if (!Objects.equals(seasonUrl, url)) {
            seasonIcon.postValue(url);
        }
    }

    public void updateLoadingState() {
        // postValue lets this run from any thread.
        boolean suc = ValueUtil.isTrue(seasonData.getLoadingState());
        boolean suc2 = ValueUtil.isTrue(episodeData.getLoadingState());
        anyLoading.postValue(suc || suc2);
    }

    public void cancelLoading(){
        // List loads are cancelled only while anyLoading is true, and the URL fetch only while
        // loading is true.
        if (ValueUtil.isTrue(anyLoading)){
            seasonData.cancel();
            episodeData.cancel();
        }
        if (ValueUtil.isTrue(loading)){
            FutureUtil.cancel(urlFuture);
            loading.setValue(false);
        }
    }

    public androidx.lifecycle.LiveData<String> getSeasonIcon() {
        return this.seasonIcon;
    }

    public androidx.lifecycle.LiveData<java.util.List<com.belmetra.lib.commons.cherry.api.entiy.VodEpisode>> getEpisodes() {
        return this.episodeData.getData();
    }

    public androidx.lifecycle.LiveData<Boolean> getLoading() {
        return this.loading;
    }

    public androidx.lifecycle.LiveData<Boolean> getAnyLoading() {
        return this.anyLoading;
    }

    public androidx.lifecycle.LiveData<java.util.List<com.belmetra.lib.commons.cherry.api.entiy.VodSeason>> getSeasons() {
        return this.seasonData.getData();
    }

    public androidx.lifecycle.LiveData<String> getTitle() {
        return this.title;
    }

    public void selectSeason(int index) {
        // The episode list is reset before the bounds check, so an out-of-range index still resets
        // it: with 3 seasons, index 3 is greater than 2 and returns.
        episodeData.reset();
        List<VodSeason> seasons = seasonData.getData().getValue();
        if (seasons == null || seasons.isEmpty() || index > seasons.size() - 1) {
            return;
        }
        VodSeason season = seasons.get(index);
        setSeasonIcon(season.icon);
        episodeData.reset();
        episodeData.setSeason(season);
        episodeData.load();
    }

    /**
     * Loads for the season already set on episodeData, without a reset.
     */
    public void resetEpisodes() {
        episodeData.load();
    }

    public void resetSeasons() {
        seasonData.load();
    }

    public void clearSeasons() {
        seasonData.load();
    }

    /**
     * Nothing happens when no episode is found at index or episodeData has no vod.
     */
    public void playEpisode(int index) {
        VodEpisode episode = ValueUtil.getListValue(episodeData.getData(), index);
        if (episode == null) {
            return;
        }
        Vod vod = episodeData.getVod();
        if (vod == null) return;
        // Set with setValue on the calling thread; it is cleared by startPlayback or onUrlError.
        loading.setValue(true);
        final VodSeason season = episodeData.getSeason();
        urlFuture = executors.getNormalExecutor().submit(() -> fetchMediaUrl(vod, season, episode));
        // Success and error callbacks run on the disk I/O executor, which is why they post
        // LiveData values rather than set them.
        FutureUtil.create(urlFuture)
                .onSuccess(mediaUrl -> startPlayback(episode, vod, season, index, mediaUrl))
                .onError(this::onUrlError)
                .action(executors.getDiskIOExecutor());
    }
}
