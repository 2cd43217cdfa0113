/*
 * Plays a VOD movie or series episode and moves between episodes and seasons. loadPlayState
 * installs the shared VodPlaybackState and, for a series, starts loading the paged episode list.
 * onAttached then builds the history recorder and runs checkResume, so loadPlayState has to come
 * first. Playback runs in this order: the stored history is read on the disk executor, a resume
 * decision is made, buildPlaybackRequest assembles the source, and handleResolvedMedia hands it to
 * the player or switches the player type. Moving to another episode either plays one that is
 * already loaded, waits for the next page with pendingSeasonSwitch set, or looks up the next
 * season; onEpisodesUpdated clears that flag when the list arrives.
 */
package com.belmetra.apps.cherry.module.vod.viewmodel;

import android.content.Context;
import android.net.Uri;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import iptv.player.model.AspectRatio;
import iptv.player.model.MediaSource;
import iptv.player.model.PlayerType;

import com.belmetra.apps.cherry.R;
import com.belmetra.apps.cherry.common.ui.player.seek.BasePlayerViewModel;
import com.belmetra.apps.cherry.dvr.ErrorAwareNavigator;
import com.belmetra.apps.cherry.module.vod.view.VodPlaybackState;
import com.belmetra.apps.cherry.settings.SettingKeys;
import com.belmetra.apps.cherry.model.PlaybackResumeMode;
import com.belmetra.apps.cherry.ui.vod.episode.VodEpisodeListViewModel;
import com.belmetra.lib.commons.cherry.api.AppContext;
import com.belmetra.lib.commons.cherry.api.IRepository;
import com.belmetra.lib.commons.cherry.api.constants.VodType;
import com.belmetra.lib.commons.cherry.api.entiy.MediaURL;
import com.belmetra.lib.commons.cherry.api.entiy.Vod;
import com.belmetra.lib.commons.cherry.api.entiy.VodEpisode;
import com.belmetra.lib.commons.cherry.api.entiy.VodHistory;
import com.belmetra.lib.commons.cherry.api.entiy.VodOnlineSubtitleFile;
import com.belmetra.lib.commons.cherry.api.entiy.VodSeason;
import com.belmetra.lib.commons.deviceutil.ValueUtil;
import com.belmetra.lib.commons.future.FutureUtil;
import com.belmetra.lib.commons.future.IAppExecutors;
import com.belmetra.lib.commons.onlineSubtitle.IOnlineSubtitle;
import com.belmetra.lib.commons.settings.ISettings;

import java.io.File;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CancellationException;
import java.util.stream.Collectors;

public class VodPlayerViewModel extends BasePlayerViewModel {
    /**
     * Name of the current season. It is set by loadPlayState and again when applySeason switches
     * to the next season.
     */
    private final MutableLiveData<String> seasonTitle = new MutableLiveData<>();
    /**
     * True only when the stored mode is not AskWhenPlay. While it is true, rememberResumeChoice
     * and rememberStartOver write the chosen mode back to settings. toggleAskResume flips it.
     */
    private final MutableLiveData<Boolean> askResumeLive;
    /**
     * Resume mode read once at construction. resolveResumeChoice treats a null value as
     * AskWhenPlay.
     */
    private final MutableLiveData<PlaybackResumeMode> resumeModeLive;
    private final VodEpisodeListViewModel episodeList;
    private final IOnlineSubtitle subtitleDownloader;
    private final ErrorAwareNavigator uiNavigator;
    public AspectRatio playerMode = AspectRatio.Auto;
    /**
     * Shared mutable state: vod, season, episode, selectedIndex and mediaUrl. Most methods
     * dereference it without a null check, so loadPlayState must have stored it first.
     */
    private VodPlaybackState playbackState;
    /**
     * Created in onAttached and null before then. resetState checks for null, but the other users
     * do not.
     */
    private PlaybackHistoryRecorder historyTracker;
    /**
     * Set when the chosen episode is not loaded yet or a next season was found. load() returns
     * early while it is set. onEpisodesUpdated clears it and plays the selected episode.
     */
    private boolean pendingSeasonSwitch = false;

    public VodPlayerViewModel(
            Context context,
            AppContext appContext,
            IAppExecutors executors,
            ISettings settings,
            IRepository repository,
            ErrorAwareNavigator uiNavigator,
            IOnlineSubtitle subtitleDownloader,
            VodEpisodeListViewModel episodeList
    ) {
        super(context, appContext, executors, settings, repository, uiNavigator);
        this.subtitleDownloader = subtitleDownloader;
        this.uiNavigator = uiNavigator;
        jumpInterval = settings.getLong(SettingKeys.VodJumpDuration);
        PlaybackResumeMode resumeModeValue = PlaybackResumeMode.fromValue(settings.getInt(SettingKeys.VodResumePlayingType));
        resumeModeLive = new MutableLiveData<>(resumeModeValue);
        // Example: a stored AskWhenPlay gives false, and a stored Resume or StartOver gives true.
        askResumeLive = new MutableLiveData<>(resumeModeValue != PlaybackResumeMode.AskWhenPlay);
        this.episodeList = episodeList;
        // The list's success callback is moved onto the main-thread executor before
        // onEpisodesUpdated touches the player and LiveData.
        episodeList.setSuccessCallback(episodes -> dispatchEpisodeList(executors, episodes));
    }

    private void onEpisodeListReady(List<VodEpisode> episodes) {
        onEpisodesUpdated(episodes);
    }

    private void dispatchEpisodeList(IAppExecutors executors, List<VodEpisode> episodes) {
        executors.getMainThreadExecutor().execute(() -> onEpisodeListReady(episodes));
    }

    /**
     * Runs on the disk executor. It sorts the repository's seasons with compareSeasons and finds
     * the current one by id. Setting the flag before returning makes the first page of the new
     * season start playback once it loads.
     */
    private VodSeason findNextSeason() throws Exception {
        VodSeason current = playbackState.season;
        Vod vod = playbackState.vod;
        List<VodSeason> seasons = repository
                .getSeasonList(vod)
                .stream()
                .sorted(this::compareSeasons)
                .collect(Collectors.toList());
        int curIndex = ValueUtil.index(seasons, (i, it) -> Objects.equals(it.id, current.id), -1);
        // Example: with three seasons and the current one at index 2, 2 + 1 >= 3, so there is no
        // next season. A current id that is not found also gives null.
        if (curIndex == -1 || curIndex + 1 >= seasons.size()) {
            return null;
        }
        pendingSeasonSwitch = true;
        return seasons.get(curIndex + 1);
    }

    /**
     * A null season means there was no next season, and nothing changes. Otherwise the index
     * returns to 0 and the list paging restarts. The pending flag then makes the loaded list play
     * episode 0.
     */
    private void applySeason(VodSeason season) {
        if (season == null) {
            return;
        }
        playbackState.season = season;
        playbackState.selectedIndex = 0;
        seasonTitle.setValue(season.name);
        episodeList.setSeason(season);
        episodeList.reset();
        episodeList.load();
    }

    /**
     * Stores the resolved URL and starts the history lookup, which decides whether playback starts
     * now.
     */
    private void applyMediaUrl(MediaURL url) {
        playbackState.mediaUrl = url;
        title.setValue(url.name);
        checkResume();
    }

    private void onUrlError(Throwable throwable) {
        loading.setValue(false);
        // A cancelled mediaUrlFuture only clears loading. Any other failure shows the URL error.
        if (throwable instanceof CancellationException) {
            return;
        }
        uiNavigator.showErrorMessage(R.string.msg_can_not_get_the_url_of_the_video, false, false, null);
    }

    /**
     * Runs on the normal executor. For a series it clears every episode's playing flag before
     * fetching. The season comes from episodeList, not from playbackState.
     */
    private MediaURL resolveEpisodeUrl(Vod vod) throws Exception {
        if (playbackState.vod.vodType == VodType.Series) {
            repository.setAllVodEpisodeNotPlaying();
        }
        return repository.getEpisodeMovieUrl(vod, episodeList.getSeason(), playbackState.episode);
    }

    private void seekToHistory(VodHistory history) {
        seekToPosition(history.position);
    }

    /**
     * Runs on the disk executor and returns whether playback should start at once. For a type
     * other than Movie or Series it returns false without touching the recorder.
     */
    private Boolean resolveResumeChoice() throws Exception {
        VodHistory history;
        switch (playbackState.vod.vodType) {
            case Movie:
                history = repository.getMovieLastHistory(playbackState.vod.id);
                break;
            case Series:
                history = repository.getSeriesHistory(playbackState.vod.id, playbackState.episode.id);
                break;
            default:
                return false;
        }
        // The recorder keeps this history, which may be null, for buildPlaybackRequest and
        // onPrepared.
        historyTracker.setHistory(history);
        switch (ValueUtil.getValue(resumeModeLive, PlaybackResumeMode.AskWhenPlay)) {
            case AskWhenPlay:
                // Example: a stored position of 12_000 ms posts a seek and opens the navigator,
                // and nothing plays yet. A position of 3_000 ms or no history returns true.
                if (history != null && history.position > 5_000L) {
                    // Posted through the handler because this code runs on the disk executor.
                    handler.post(() -> seekToHistory(history));
                    uiNavigator.openVodCategories();
                    return false;
                }
                return true;
            case Resume:
                return true;
            case StartOver:
                historyTracker.resetPosition();
                return true;
            default:
                return false;
        }
    }

    /**
     * False leaves starting to rememberResumeChoice or rememberStartOver.
     */
    private void onResumeDecided(Boolean canPlay) {
        if (canPlay) {
            startPlayback();
        }
    }

    /**
     * Runs on the disk executor. The media URL's cmd is used as both the URI and the source id.
     */
    private MediaSource buildPlaybackRequest() throws Exception {
        MediaSource.MediaSourceBuilder builder = MediaSource.MediaSourceBuilder.create()
                .setUri(playbackState.mediaUrl.cmd)
                .setId(playbackState.mediaUrl.cmd);
        // Null subtitle entries are skipped. A null or empty list adds none.
        if (!ValueUtil.isListEmpty(playbackState.mediaUrl.subtitles)) {
            playbackState.mediaUrl.subtitles
                    .stream()
                    .filter(Objects::nonNull)
                    .forEach(t -> builder.addSubtitle(new MediaSource.MediaSourceTrack(t.file, t.lang)));
        }

        VodHistory history = historyTracker.getHistory();
        if (history != null) {
            // Values under 5_000 ms are ignored. Example: a position of 4_999 starts from the
            // source's own start, while 5_000 starts there.
            if (history.position >= 5_000L) {
                builder.setStartPosition(history.position);
            }
            if (history.duration >= 5_000L) {
                builder.setDurationMs(history.duration);
            }
        }

        // Online subtitles are keyed by the movie id or the episode id. For other types the key is
        // null.
        String vodId = currentVodId();
        VodOnlineSubtitleFile subtitleFile = repository.getVodOnlineSubtitleFile(vodId);
        if (subtitleFile != null) {
            File file = subtitleDownloader.getDownloadFile(subtitleFile.fileId);
            if (file != null && file.exists()) {
                Uri uri = Uri.fromFile(file);
                // Integer.MIN_VALUE is the track id that selectSubtitle and the recorder also use
                // for an external subtitle.
                String id = String.valueOf(Integer.MIN_VALUE);
                MediaSource.MediaSourceTrack track = new MediaSource.MediaSourceTrack(id, uri, subtitleFile.name);
                builder.setDefaultSubtitle(track);
            } else {
                // The stored subtitle record is removed when its downloaded file is missing, so
                // the lookup is not repeated with a dead file.
                repository.removeVodOnlineSubtitleFile(vodId);
            }
        }

        return builder.build();
    }

    /**
     * Runs on the disk executor after play starts. It marks only the current episode as playing
     * and puts the vod into history with the current time.
     */
    private void recordHistory() {
        if (playbackState.vod.vodType == VodType.Series) {
            repository.setAllVodEpisodeNotPlaying();
            playbackState.episode.isPlaying = true;
            playbackState.episode.process = 1;
            repository.saveVodEpisode(playbackState.episode);
        }
        playbackState.vod.isHistory = true;
        playbackState.vod.addHistoryTime = appContext.now();
        playbackState.vod.process = 1;
        repository.saveVod(playbackState.vod);
    }

    private void handleResolvedMedia(MediaSource source) {
        // On a failed load, an ExoPlayer setting switches mediaInfo to VLC. Any other player shows
        // an unsupported-format error. Nothing is played here in either case.
        if (!player.loadSource(source)) {
            if (loadMediaInfo() == PlayerType.ExoPlayer) {
                super.mediaInfo.setValue(PlayerType.VlcPlayer);
                log.e("auto change the player: " + PlayerType.VlcPlayer);
            } else {
                log.e("not support: " + playbackState.mediaUrl.cmd);
                uiNavigator.showErrorMessage(R.string.msg_not_support_format, false, true, null);
            }
            return;
        }
        player.play(source);
        FutureUtil.create(this::recordHistory, executors.getDiskIOExecutor())
                .action(executors.getMainThreadExecutor());
    }

    @Override
    public void load() {
        // Advances to the next episode. Example: selectedIndex 4 gives next 5, and with 10 loaded
        // episodes 10 - 5 = 5 <= 5, so another page is requested.
        int next = playbackState.selectedIndex + 1;
        moveToEpisode(next);
        // When moveToEpisode is already waiting on a page load, a second load is not requested.
        if (this.pendingSeasonSwitch) {
            return;
        }
        List<VodEpisode> episodes = episodeList.getData().getValue();
        if (ValueUtil.isListEmpty(episodes)) {
            return;
        }
        if (episodes.size() - next <= 5) {
            refreshEpisodeList();
        }
    }

    @Override
    protected void onScaleChanged(AspectRatio playerMode) {
        this.playerMode = playerMode;
    }

    @Override
    protected void onAudioTrackChanged(int track) {
        historyTracker.setAudioTrack(track);
    }

    @Override
    protected void onSubtitleTrackChanged(int track) {
        // Applies the track to the player and records it so a later onPrepared can restore it.
        player.setSubtitleTrackId(track);
        historyTracker.setSubtitle(track);
    }

    @Override
    public void prepare() {
        // Steps back one episode. moveToEpisode ignores a negative index, so the first episode
        // stays put.
        int prev = playbackState.selectedIndex - 1;
        moveToEpisode(prev);
    }

    /**
     * History lookup runs on the disk executor, and the decision is applied on the main thread.
     */
    protected void checkResume() {
        FutureUtil.create(this::resolveResumeChoice, executors.getDiskIOExecutor())
                .onSuccess(this::onResumeDecided)
                .action(executors.getMainThreadExecutor());
    }

    @Override
    protected void resetState() {
        // The recorder does not exist before the first onAttached.
        if (historyTracker == null) {
            return;
        }
        historyTracker.stopTracking();
    }

    /**
     * 触发剧集列表加载，结果通过 {@link #getEpisodes} 更新
     */
    public void refreshEpisodeList() {
        episodeList.load();
    }

    /**
     * Gives the track the MIN_VALUE id and records that id even if the player rejects it.
     * subtitleTrackOption is cleared only when the track was added.
     */
    protected void selectSubtitle(MediaSource.MediaSourceTrack track) {
        String id = String.valueOf(Integer.MIN_VALUE);
        boolean added = player.addSubtitle(MediaSource.MediaSourceTrack.withId(track, id));
        historyTracker.setSubtitle(Integer.MIN_VALUE);
        if (!added) {
            return;
        }
        super.subtitleTrackOption = null;
    }

    /**
     * Key for online subtitle lookup: the movie id as a string, the episode id for a series, and
     * null otherwise.
     */
    protected String currentVodId() {
        switch (playbackState.vod.vodType) {
            case Movie:
                return String.valueOf(playbackState.vod.id);
            case Series:
                return playbackState.episode.id;
            default:
                return null;
        }
    }

    /**
     * Orders seasons by the number after the last colon of their ids. If either id fails to parse,
     * it falls back to a string comparison of the ids. Example: "s:2" against "s:10" gives -8, so
     * season 2 sorts first.
     */
    protected int compareSeasons(VodSeason first, VodSeason last) {
        try {
            return this.parseSeasonIndex(first) - this.parseSeasonIndex(last);
        } catch (Exception ignore) {
        }
        return first.id.compareTo(last.id);
    }

    /**
     * Example: "12:4" gives 4, and an id without a colon is parsed whole. A non-numeric segment
     * throws NumberFormatException.
     */
    protected int parseSeasonIndex(VodSeason season) {
        String[] parts = season.id.split(":");
        String index = parts[parts.length - 1];
        return Integer.parseInt(index);
    }

    /**
     * @param newIndex 新剧集索引
     */
    public void moveToEpisode(int newIndex) {
        // Nothing happens when no episodes are loaded or the index is unchanged.
        List<VodEpisode> episodes = episodeList.getData().getValue();
        if (ValueUtil.isListEmpty(episodes)) {
            return;
        }
        if (playbackState.selectedIndex == newIndex) {
            return;
        }

        // 判断新索引是否超过剧集总数，如果超过则自动加载下一季数据
        int episodeCount = playbackState.season.episodeCount;
        boolean newSeason = false;
        // Example with episodeCount 20 and 14 episodes loaded: 10 plays at once, 16 stores the
        // index and loads the next page, 20 looks for the next season, and -1 is ignored.
        if (newIndex < 0) {
            return;
        } else if (newIndex >= episodeCount) {
            newSeason = true;
        } else if (newIndex >= episodes.size()) {
            this.pendingSeasonSwitch = true;
            playbackState.selectedIndex = newIndex;
            episodeList.load();
        } else {
            playbackState.selectedIndex = newIndex;
            playCurrentEpisode();
        }
        if (!newSeason) {
            return;
        }
        // Season lookup runs off the main thread. applySeason receives null when there is no next
        // season.
        FutureUtil.create(this::findNextSeason, executors.getDiskIOExecutor())
                .onSuccess(this::applySeason)
                .action(executors.getMainThreadExecutor());
    }

    /**
     * 播放当前集
     */
    public void playCurrentEpisode() {
        // The vod is captured now so the background URL request uses the vod that was current when
        // it was asked for.
        Vod vod = playbackState.vod;
        int selectedIndex = playbackState.selectedIndex;
        List<VodEpisode> episodes = episodeList.getData().getValue();
        if (ValueUtil.isListEmpty(episodes)) {
            return;
        }

        if (selectedIndex < 0
                || selectedIndex >= episodes.size()) {
            return;
        }

        VodEpisode episode = episodes.get(selectedIndex);
        if (episode == null) {
            return;
        }

        playbackState.episode = episode;
        position.setValue(0L);
        duration.setValue(0L);
        // Tracking and the player stop before the new URL is requested. prepared becomes false, so
        // seekAndResume saves no progress until onPrepared runs again.
        historyTracker.stopTracking();
        player.stop();
        prepared = false;
        setLoading(true);
        // The future is kept in the base's mediaUrlFuture field. A cancellation reaches onUrlError
        // as a CancellationException and is ignored there.
        mediaUrlFuture = executors.getNormalExecutor().submit(() -> this.resolveEpisodeUrl(vod));
        FutureUtil.create(mediaUrlFuture).onSuccess(this::applyMediaUrl).onError(this::onUrlError)
                .action(executors.getMainThreadExecutor());
    }

    @Override
    public void showSettingsMenu() {
        uiNavigator.openVodPage(playbackState.vod);
    }

    public void resetEpisodeState() {
        this.episodeList.resetPage();
    }

    /**
     * Starts playback with the recorder's history unchanged. While askResumeLive is true, it also
     * stores Resume as the default mode.
     */
    public void rememberResumeChoice() {
        startPlayback();
        if (ValueUtil.isTrue(askResumeLive)) {
            settings.putInt(SettingKeys.VodResumePlayingType, PlaybackResumeMode.Resume.getValue());
        }
    }

    @Override
    public void pause() {
        uiNavigator.confirmStopPlayback();
    }

    public void rememberStartOver() {
        // Resets the recorder's position before starting. While askResumeLive is true, it also
        // stores StartOver as the default mode.
        historyTracker.resetPosition();
        startPlayback();
        if (ValueUtil.isTrue(askResumeLive)) {
            settings.putInt(SettingKeys.VodResumePlayingType, PlaybackResumeMode.StartOver.getValue());
        }
    }

    public void toggleAskResume() {
        ValueUtil.switchBoolean(askResumeLive);
    }

    @Override
    public AspectRatio getScaleMode() {
        return playerMode;
    }

    @Override
    public void showSubtitleMenu() {
        // The navigator opens only when the player reports at least one subtitle track; otherwise
        // an error code is shown.
        if (!ValueUtil.isListEmpty(player.getSubtitleTrackList())) {
            uiNavigator.openVodFavorites();
        } else {
            uiNavigator.showErrorCode(R.string.msg_can_not_load_the_list_of_the_subtitle);
        }
    }

    /**
     * 剧集列表加载完成的回调，如有等待中的剧集则开始播放
     */
    public synchronized void onEpisodesUpdated(List<VodEpisode> episodes) {
        // Ordinary page loads do not restart playback; only a pending switch plays the selected
        // episode.
        if (!pendingSeasonSwitch) {
            return;
        }
        this.pendingSeasonSwitch = false;
        this.playCurrentEpisode();
    }

    @Override
    public long getDefaultJumpInterval() {
        // Read from settings on each call. setJumpInterval writes the same key.
        return settings.getLong(SettingKeys.VodJumpDuration);
    }

    @Override
    public PlayerType loadMediaInfo() {
        return PlayerType.fromId(settings.getInt(SettingKeys.VodDefaultPlayer));
    }

    @Override
    public long getLoadingDelay() {
        return settings.getLong(SettingKeys.VodShowBufferingDuration);
    }

    @Override
    public void setJumpInterval(long duration) {
        settings.putLong(SettingKeys.VodJumpDuration, duration);
    }

    @Override
    public void onPlaybackEnded() {
        // A movie navigates back. A series advances only when vod.process is at least 98; for
        // example, 97 leaves the ended episode on screen.
        switch (playbackState.vod.vodType) {
            case Movie:
                uiNavigator.goBack();
                break;
            case Series:
                if (playbackState.vod.process < 98) {
                    return;
                }
                load();
                break;
        }
    }

    /**
     * 加载播放器状态，该对象封装播放器加载媒体链接所需的参数
     *
     * @param playbackState 播放器状态
     */
    public void loadPlayState(VodPlaybackState playbackState) {
        // A state without a vod or a media URL leaves the screen and is not stored.
        if (playbackState.vod == null || playbackState.mediaUrl == null) {
            uiNavigator.goBack();
            return;
        }
        this.playbackState = playbackState;
        this.title.setValue(playbackState.mediaUrl.name);
        switch (playbackState.vod.vodType) {
            case Movie:
                ready.setValue(false);
                break;
            case Series:
                ready.setValue(true);
                // Pages hold 14 episodes. Example: selectedIndex 20 gives 20 / 14 + 1 = 2, the
                // page that holds index 20.
                int page = playbackState.selectedIndex / 14 + 1;
                seasonTitle.setValue(playbackState.season.name);
                this.episodeList.setMaxPage(page);
                this.episodeList.reset();
                this.episodeList.setVod(playbackState.vod);
                this.episodeList.setSeason(playbackState.season);
                this.episodeList.load();
                break;
        }
    }

    public LiveData<List<VodEpisode>> getEpisodes() {
        return episodeList.getData();
    }

    public LiveData<Boolean> getAskResumeLive() {
        return askResumeLive;
    }

    public VodPlaybackState getPlayState() {
        return playbackState;
    }

    public LiveData<String> getSeasonTitle() {
        return seasonTitle;
    }

    @Override
    protected void onPrepared() {
        // Starts tracking, restores the stored audio and subtitle track ids when they differ from
        // the player's, then saves progress.
        super.onPrepared();
        updateSurfaceSize();
        historyTracker.startTracking();
        VodHistory history = historyTracker.getHistory();
        if (history != null) {
            if (player.getCurrentAudioTrackId() != history.audioTrackId) {
                player.setAudioTrack(history.audioTrackId);
            }
            if (player.getCurrentSubtitleTrackId() != history.subtitleId) {
                player.setSubtitleTrackId(history.subtitleId);
            }
        }
        historyTracker.saveProgressAsync();
    }

    @Override
    protected void seekAndResume(long position) {
        super.seekAndResume(position);
        // Progress is saved only after onPrepared has run for the current source.
        if (prepared) {
            historyTracker.saveProgressAsync();
        }
    }

    protected void startPlayback() {
        // Builds the source on the disk executor and loads it on the main thread.
        FutureUtil.create(this::buildPlaybackRequest, executors.getDiskIOExecutor())
                .onSuccess(this::handleResolvedMedia)
                .action(executors.getMainThreadExecutor());
    }

    /**
     * Runs for every new player (the activity builds one on each resume); the base starts no
     * playback itself, so the resume choice and then startPlayback are run from here.
     */
    @Override
    protected void onAttached() {
        // The recorder is rebuilt around each new player and reads the playbackState that
        // loadPlayState stored.
        historyTracker = new PlaybackHistoryRecorder(playbackState, player, appContext, executors, repository);
        checkResume();
    }
}
