/*
 * Drives a live TV playback screen. It holds LiveData for the focused channel, the playing
 * channel, the EPG texts, the panel flags and the retry state, and it resolves play links on
 * background executors. Results come back to the main thread before they are applied. Play links
 * are either given to the player directly (playChannel) or routed through the StreamRecorder's
 * proxy in play mode (startPlaybackLink, switchPlayState). A main-looper Handler carries delayed
 * work keyed by the MSG_ ids, including replay after errors, a 10-second watch-time tick and
 * restoring per-channel tracks once playback starts. initPlayer must supply the player before any
 * track or playback method uses it, and the inner RecordCallback turns recorder events into file
 * writes and play-state changes.
 */
package com.belmetra.apps.cherry.module.iptv.viewmodel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import iptv.player.model.AspectRatio;
import iptv.player.model.IPlayer;
import iptv.player.model.MediaSource;
import iptv.player.model.PlayerEvent;
import iptv.player.model.PlayerEventType;
import iptv.player.model.TrackInfo;

import com.belmetra.apps.cherry.R;
import com.belmetra.apps.cherry.clock.DateTimeLiveData;
import com.belmetra.apps.cherry.common.ui.player.options.TrackOption;
import com.belmetra.apps.cherry.common.ui.option.LabelValuePair;
import com.belmetra.apps.cherry.common.ui.option.EpgOffsetResult;
import com.belmetra.apps.cherry.common.ui.option.OptionAction;
import com.belmetra.apps.cherry.common.ui.base.BaseViewModel;
import com.belmetra.apps.cherry.common.util.LiveDataUtil;
import com.belmetra.apps.cherry.settings.SettingKeys;
import com.belmetra.apps.cherry.model.InputMode;
import com.belmetra.apps.cherry.model.ConnectStep;
import com.belmetra.apps.cherry.model.EpgStyle;
import com.belmetra.apps.cherry.model.EventFactory;
import com.belmetra.apps.cherry.model.PlayerMenuItem;
import com.belmetra.apps.cherry.model.TimeFormatSettings;
import com.belmetra.apps.cherry.channel.order.PageRequest;
import com.belmetra.apps.cherry.iptv.list.IptvCategoryListHandler;
import com.belmetra.apps.cherry.iptv.list.IptvChannelListViewModel;
import com.belmetra.apps.cherry.module.vod.viewmodel.RetryRecorder;
import com.belmetra.apps.cherry.dvr.ErrorAwareNavigator;
import com.belmetra.lib.commons.cherry.api.AppContext;
import com.belmetra.lib.commons.cherry.api.IRepository;
import com.belmetra.lib.commons.cherry.api.constants.IptvCategoryType;
import com.belmetra.lib.commons.cherry.api.constants.IptvChannelOrder;
import com.belmetra.lib.commons.cherry.api.constants.IptvChannelType;
import com.belmetra.lib.commons.cherry.api.constants.Protocol;
import com.belmetra.lib.commons.cherry.api.entiy.TvCategory;
import com.belmetra.lib.commons.cherry.api.entiy.TvCategoryItem;
import com.belmetra.lib.commons.cherry.api.entiy.TvChannel;
import com.belmetra.lib.commons.cherry.api.entiy.TvChannelPlayLink;
import com.belmetra.lib.commons.cherry.api.entiy.TvEpg;
import com.belmetra.lib.commons.cherry.api.repository.IIptvRepository;
import com.belmetra.lib.commons.cherry.api.schedule.ScheduleTask;
import com.belmetra.lib.commons.cherry.api.schedule.ScheduleTaskState;
import com.belmetra.lib.commons.deviceutil.QLog;
import com.belmetra.lib.commons.deviceutil.ValueUtil;
import com.belmetra.lib.commons.future.FutureUtil;
import com.belmetra.lib.commons.future.IAppExecutors;
import com.belmetra.lib.commons.settings.ISettings;
import com.belmetra.lib.commons.streamRecorder.RecordData;
import com.belmetra.lib.commons.streamRecorder.RecordListener;
import com.belmetra.lib.commons.streamRecorder.StreamRecorder;
import com.belmetra.lib.commons.streamRecorder.error.RecordError;
import com.belmetra.lib.ui.recyclerview.paging.ListUpdate;

import java.io.BufferedOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.EventBus;

/**
 * onCleared removes every handler message, cancels the sleep timer and stops the recorder session,
 * but it never releases the player; the owner does that through releasePlayer.
 */
public class IptvViewModel extends BaseViewModel {
    // Handler message ids
    private static final int MSG_SHOW_BUFFERING = 1;
    /**
     * setLoadingState and setErrorState post this message; handling it shows the EPG popup and
     * resolves and plays the current channel again, so it is the replay trigger after errors and
     * channel switches.
     */
    private static final int MSG_PLAY_LOADING = 2;
    /**
     * scheduleStalkerHeartbeat re-arms this message after each run, so under the Stalker protocol
     * all EPG data is synced once per hour for as long as the handler keeps it.
     */
    private static final int MSG_PLAY_STALKER_KEEP_ALIVE = 3;
    /**
     * startPlayback sends this first and every run re-sends it after 10 000 ms; stopPlayer,
     * releasePlayer and onCleared remove it and so end the loop.
     */
    private static final int MSG_UPDATE_WATCH_TIME = 4;
    /**
     * onPlaybackStart sends this 20 ms after the player reports state 3, to apply the playing
     * channel's saved aspect ratio, audio track and subtitle.
     */
    private static final int MSG_SET_TRACK = 5;
    /**
     * scheduleWatchTimeUpdate sends this 5000 ms later; handling it calls resetPanelState, which
     * returns the channel list from search or number input to normal mode.
     */
    private static final int MSG_RESET_OVERLAY = 6;

    protected final MutableLiveData<Boolean> isPlayingLive;
    /**
     * Only onPlaybackStart sets this true; stopPlayer, setLoadingState and the player state events
     * set it false, and EVENT_IS_LOADING_CHANGED sets it to the inverse of the event flag.
     */
    protected final MutableLiveData<Boolean> isLoading;
    protected final RecordListener recordListener;
    protected final Handler handler;
    protected final ISettings settings;
    protected final IRepository repository;
    protected final AppContext appContext;
    protected final IAppExecutors executors;
    /**
     * Play-mode flag written by switchPlayState and setScheduledTask; onLinkResolved and the
     * RecordCallback methods ignore their input while it is false, and the error paths only count
     * retries while it is false.
     */
    protected final MutableLiveData<Boolean> isPlayingActive;
    protected final EventBus eventBus;
    protected final ErrorAwareNavigator router;
    protected final DateTimeLiveData epgBanner;
    protected final MutableLiveData<String> epgCurrentText;
    protected final MutableLiveData<String> epgNowText;
    protected final MutableLiveData<String> epgNextText;
    protected final MutableLiveData<String> epgLaterText;
    protected final MutableLiveData<String> epgAfterText;
    /**
     * Retry bookkeeping. It is reset when a different channel is chosen or playback reaches state
     * 3, and the boolean from retry() is fed back as the new play state in the recorder paths.
     */
    protected final RetryRecorder errorRetry;
    protected final String noInfoText;
    protected final MutableLiveData<String> titleText;
    /**
     * playChannel pushes a (channel id, category id) entry; playInitialChannel reads the previous
     * entry back to resume.
     */
    protected final NavigationHistory historyStore;
    /**
     * Panel whose options trackList shows; null means the root option title. applyTrackSelection
     * switches on it, so setTrackPanel must have set it first.
     */
    protected PlayerMenuItem currentPanel;
    /**
     * Recorder session for the current stream. It is created on the first resolved link, reused
     * with a new URL after that, and dropped when play mode is switched off.
     */
    protected RecordData recordData;
    protected boolean adultUnlocked;
    /**
     * Set by setScheduledTask. switchPlayState(true) consumes it to arm sleepFuture for the task's
     * end time and then clears it, and setPlaying(false) forgets it.
     */
    protected ScheduleTask scheduledTask;
    protected StreamRecorder recorder;
    /**
     * Set once playback has reached state 3 and cleared by stopPlayer; it keeps onPlaybackStart
     * from sending MSG_SET_TRACK twice, and onChannelEnd counts retries only while it is set.
     */
    protected boolean loadingActive;
    /**
     * Pending link lookup; playChannel and startPlaybackLink cancel the previous one through
     * FutureUtil before starting another, and switching play mode off cancels it too.
     */
    protected Future<?> channelLinkFuture;
    /**
     * Timer for onScheduleEnd at the scheduled task's end time; it is cancelled before being
     * re-armed and in onCleared.
     */
    protected Future<?> sleepFuture;
    protected final MutableLiveData<Integer> progressValue;
    @SuppressLint("StaticFieldLeak")
    protected final Context context;
    /**
     * Category to return to after the favourite view. addFavoriteCategory stores it only when it
     * is empty, so repeated calls keep the first category, and restoreCategory applies and clears
     * it.
     */
    protected TvCategory savedCategory;
    /**
     * Category exitAdultMode returns to, captured by setAdultCategory from savedCategory when set
     * and otherwise from the selected category.
     */
    protected TvCategory adultReturnCategory;
    protected final IptvCategoryListHandler categoryManager;
    protected final IptvChannelListViewModel channelManager;
    protected IPlayer player;
    protected final MutableLiveData<Boolean> bufferingVisible;
    /**
     * Gate for the EPG overlay: setPlayerOverlay does nothing while it is false, and only
     * setEpgMode writes it.
     */
    protected final MutableLiveData<Boolean> isEpgPanelEnabled;
    protected final MutableLiveData<Boolean> isPanelShowing;
    /**
     * Written through setLoadingVisible. While it is true, getVisibleChannels returns the channels
     * around the focused one and updateEpgText uses the list-view placeholders.
     */
    protected final MutableLiveData<Boolean> isEpgVisible;
    protected final MutableLiveData<Boolean> isEpgPopup;
    /**
     * Written by toggleEpgTable as the EPG table flag; while it is true, setPlayerOverlay leaves
     * the popup unchanged.
     */
    protected final MutableLiveData<Boolean> isSleepEnabled;
    /**
     * Focused channel in the list, set by setCurrentChannel; it can differ from selectedChannel,
     * which holds the channel being played.
     */
    protected final MutableLiveData<TvChannel> channelLiveData;
    protected final MutableLiveData<TvChannel> selectedChannel;
    /**
     * applyEpgList sets this false before writing the batch of EPG texts and true after the last
     * one.
     */
    protected final MutableLiveData<Boolean> epgReady;
    protected final MutableLiveData<Boolean> isFullscreen;
    protected final MutableLiveData<String> titleLiveData;
    protected final MutableLiveData<List<LabelValuePair<Object>>> trackList;

    /**
     * The order below matters: the recorder listener is registered, the category manager is put on
     * All before applyCategory reads its selection, and the channel manager gets its error handler
     * and first refresh before the heartbeat is armed.
     */
    public IptvViewModel(final Context context,
                         final AppContext appContext,
                         final IAppExecutors executors,
                         final ISettings settings,
                         final IRepository repository,
                         final ErrorAwareNavigator router,
                         final EventBus eventBus,
                         final StreamRecorder recorder,
                         final IptvCategoryListHandler categoryManager,
                         final IptvChannelListViewModel channelManager,
                         final NavigationHistory historyStore) {
        isPlayingLive = new MutableLiveData<>(false);
        isLoading = new MutableLiveData<>(false);
        bufferingVisible = new MutableLiveData<>(false);
        isEpgPanelEnabled = new MutableLiveData<>(true);
        isPanelShowing = new MutableLiveData<>(false);
        isEpgVisible = new MutableLiveData<>(false);
        isEpgPopup = new MutableLiveData<>(false);
        isSleepEnabled = new MutableLiveData<>(false);
        titleText = new MutableLiveData<>("");
        epgCurrentText = new MutableLiveData<>("");
        progressValue = new MutableLiveData<>(0);
        epgNowText = new MutableLiveData<>("");
        epgNextText = new MutableLiveData<>("");
        epgLaterText = new MutableLiveData<>("");
        epgAfterText = new MutableLiveData<>("");
        channelLiveData = new MutableLiveData<>();
        selectedChannel = new MutableLiveData<>();
        epgReady = new MutableLiveData<>(true);
        isFullscreen = new MutableLiveData<>(false);
        errorRetry = new RetryRecorder();
        adultUnlocked = false;
        loadingActive = false;
        // Bound to the main looper, so every MSG_ case in handleMessage runs on the UI thread,
        // where setValue is allowed.
        handler = new Handler(Looper.getMainLooper(), this::handleMessage);
        isPlayingActive = new MutableLiveData<>(false);
        recordListener = new RecordCallback();
        this.context = context;
        this.appContext = appContext;
        this.executors = executors;
        this.settings = settings;
        this.repository = repository;
        this.router = router;
        this.eventBus = eventBus;
        this.recorder = recorder;
        this.recorder.addListener(recordListener);
        this.categoryManager = categoryManager;
        // Sets the All category before applyCategory below reads getSelectedCategory; it only
        // touches categoryManager, so it can run before channelManager is assigned.
        initAllCategory();
        this.channelManager = channelManager;
        applyCategory(categoryManager.getSelectedCategory());
        this.channelManager.setErrorHandler(this::onChannelListError);
        this.channelManager.refresh();
        this.epgBanner = new DateTimeLiveData(context);
        titleLiveData = new MutableLiveData<>(context.getString(R.string.option));
        trackList = new MutableLiveData<>(new ArrayList<>());
        // No-op unless the protocol is Stalker; otherwise the first full EPG sync runs one hour
        // after construction.
        scheduleStalkerHeartbeat();
        noInfoText = context.getString(R.string.no_information);
        this.historyStore = historyStore;
    }

    /**
     * Dismiss callback of the audio TrackOption. The selected item's value is the track id as an
     * Integer, and the player is only told when it differs from the current track.
     */
    private void applyAudioTrack(EpgOffsetResult event) {
        Integer trackId = (Integer) event.getSelectedItem().getValue();
        if (trackId.intValue() != player.getCurrentAudioTrackId()) {
            player.setAudioTrack(trackId);
        }
    }

    /**
     * Runs on the main thread through postPlayState and does nothing without a playing channel.
     * Turning play mode on hides the panels, enters EPG mode, arms the end timer of a pending
     * scheduled task and resolves the link. Turning it off cancels the lookup, stops the recorder
     * session, drops recordData and, through setErrorState(false), replays the channel at once.
     */
    private void switchPlayState(boolean playActive) {
        if (getSelectedChannel().getValue() == null) {
            return;
        }
        stopPlayer();
        isPlayingActive.setValue(playActive);
        if (playActive) {
            setPanelVisible(false);
            setPanelShowing(false);
            setEpgMode(true);
            if (scheduledTask != null) {
                FutureUtil.cancel(sleepFuture);
                // Example: a task ending 90 000 ms from now schedules onScheduleEnd 90 s later; a
                // task already past its end gives a delay of 0 or less and arms nothing.
                long delay = scheduledTask.endTime - System.currentTimeMillis();
                if (delay > 0L) {
                    // Stop the scheduled recording when the task ends
                    sleepFuture = executors.getScheduledExecutor().schedule(this::onScheduleEnd, delay, TimeUnit.MILLISECONDS);
                }
            }
            // Cleared before the link is resolved, so startPlayback plays the link directly
            // instead of posting play state again.
            scheduledTask = null;
            startPlaybackLink();
        } else {
            FutureUtil.cancel(channelLinkFuture);
            recorder.stop(recordData);
            recordData = null;
            setErrorState(false);
        }
    }

    /**
     * Dismiss callback of the subtitle TrackOption; like applyAudioTrack, it only calls the player
     * when the chosen id differs from the current one.
     */
    private void applySubtitleTrack(EpgOffsetResult event) {
        Integer trackId = (Integer) event.getSelectedItem().getValue();
        if (trackId.intValue() != player.getCurrentSubtitleTrackId()) {
            player.setSubtitleTrackId(trackId);
        }
    }

    /**
     * Runs after PIN verification and plays without any further lock check.
     */
    private void playLockedChannel(TvChannel channel) {
        playChannel(channel);
    }

    private void showToast(int resId) {
        router.showErrorCode(resId);
    }

    /**
     * Writes isEpgVisible; hiding it also returns the channel list from search or number input to
     * normal mode.
     */
    private void setLoadingVisible(boolean visible) {
        isEpgVisible.setValue(visible);
        if (!visible) {
            resetPanelState();
        }
    }

    private void logChannelPlay(TvChannel channel, TvChannelPlayLink link) {
        repository.logChannelWhenPlay(channel, link);
    }

    private void logChannelStop(TvChannel channel) {
        repository.logChannelWhenStop(channel);
    }

    /**
     * Favourite callback for the focused channel. It updates the object, the list row at the
     * position captured before the async work, and the focused LiveData. It then copies the flag
     * onto the playing channel when the ids match, since the two LiveData may hold different
     * objects.
     */
    private void updateFavoriteAt(TvChannel channel, int position, Boolean favorite) {
        channel.isFav = favorite;
        channelManager.updateChannel(position, item -> {
            item.isFav = favorite;
            return item;
        });
        channelLiveData.setValue(channel);
        TvChannel selected = selectedChannel.getValue();
        if (selected == null) {
            return;
        }
        if (selected.id == channel.id) {
            selected.isFav = channel.isFav;
            selectedChannel.setValue(selected);
        }
    }

    /**
     * Fills the EPG LiveData from a programme list, taking the item after the current one as next
     * and the one after that as after. Example: with five items where index 2 airs now, current is
     * 2, next is 3 and after is 4. If none airs now, index 0 is shown as current, and a null
     * current, as from an empty list, falls back to updateEpgText.
     */
    private void applyEpgList(List<TvEpg> list) {
        TimeFormatSettings timeFormat = TimeFormatSettings.fromSettings(settings);
        long now = appContext.now();
        // Search from the end for the programme airing now, falling back to the first one
        int current = 0;
        for (int i = list.size() - 1; i >= 0; i--) {
            TvEpg epg = list.get(i);
            if (epg.checkIsNow(now)) {
                epg.isNow = true;
                current = i;
                break;
            }
        }
        TvEpg currentEpg = ValueUtil.getListValue(list, current);
        if (currentEpg == null) {
            updateEpgText();
            return;
        }
        epgReady.setValue(false);
        // Format is "start - stop   title", with the no-information text for an empty title.
        epgCurrentText.setValue(timeFormat.formatTime(context, currentEpg.start) + " - " + timeFormat.formatTime(context, currentEpg.stop) + "   " + orNoInfo(currentEpg.title));
        epgNowText.setValue(orNoInfo(currentEpg.description));
        // The progress value comes from calProcess for the same now used to find the current
        // programme.
        progressValue.setValue(currentEpg.calProcess(now));
        TvEpg nextEpg = ValueUtil.getListValue(list, current + 1);
        if (nextEpg != null) {
            epgNextText.setValue(timeFormat.formatTime(context, nextEpg.start) + "   " + orNoInfo(nextEpg.title));
            // Later repeats the next programme with its stop time, while next shows only its
            // start.
            epgLaterText.setValue(timeFormat.formatTime(context, nextEpg.start) + " - " + timeFormat.formatTime(context, nextEpg.stop) + "   " + orNoInfo(nextEpg.title));
        } else {
            epgNextText.setValue("");
            epgLaterText.setValue("");
        }
        TvEpg afterEpg = ValueUtil.getListValue(list, current + 2);
        if (afterEpg != null) {
            epgAfterText.setValue(timeFormat.formatTime(context, afterEpg.start) + "   " + orNoInfo(afterEpg.title));
        } else {
            epgAfterText.setValue("");
        }
        epgReady.setValue(true);
    }

    /**
     * Error handler installed on the channel manager in the constructor; the toast goes through
     * the main-thread executor, so the calling thread does not matter.
     */
    private void onChannelListError(Throwable throwable) {
        showToastAsync(R.string.msg_channel_list_error);
    }

    /**
     * Favourite callback for the playing channel. When the channel is not in the loaded list
     * (index -1), the row and the focused channel are left untouched.
     */
    private void updateFavorite(TvChannel channel, Boolean favorite) {
        channel.isFav = favorite;
        selectedChannel.setValue(channel);
        int position = channelManager.indexOfChannel(channel);
        if (position == -1) {
            return;
        }
        channelManager.updateChannel(position, item -> {
            item.isFav = favorite;
            return item;
        });
        TvChannel current = channelLiveData.getValue();
        if (current == null) {
            return;
        }
        if (current.id == channel.id) {
            current.isFav = channel.isFav;
            channelLiveData.setValue(current);
        }
    }

    private void savePlayingChannel(TvChannel channel) {
        repository.saveTvChannelPlaying(channel, true);
    }

    /**
     * Row updater for updateFavoriteAtIndex; it flips the lock flag and uses postValue, which may
     * be called from any thread.
     */
    private TvChannel toggleLockAndPost(TvChannel channel) {
        channel.isLocked = !channel.isLocked;
        channelLiveData.postValue(channel);
        return channel;
    }

    private TvChannelPlayLink decodeChannelUrl(TvChannel channel) {
        return repository.decodeChannelUrl(channel);
    }

    private void saveChannel(TvChannel channel) {
        repository.saveTvChannel(channel);
    }

    /**
     * exceptionally handler of playChannel's lookup chain. A CancellationException is ignored; any
     * other failure stops the player and replays the channel after 2000 ms through
     * setErrorState(true).
     */
    private Void onPlayError(Throwable throwable) {
        if (throwable instanceof CancellationException) {
            return null;
        }
        stopPlayer();
        setErrorState(true);
        return null;
    }

    /**
     * PIN callback of playInitialChannel; it unlocks adult mode before switching, so the
     * adult-only filter is on when the category is applied.
     */
    private void playUnlockedChannel(TvChannel channel, TvCategory category) {
        setAdultMode(true);
        switchChannelInCategory(channel, category);
    }

    /**
     * Runs on the disk-IO executor from loadInitialChannel. The previous history entry's scroll
     * offset is used as a category id, with the All and RadioAll ids mapped to the built-in
     * categories, and its page id as the channel id.
     */
    private void playInitialChannel() {
        NavigationHistory.HistoryEntry entry = historyStore.peekPrevious();
        if (entry == null) {
            return;
        }
        TvCategory category;
        if (entry.getScrollOffset() == IptvCategoryType.ALL.getId()) {
            category = TvCategory.createAllCategory(context);
        } else if (entry.getScrollOffset() == IptvCategoryType.RadioAll.getId()) {
            category = TvCategory.createRadioAllCategory(context);
        } else {
            category = repository.getTvCategory(entry.getScrollOffset());
        }
        TvChannel channel = repository.getChannelById(entry.getPageId());
        // Precedence is (!channel.isAdult && !category.isAdult) || unlocked. A non-adult channel
        // in a non-adult category plays directly, and so does anything once unlocked; otherwise a
        // PIN is required first.
        if (!channel.isAdult && !category.isAdult || isAdultUnlocked()) {
            setAdultMode(channel.isAdult || category.isAdult);
            switchChannelInCategory(channel, category);
        } else {
            TvCategory lockedCategory = category;
            // The copy gives the lambda an effectively final variable, since category is assigned
            // in three branches.
            router.verifyPin(() -> playUnlockedChannel(channel, lockedCategory));
        }
    }

    /**
     * With IptvShowBufferingDuration at 0 or less the indicator shows at once; otherwise it shows
     * after that many milliseconds through MSG_SHOW_BUFFERING. Hiding removes a pending show, so a
     * stall shorter than the delay never shows it; for example, with 800 it only appears when
     * buffering lasts 800 ms.
     */
    private void setBuffering(boolean visible) {
        if (visible) {
            long delay = settings.getLong(SettingKeys.IptvShowBufferingDuration);
            if (delay <= 0L) {
                bufferingVisible.setValue(true);
            } else {
                handler.sendEmptyMessageDelayed(MSG_SHOW_BUFFERING, delay);
            }
        } else {
            handler.removeMessages(MSG_SHOW_BUFFERING);
            bufferingVisible.setValue(false);
        }
    }

    /**
     * Called on player state 3. It always resets the retry count, but only the first call per
     * playback (until stopPlayer) sets isLoading and schedules MSG_SET_TRACK.
     */
    private void onPlaybackStart() {
        errorRetry.reset();
        if (loadingActive) {
            return;
        }
        loadingActive = true;
        isLoading.setValue(true);
        handler.sendEmptyMessageDelayed(MSG_SET_TRACK, 20L);
    }

    /**
     * Runs on the disk-IO executor; without a playing channel it returns null, which
     * switchToChannel ignores.
     */
    private TvChannel loadPreviousChannel() throws Exception {
        TvChannel channel = selectedChannel.getValue();
        if (channel == null) {
            return null;
        }
        return channelManager.getPreviousChannel(channel);
    }

    private TvChannel loadNextChannel() throws Exception {
        TvChannel channel = selectedChannel.getValue();
        if (channel == null) {
            return null;
        }
        return channelManager.getNextChannel(channel);
    }

    private void markChannelPlaying(TvChannel channel) {
        repository.saveTvChannelPlaying(channel, true);
    }

    /**
     * Keeps the selected channel only when adult mode is unlocked, a saved category exists and the
     * channel is adult; otherwise it asks storage for the playing channel of the selected
     * category. If there is none, it takes the first channel for that category type, order and
     * favourites-only flag and marks it playing; null means there is nothing to play.
     */
    private TvChannel resolvePlayingChannel() throws Exception {
        TvChannel channel = selectedChannel.getValue();
        if (!adultUnlocked || savedCategory == null || channel == null || !channel.isAdult) {
            channel = repository.getPlayingChannel(categoryManager.getSelectedCategory());
        }
        if (channel == null) {
            channel = repository.getFirstChannelForAll(IptvChannelType.of(categoryManager.getSelectedCategory()), channelManager.getOrder(),
                    ValueUtil.getValue(channelManager.getOnlyFavLiveData(), Boolean.FALSE));
            if (channel == null) {
                return null;
            }
            channel.isPlaying = true;
            repository.saveTvChannelPlaying(channel, true);
        }
        return channel;
    }

    private void onUrlError(Throwable throwable) {
        if (throwable instanceof CancellationException) {
            return;
        }
        router.showErrorCode(R.string.msg_failure_to_get_the_iptv_url);
    }

    /**
     * Stores the full EPG list in chunks of 500; the repository must implement IIptvRepository or
     * the cast throws.
     */
    private void saveEpgBatch(List list) {
        ValueUtil.batch(list, 500, ((IIptvRepository) repository)::saveTvEpg);
    }

    /**
     * Path for previous and next zapping. It marks the channel playing and schedules
     * MSG_PLAY_LOADING after 500 ms, which resolves and plays it through playCurrentChannel. Each
     * call replaces the pending message, so quick repeated presses only play the last channel.
     */
    private void switchToChannel(TvChannel channel) {
        if (channel == null) {
            return;
        }
        final TvChannel curChannel = selectedChannel.getValue();
        // The retry count is reset only when the channel changes, so replays of the same channel
        // keep counting.
        if (curChannel == null || channel.id != curChannel.id) {
            errorRetry.reset();
        }
        channel.isPlaying = true;
        selectedChannel.setValue(channel);
        stopPlayer();
        setBuffering(true);
        channelManager.markPlayingChannelAsync(channel);
        FutureUtil.create(() -> markChannelPlaying(channel), executors.getDiskIOExecutor()).action(executors.getMainThreadExecutor());
        setLoadingState(true, 500L);
    }

    /**
     * Runs whether or not the sync failed, because the throwable is not checked.
     */
    private void onEpgSyncDone(Void result, Throwable throwable) {
        loadVisibleEpg();
    }

    /**
     * Removing first keeps a single pending heartbeat however often this is called.
     */
    private void scheduleStalkerHeartbeat() {
        if (appContext.getProtocol() != Protocol.Stalker) {
            return;
        }
        handler.removeMessages(MSG_PLAY_STALKER_KEEP_ALIVE);
        handler.sendEmptyMessageDelayed(MSG_PLAY_STALKER_KEEP_ALIVE, 3600000L);
    }

    private List<TvEpg> loadShortEpg(TvChannel channel) {
        return repository.getShortEpg(channel);
    }

    private List<TvEpg> saveEpgAndReturnList(List<TvEpg> list) {
        repository.saveTvEpg(list);
        return list;
    }

    /**
     * The time stamp keeps saveEpgAndReturn from loading this channel again for the next 300 000
     * ms; the channel manager then reloads the channel's EPG itself.
     */
    private void updateChannelEpg(TvChannel channel, List<TvEpg> list) {
        channel.lastUpdateEpgTime = appContext.now();
        channelManager.loadChannelEpg(channel);
    }

    private List<TvEpg> loadEpgList(TvChannel channel) throws Exception {
        return repository.getEpgList(channel, appContext.now(), 12);
    }

    /**
     * Runs on the disk-IO executor from each MSG_UPDATE_WATCH_TIME tick and passes 10000L, the
     * same value as the tick period in milliseconds.
     */
    private void updateWatchTime() {
        TvChannel channel = selectedChannel.getValue();
        if (channel == null) {
            return;
        }
        repository.updatePlayingChannelWatchTime(channel.id, 10000L);
    }

    /**
     * Runs on the main thread. The selected category is set before applyCategory so the manager
     * and the title agree, then the channel is focused, its EPG loaded and played, and finally the
     * list is refreshed.
     */
    private void applyCategoryAndChannel(TvCategory category, TvChannel channel) {
        categoryManager.setSelectedCategory(category);
        applyCategory(category);
        setCurrentChannel(channel);
        refreshEpg(channel);
        playChannel(channel);
        categoryManager.reselectCurrent();
        channelManager.refresh();
    }

    private TvChannelPlayLink decodeLinkForPlay(TvChannel channel) {
        return repository.decodeChannelUrl(channel);
    }

    /**
     * Marked as selected when the constant's name equals the playing channel's stored aspectRatio
     * string.
     */
    private LabelValuePair<Object> createAspectItem(AspectRatio aspectRatio) {
        final LabelValuePair<Object> item = new LabelValuePair<>(aspectRatio.getResId(), aspectRatio);
        final TvChannel channel = selectedChannel.getValue();
        if (channel != null) {
            item.setSelected(aspectRatio.name().equals(channel.aspectRatio));
        }
        return item;
    }

    /**
     * Main-thread completion of startPlaybackLink, ignored once play mode is off. A null link
     * turns play mode off. A link starts the recorder session, or points the existing one at
     * link.cmd, and the player then gets the recorder's proxy URL. A failure other than
     * cancellation feeds errorRetry.retry() back as the new play state.
     */
    private void onLinkResolved(TvChannel channel, TvChannelPlayLink link, Throwable throwable) {
        if (ValueUtil.isFalse(isPlayingActive)) {
            return;
        }
        if (throwable == null) {
            if (link == null) {
                postPlayState(false);
            } else {
                RecordData data = recordData;
                if (data == null) {
                    recordData = new RecordData(channel.name, link.cmd);
                } else {
                    data.setUrl(link.cmd);
                }
                // Play through the recorder's local proxy
                recorder.start(recordData, appContext.getPlayerUserAgent());
                // link.cmd is overwritten after recorder.start has used the source URL, so
                // startPlayback plays the proxy and not the source.
                link.cmd = recordData.proxyUrl;
                startPlayback(link);
            }
        } else {
            if (throwable instanceof CancellationException) {
                return;
            }
            postPlayState(errorRetry.retry());
        }
    }

    private void savePlayingChannelSilently(TvChannel channel) {
        repository.saveTvChannel(channel);
    }

    /**
     * Fires from sleepFuture at the scheduled task's end and turns play mode off.
     */
    private void onScheduleEnd() {
        postPlayState(false);
    }

    public List<IptvMenuItem> getPanelItems() {
        return IptvMenuItem.defaultItems();
    }

    /**
     * Focuses the channel and hands it to the channel manager as its pending channel.
     */
    public void setCurrentChannel(final TvChannel channel) {
        channelLiveData.setValue(channel);
        channelManager.setPendingChannel(channel);
    }

    public LiveData<Boolean> getEpgPanelEnabled() {
        return isEpgPanelEnabled;
    }

    /**
     * Runs on the disk-IO executor and edits the channel's membership in group categories and its
     * favourite flag. With no group it only posts a toast. With exactly one, it removes the
     * channel, adds it back when target is true and sets the favourite flag to target. With
     * several, it opens a selection page whose action adds or removes one group per choice. The
     * callback gets the resulting flag.
     */
    protected void setPlayingFromChannel(final TvChannel channel, boolean target, Consumer<Boolean> callback) {
        if (channel == null) {
            return;
        }

        FutureUtil.create(() -> {
            List<TvCategory> tvCategoryList = repository.getTvCategoryList(IptvChannelType.of(channelManager.getCategory()), IptvCategoryType.Group, false);
            if (tvCategoryList.isEmpty()) {
                // No category exists, show toast message
                showToastAsync(R.string.tip_please_create_a_category_group_at_first);
                return;
            }

            // If only one existing category, directly add
            if (tvCategoryList.size() == 1) {
                TvCategory newTvCategory = tvCategoryList.get(0);
                // Delete first and then add
                repository.removeTvCategoryItem(newTvCategory, channel);

                // If adding to a category, add
                if (target) {
                    addChannelToCategory(newTvCategory, channel);
                }
                repository.updateTvChannelFav(Collections.singletonList(channel.id), target);

                // The callback updates LiveData, so it is posted to the main thread.
                executors.getMainThreadExecutor().execute(() -> callback.accept(target));
            } else {//prepare  the categories for selection
                List<?> catIdList = repository.getTvCategoryIdFromGroupItem(channel);
                // Pre-marks the groups that already hold the channel.
                tvCategoryList.forEach(tvCategory -> tvCategory.isSelected = catIdList.contains(tvCategory.id));
                PageRequest pageRequest = new PageRequest(tvCategoryList);
                pageRequest.setAction(selected -> {
                    TvCategory category = selected.getSelectedItem().getValue();
                    if (selected.getSelectedItem().isSelected()) {
                        addChannelToCategory(category, channel);
                        repository.updateTvChannelFav(Collections.singletonList(channel.id), true);
                        callback.accept(true);
                    } else {
                        repository.removeTvCategoryItem(category, channel);
                        // Example: removing the channel from one of its two groups leaves a count
                        // of 1, so the favourite flag stays true; removing it from its last group
                        // gives 0 and clears the flag.
                        int existCount = repository.getTvCategoryItemCount(channel);
                        repository.updateTvChannelFav(Collections.singletonList(channel.id), existCount > 0);
                        callback.accept(existCount > 0);
                    }
                    return OptionAction.Refresh;
                });
                router.openPage(pageRequest);
            }
        }, executors.getDiskIOExecutor()).action(executors.getMainThreadExecutor());

    }

    public LiveData<Boolean> getPlayingLive() {
        return isPlayingLive;
    }

    public void setChannelOrder(IptvChannelOrder order) {
        channelManager.setOrder(order);
        channelManager.refresh();
    }

    public LiveData<Boolean> getBufferingVisible() {
        return bufferingVisible;
    }

    /**
     * Builds the option list for one panel and remembers the panel for applyTrackSelection. The
     * audio and subtitle panels need an initialised player, and any other panel type yields an
     * empty list.
     */
    public void setTrackPanel(PlayerMenuItem panelType) {
        this.currentPanel = panelType;
        titleLiveData.setValue(context.getString(panelType.getLabelRes()));
        final List<LabelValuePair<Object>> list = new ArrayList<>();
        final int audioTrackId;
        final int subtitleTrackId;
        switch (panelType) {
            case AudioTrack:
                audioTrackId = player.getCurrentAudioTrackId();
                // The current track is marked as selected by comparing ids.
                list.addAll(player.getAudioTrackList().stream().map(info -> {
                    final LabelValuePair<Object> item = new LabelValuePair<>(info.getName(), info.getId());
                    item.setSelected(info.getId() == audioTrackId);
                    return item;
                }).collect(Collectors.toList()));

                break;
            case Subtitle:
                subtitleTrackId = player.getCurrentSubtitleTrackId();
                list.addAll(player.getSubtitleTrackList().stream().map(info -> {
                    final LabelValuePair<Object> item = new LabelValuePair<>(info.getName(), info.getId());
                    item.setSelected(info.getId() == subtitleTrackId);
                    return item;
                }).collect(Collectors.toList()));
                break;
            case AspectRatio:
                // One entry per AspectRatio constant, in declaration order.
                list.addAll(Arrays.stream(AspectRatio.values())
                        .map(aspectRatio -> createAspectItem(aspectRatio))
                        .collect(Collectors.toList()));
                break;
        }

        trackList.setValue(list);
    }

    public LiveData<Boolean> getChannelVisible() {
        return isPanelShowing;
    }

    /**
     * Backed by the channel manager's favourites-only flag.
     */
    public LiveData<Boolean> getHideChannelList() {
        return channelManager.getOnlyFavLiveData();
    }

    public void setHideChannelList(boolean b) {
        channelManager.setOnlyFavorite(b);
        channelManager.refresh();
    }

    public LiveData<Boolean> getLoading() {
        return isLoading;
    }

    /**
     * The value's type depends on currentPanel: an Integer track id for audio and subtitle, an
     * AspectRatio for the aspect panel. The choice goes to the player and into the playing
     * channel's fields, the same fields MSG_SET_TRACK reads when playback next starts. Sleep
     * returns before anything is stored.
     */
    public void applyTrackSelection(Object value) {
        final TvChannel channel = selectedChannel.getValue();
        switch (currentPanel) {
            case AudioTrack:
                final int id = (int) value;
                if (channel != null) {
                    channel.audio = id;
                }
                player.setAudioTrack(id);
                break;
            case Subtitle:
                final int subtitleId = (int) value;
                if (channel != null) {
                    channel.subtitle = subtitleId;
                }
                player.setSubtitleTrackId(subtitleId);
                break;
            case AspectRatio:
                final AspectRatio aspectRatio = (AspectRatio) value;
                if (channel != null) {
                    channel.aspectRatio = aspectRatio.name();
                }
                player.setSurfaceViewSize(aspectRatio.getCode());
                break;
            case Sleep:
                return;
            default:

        }

        if (channel == null) {
            return;
        }
        // Persisted on the disk-IO executor without waiting for the result.
        CompletableFuture.runAsync(() -> savePlayingChannelSilently(channel), executors.getDiskIOExecutor());

    }

    public LiveData<Boolean> getPlayingActive() {
        return isPlayingActive;
    }

    /**
     * Keeps the flag and the channel manager's adult-only filter in step.
     */
    public void setAdultMode(boolean isUnlocked) {
        this.adultUnlocked = isUnlocked;
        channelManager.setAdultOnly(isUnlocked);
    }

    public LiveData<Boolean> getPanelShowing() {
        return isPanelShowing;
    }

    public LiveData<Boolean> getEpgVisibleLive() {
        return isEpgVisible;
    }

    /**
     * Stops any running recorder session first. A non-null task is marked Done in storage, play
     * mode is set on directly, the EPG table flag is cleared and an event asks for recording data
     * to be refreshed. The next startPlayback with a link then hands over to switchPlayState,
     * which arms the end timer.
     */
    public void setScheduledTask(ScheduleTask scheduledTask) {
        if (recordData != null) {
            recorder.stop(recordData);
        }
        this.scheduledTask = scheduledTask;
        if (scheduledTask == null) {
            return;
        }
        scheduledTask.state = ScheduleTaskState.Done;
        isPlayingActive.setValue(true);
        isSleepEnabled.setValue(false);
        repository.doneScheduleTask(scheduledTask);
        eventBus.post(EventFactory.of(ConnectStep.RefreshRecData));
    }

    public LiveData<Boolean> getFullscreen() {
        return isFullscreen;
    }

    public void setPageIndex(int i) {
        categoryManager.selectPosition(i);
    }

    public LiveData<Boolean> getEpgReady() {
        return epgReady;
    }

    public void setPanelShowing(boolean b) {
        isPanelShowing.setValue(b);
    }

    public LiveData<Boolean> getSleepEnabled() {
        return isSleepEnabled;
    }

    /**
     * Showing the panel closes the EPG popup first; both directions write isEpgVisible through
     * setLoadingVisible.
     */
    public void setPanelVisible(boolean b) {
        if (b) {
            isEpgPopup.setValue(false);
        }

        setLoadingVisible(b);
    }

    public LiveData<Boolean> getEpgPopup() {
        return isEpgPopup;
    }

    /**
     * Opening needs a playing channel; without one it only clears the table flag and returns
     * before the popup is touched. Otherwise the popup takes the opposite of b: open gives table
     * true and popup false, close gives table false and popup true.
     */
    public void toggleEpgTable(boolean b) {
        if (b) {
            final TvChannel channel = ValueUtil.getValue(selectedChannel, null);
            if (channel == null) {
                isSleepEnabled.setValue(false);
                return;
            }
            isSleepEnabled.setValue(true);
        }else {
            isSleepEnabled.setValue(false);
        }


        isEpgPopup.setValue(!b);
    }

    public LiveData<Boolean> getErrorRetryable() {
        return errorRetry.getRetryable();
    }

    /**
     * Switches the list to the built-in favourite category and shows the panel; restoreCategory
     * later returns to the saved one.
     */
    public void addFavoriteCategory() {
        if (savedCategory == null) {
            savedCategory = channelManager.getCategory();
        }
        TvCategory category = TvCategory.createFavCategory(context);
        channelManager.setCategory(category);
        categoryManager.setSelectedCategory(category);
        setPanelVisible(true);
    }

    public LiveData<Boolean> getErrorExhausted() {
        return errorRetry.getExhausted();
    }

    /**
     * The popup turns on only when entering while the panel was disabled. Entering hides the list
     * view and leaving shows it; the channel panel is closed either way.
     */
    public void setEpgMode(boolean enterEpgMode) {
        isEpgPopup.setValue(!ValueUtil.isTrue(isEpgPanelEnabled) && enterEpgMode);
        isEpgPanelEnabled.setValue(enterEpgMode);
        setLoadingVisible(!enterEpgMode);
        isPanelShowing.setValue(false);
    }

    public LiveData<String> getTitleLiveData() {
        return titleLiveData;
    }

    public void reloadChannels() {
        channelManager.jumpToLast();
    }

    /**
     * Returns early while the EPG panel is disabled, the list view or EPG table is up, or the
     * popup is already shown and requested again. Showing the popup closes the list view and the
     * channel panel.
     */
    public void setPlayerOverlay(boolean showEpgPopup) {
        if (!ValueUtil.isTrue(isEpgPanelEnabled)) {
            return;
        }

        if (ValueUtil.isTrue(isEpgVisible)) {
            return;
        }

        if(ValueUtil.isTrue(isSleepEnabled)){
            return;
        }
        if (showEpgPopup && ValueUtil.isTrue(isEpgPopup)) {
            return;
        }


        isEpgPopup.setValue(showEpgPopup);

        if (showEpgPopup) {
            isEpgVisible.setValue(false);
            isPanelShowing.setValue(false);
        }
    }

    public LiveData<List<LabelValuePair<Object>>> getTrackList() {
        return trackList;
    }

    /**
     * While the category manager is loading it only reselects the current category; otherwise it
     * reloads the categories.
     */
    public void toggleCategoryPanel() {
        if (categoryManager.isLoading()) {
            categoryManager.reselectCurrent();
        } else {
            categoryManager.reloadCategories();
        }
    }

    /**
     * Opens a TrackOption on the current audio tracks, with applyAudioTrack run on dismiss; an
     * empty list shows an error instead.
     */
    public void showAudioTrackMenu() {

        final List<TrackInfo> audioTrackList = player.getAudioTrackList();
        if (ValueUtil.isListEmpty(audioTrackList)) {
            router.showErrorCode(R.string.msg_can_not_load_the_list_of_the_audio_track);
            return;
        }
        TrackOption selectionResult = new TrackOption(R.string.audio_track, audioTrackList,
                player.getCurrentAudioTrackId());
        selectionResult.setDismissCallback(this::applyAudioTrack);
        router.openFragment(selectionResult);

    }

    public LiveData<TvChannel> getSelectedChannel() {
        return selectedChannel;
    }

    /**
     * With force true, asking for the category already shown does nothing; with force false it
     * always re-applies and refreshes.
     */
    public void selectCategory(TvCategory category, boolean force) {
        if (force && (channelManager.getCategory() != null && channelManager.getCategory().id == category.id)) {
            return;
        }
        applyCategory(category);
        channelManager.refresh();
    }

    /**
     * The style comes from the IptvEpgHotkeyStyle setting; a value that maps to no style does
     * nothing, and so does no playing channel.
     */
    public void handleEpgHotkey() {
        TvChannel channel = ValueUtil.getValue(selectedChannel, null);
        if (channel == null) {
            return;
        }
        final EpgStyle style = EpgStyle.fromValue( settings.getInt(SettingKeys.IptvEpgHotkeyStyle));
        if (style == null) {
            return;
        }

        switch (style) {
            case EpgList:
                router.openIptvChannelDetail(channel);
                break;
            case EpgTable:
                toggleEpgTable(true);
                break;
            default:
        }

    }

    public LiveData<String> getErrorStatusText() {
        return errorRetry.getStatusText();
    }

    /**
     * Loads the next page of the channel list.
     */
    public void refreshChannelList() {
        channelManager.loadNext();
    }

    public void showChannelInfo() {
        TvChannel channel = ValueUtil.getValue(channelLiveData, null);
        if (channel == null) {
            return;
        }
        router.openIptvChannelDetail(channel);
    }

    /**
     * All PlayerMenuItem constants except Sleep, in enum order, each with its label and icon.
     */
    public List<LabelValuePair<PlayerMenuItem>> getPanelMenuItems() {
        return Arrays.stream(PlayerMenuItem.values())
                .filter(panel -> panel != PlayerMenuItem.Sleep)//skip sleep
                .map(panel -> new LabelValuePair<>(panel.getLabelRes(), panel.getIconRes(), panel))
                .collect(Collectors.toList());
    }

    /**
     * Loads the previous page of the channel list.
     */
    public void refreshPanel() {
        channelManager.loadPrevious();
    }

    public void refreshPanelList() {
        channelManager.jumpToFirst();
    }

    public void showSubtitleTrackMenu() {
        final List<TrackInfo> list = player.getSubtitleTrackList();
        if (ValueUtil.isListEmpty(list)) {
            router.showErrorCode(R.string.msg_can_not_load_the_list_of_the_subtitle);
            return;
        }

        TrackOption selectionResult = new TrackOption(R.string.subtitle, list, player.getCurrentSubtitleTrackId());
        selectionResult.setDismissCallback(this::applySubtitleTrack);
        router.openFragment(selectionResult);
    }

    /**
     * Handler callback on the main looper; it returns true for every message, including unknown
     * ids.
     */
    public boolean handleMessage(Message msg) {

        switch (msg.what) {
            case MSG_SHOW_BUFFERING:
                bufferingVisible.setValue(true);
                break;
            case MSG_PLAY_LOADING:
                // Shows the popup, then resolves the channel to play from storage and plays it.
                setPlayerOverlay(true);

                playCurrentChannel();
                break;
            case MSG_PLAY_STALKER_KEEP_ALIVE:
                syncAllEpg();
                scheduleStalkerHeartbeat();
                break;
            case MSG_UPDATE_WATCH_TIME:
                // The storage write runs on disk IO; the message then re-sends itself, so the tick
                // keeps running until it is removed.
                executors.getDiskIOExecutor().submit(this::updateWatchTime);
                handler.sendEmptyMessageDelayed(MSG_UPDATE_WATCH_TIME, 10000);
                break;
            case MSG_SET_TRACK:
                final TvChannel channel = selectedChannel.getValue();
                if (channel == null) {
                    return true;
                }

                // An empty aspect ratio or "-1" uses the default setting; any exception, such as
                // an unknown stored name in valueOf, falls back to Auto.
                AspectRatio aspectRatio;
                try {
                    aspectRatio = (TextUtils.isEmpty(channel.aspectRatio) || Objects.equals("-1", channel.aspectRatio)) ?
                            AspectRatio.fromCode(settings.getInt(SettingKeys.IptvDefaultPlayerAspectRatio))
                            : AspectRatio.valueOf(channel.aspectRatio);
                } catch (Exception e) {
                    aspectRatio = AspectRatio.Auto;

                }

                player.setSurfaceViewSize(aspectRatio.getCode());
                // -1 means no saved audio choice; the track at index 1 is then chosen when there
                // are at least two (for tracks a, b, c this picks b), and otherwise the player's
                // choice stays.
                if (channel.audio == -1) {
                    final List<TrackInfo> audioTrackList = player.getAudioTrackList();
                    if (audioTrackList.size() > 1) {
                        final int audioTrackId = audioTrackList.get(1).getId();
                        player.setAudioTrack(audioTrackId);
                    }
                }else {
                    final int currentAudioTrackId = player.getCurrentAudioTrackId();
                    if(currentAudioTrackId != channel.audio){
                        player.setAudioTrack(channel.audio);
                    }
                }

                // A subtitle of -1 leaves the player's own subtitle choice in place.
                if (channel.subtitle != -1) {
                    final int currentSubtitleTrackId = player.getCurrentSubtitleTrackId();
                    if(currentSubtitleTrackId != channel.subtitle){
                        player.setSubtitleTrackId(channel.subtitle);
                    }
                }
                break;
            case MSG_RESET_OVERLAY:
                resetPanelState();
                break;
        }

        return true;
    }

    /**
     * Logs the start of playback for the playing channel on the normal executor; a null channel or
     * link logs nothing.
     */
    public void playWithLink(TvChannelPlayLink link) {
        final TvChannel channel = selectedChannel.getValue();
        if (channel == null || link == null) {
            return;
        }
        FutureUtil.create(() -> logChannelPlay(channel, link), executors.getNormalExecutor()).action(executors.getMainThreadExecutor());

    }

    protected void showToastAsync(int resId) {
        executors.getMainThreadExecutor().execute(() -> showToast(resId));
    }

    /**
     * Back handling for the option panel: it returns false after stepping from a track panel back
     * to the root title, and true when already at the root.
     */
    public boolean clearTrackPanel() {
        if (currentPanel == null) {
            return true;
        }

        currentPanel = null;
        titleLiveData.setValue(context.getString(R.string.option));
        return false;
    }

    /**
     * Logs the stop for the playing channel on the normal executor; stopPlayer calls it only when
     * a player exists.
     */
    public void stopPlayerAsync() {

        final TvChannel channel = selectedChannel.getValue();
        if (channel == null) {
            return;
        }

        FutureUtil.create(() -> logChannelStop(channel), executors.getNormalExecutor()).action(executors.getMainThreadExecutor());
    }

    public void openSearch() {
        router.showSearchDialog(this::search);
    }

    /**
     * Acts only for a channel other than the playing one. The work is posted to the main thread
     * because callers such as playInitialChannel run on the disk-IO executor.
     */
    protected void switchChannelInCategory(final TvChannel channel, final TvCategory category) {
        final TvChannel curChannel = selectedChannel.getValue();
        if (curChannel == null || (channel.id != curChannel.id)) {
            executors.getMainThreadExecutor().execute(() -> applyCategoryAndChannel(category, channel));
        }

    }

    /**
     * Player listener installed by initPlayer. For playback state changes, states 1 and 2 show
     * buffering, state 4 goes to onChannelEnd and state 3 goes to onPlaybackStart; other states
     * are ignored.
     */
    public void onPlayerEvent(IPlayer instance, PlayerEvent event) {

        final PlayerEventType type = event.getEventType();
        QLog.d("onPlayEvent", "PlayerEvent: " + event);
        switch (type) {
            case EVENT_PLAYBACK_STATE_CHANGED:
                final int state = event.getArgInt();
                switch (state) {
                    case 1:
                    case 2:
                        setBuffering(true);
                        isLoading.setValue(false);
                        break;
                    case 4:
                        setBuffering(false);
                        isLoading.setValue(false);
                        onChannelEnd();
                        break;
                    case 3:
                        setBuffering(false);
                        onPlaybackStart();
                        break;
                }
                break;
            case EVENT_IS_LOADING_CHANGED:
                setBuffering(event.getArgBoolean());
                // The loading flag is set to the inverse of the event's flag, while buffering
                // follows it.
                isLoading.setValue(!event.getArgBoolean());
                break;
            case EVENT_PLAYER_ERROR:
                // Error code 286 replays at once through setErrorState(false) without counting a
                // retry.
                if ((event.getArgInt() !=null) && (event.getArgInt() == 286)) {
                    setErrorState(false);
                    break;
                }

                // When retries remain and play mode is off, one retry is counted and the channel
                // replays after 2000 ms. When none remain, the player stops and buffering is
                // hidden; with retries left in play mode, nothing happens here.
                if (errorRetry.checkRetry()) {
                    if (!ValueUtil.isTrue(isPlayingActive)) {
                        errorRetry.retry();
                        setErrorState(true);
                    }
                } else {
                    stopPlayer();
                    setBuffering(false);
                }
                break;

        }
    }

    public void reloadCurrentChannel() {
        playCurrentChannel();
    }

    /**
     * Used in play mode. It resolves the playing channel's link on the normal executor and passes
     * the result to onLinkResolved on the main thread.
     */
    protected void startPlaybackLink() {
        FutureUtil.cancel(channelLinkFuture);
        final TvChannel channel = getSelectedChannel().getValue();
        if (channel == null) {
            return;
        }
        channelLinkFuture = CompletableFuture.supplyAsync(() -> decodeLinkForPlay(channel), executors.getNormalExecutor())
                .whenCompleteAsync((tvChannelPlayLink, throwable) -> onLinkResolved(channel, tvChannelPlayLink, throwable), executors.getMainThreadExecutor());
    }

    /**
     * The mode is set to Search before the empty check, so that resetPanelState in the empty case
     * sees a non-normal mode and switches back to Normal.
     */
    public void search(String s) {

        channelManager.setViewMode(InputMode.Search);
        if (TextUtils.isEmpty(s)) {
            resetPanelState();
            router.showErrorCode(R.string.input_is_empty);
            return;
        }
        final String title = context.getString(R.string.find) + " : " + s;
        titleText.setValue(title);
        channelManager.setSearchKeyword(s);
        channelManager.refresh();
        setPanelVisible(true);
    }

    /**
     * Cancels pending replay and watch-time messages and clears the loading state; buffering
     * messages and the recorder session are left alone.
     */
    public void stopPlayer() {
        loadingActive = false;
        isLoading.setValue(false);
        handler.removeMessages(MSG_UPDATE_WATCH_TIME);
        handler.removeMessages(MSG_PLAY_LOADING);

        if (player != null) {
            player.stop();
            stopPlayerAsync();
        }


    }

    /**
     * Always posts, even from the main thread, so switchPlayState runs after the current call has
     * returned.
     */
    protected void postPlayState(boolean playActive) {
        executors.getMainThreadExecutor().execute(() -> switchPlayState(playActive));
    }

    /**
     * Direct playback path. It stops current playback, records history, drops adult mode for a
     * non-adult channel, marks the channel playing in the list and in storage, then resolves its
     * URL on the normal executor and starts it on the main thread. The channel manager must have a
     * category, because its id is read.
     */
    public void playChannel(TvChannel channel) {
        stopPlayer();
        final TvChannel curChannel = selectedChannel.getValue();
        // Reset when switching to another channel or to null, so the retry count only carries over
        // between replays of the same channel.
        if (curChannel == null || channel == null || channel.id != curChannel.id) {
            errorRetry.reset();
        }

        if (channel == null) {
            return;
        }
        final TvCategory category = channelManager.getCategory();
        historyStore.push(new NavigationHistory.HistoryEntry(channel.id, category.id));

        if (!channel.isAdult) {
            setAdultMode(false);
        }

        channel.isPlaying = true;
        selectedChannel.setValue(channel);
        setPlayerOverlay(true);

        setBuffering(true);
        showPanel();

        channelManager.markPlayingChannelAsync(channel);
        FutureUtil.create(() -> savePlayingChannel(channel), executors.getDiskIOExecutor()).action(executors.getMainThreadExecutor());

        // An empty URL shows an error and resolves no link.
        if (TextUtils.isEmpty(channel.url)) {
            router.showErrorCode(R.string.msg_the_url_of_the_channel_is_empty);
        } else {

            FutureUtil.cancel(channelLinkFuture);
            channelLinkFuture = CompletableFuture.supplyAsync(() -> decodeChannelUrl(channel), executors.getNormalExecutor())
                    .thenAcceptAsync(this::startPlayback, executors.getMainThreadExecutor())
                    .exceptionally(this::onPlayError);
        }
    }

    /**
     * The focused channel must be in the loaded list; its position is captured now and reused by
     * the callback after the async category edit.
     */
    public void toggleFavoriteCurrent() {
        final TvChannel channel = channelLiveData.getValue();
        if (channel == null) {
            return;
        }

        final int position = channelManager.indexOfChannel(channel);
        if (position == -1) {
            return;
        }

        setPlayingFromChannel(channel, !channel.isFav, aBoolean -> updateFavoriteAt(channel, position, aBoolean));
    }

    /**
     * Returns true without playing when nothing is playing, the click is null or the clicked
     * channel already plays. Otherwise it plays the channel, behind a PIN check when it is locked,
     * and returns the EPG panel flag as it was at the click.
     */
    public boolean handleChannelClick(final TvChannel channel) {
        final TvChannel selected = selectedChannel.getValue();
        if (selected == null || channel == null) {
            return true;
        } else {

            // A non-adult click leaves adult mode and, when an adult category is selected, returns
            // to adultReturnCategory.
            if (!channel.isAdult) {
                setAdultMode(false);
                exitAdultMode();
            }
            if (channel.isPlaying) {
                return true;
            } else {
                final boolean overlays = ValueUtil.isTrue(isEpgPanelEnabled);
                if (channel.isLocked) {
                    router.verifyPin(() -> playLockedChannel(channel));
                } else {
                    playChannel(channel);
                }
                return overlays;
            }
        }
    }

    /**
     * Called on the main thread with a resolved link and does nothing without a player. An empty
     * link follows the same retry rule as player errors. With a scheduled task pending in play
     * mode it hands over to switchPlayState; otherwise it plays the link and logs it. The
     * watch-time tick starts in both link cases.
     */
    protected void startPlayback(TvChannelPlayLink channelLink) {
        if (player == null) {
            return;
        }

        if (channelLink == null || TextUtils.isEmpty(channelLink.cmd)) {
            stopPlayer();
            if (errorRetry.checkRetry()) {
                if (!ValueUtil.isTrue(isPlayingActive)) {
                    errorRetry.retry();
                    setErrorState(true);
                }
            } else {
                setBuffering(false);
            }
        } else {
            if (scheduledTask != null && ValueUtil.isTrue(isPlayingActive)) {
                postPlayState(true);
            } else {
                // copyFrom keeps the player's current source settings and only the URI changes.
                MediaSource source = MediaSource.MediaSourceBuilder.create()
                        .copyFrom(player.getPlayerSource())
                        .setUri(channelLink.cmd)
                        .build();

                player.play(source);
                playWithLink(channelLink);
            }


            handler.sendEmptyMessageDelayed(MSG_UPDATE_WATCH_TIME, 10000);

        }
    }

    public void toggleFavoriteSelected() {
        final TvChannel channel = selectedChannel.getValue();
        if (channel == null) {
            return;
        }

        setPlayingFromChannel(channel, !channel.isFav, favorite -> updateFavorite(channel, favorite));

    }

    /**
     * No-op in Normal mode; otherwise it restores the category name as title and reloads the
     * normal list, so the channel manager must have a category.
     */
    public void resetPanelState() {
        final InputMode mode = channelManager.getViewMode();
        if (mode == InputMode.Normal) {
            return;
        }

        titleText.setValue(channelManager.getCategory().name);
        channelManager.setViewMode(InputMode.Normal);
        channelManager.refresh();
    }

    /**
     * Only the first player is kept; later calls are ignored until releasePlayer clears it. The
     * listener is set before play() so no event is missed.
     */
    public void initPlayer(final IPlayer iPlayer) {
        QLog.e("initPlayer", "initPlayer");
        if (player != null) {
            return;
        }

        player = iPlayer;
        iPlayer.setPlayerListener(this::onPlayerEvent);
        iPlayer.play();


    }

    /**
     * Resumes the last history entry: the lookup runs on disk IO, and playInitialChannel posts its
     * own work back to the main thread.
     */
    public void loadInitialChannel() {
        FutureUtil.create(this::playInitialChannel, executors.getDiskIOExecutor()).action(executors.getMainThreadExecutor());
    }

    /**
     * Flips the lock flag of the row at index through toggleLockAndPost and posts that row as the
     * focused channel.
     */
    public void updateFavoriteAtIndex(int index) {
        channelManager.updateChannel(index, this::toggleLockAndPost);
    }

    /**
     * Always clears adult mode, but only switches back to adultReturnCategory and replays when the
     * selected category is adult; setAdultCategory must have set adultReturnCategory for that
     * case.
     */
    public void exitAdultMode() {
        setAdultMode(false);
        if (!categoryManager.getSelectedCategory().isAdult) {
            return;
        }

        categoryManager.setSelectedCategory(adultReturnCategory);
        applyCategory(adultReturnCategory);
        showPanel();
        playCurrentChannel();
    }

    /**
     * Switches the list into number input and appends one digit to the number being typed.
     */
    public void inputChannelNumber(int number) {
        channelManager.setViewMode(InputMode.InputNumber);
        channelManager.appendInputNumber(number);
    }

    /**
     * The neighbour is looked up on disk IO, then switchToChannel runs on the main thread.
     */
    public void playPreviousChannel() {
        FutureUtil.create(this::loadPreviousChannel, executors.getDiskIOExecutor())
                .onSuccess(this::switchToChannel)
                .action(executors.getMainThreadExecutor());
    }

    /**
     * The flag flips in memory at once and is persisted asynchronously; the new value is returned
     * right away.
     */
    public boolean toggleChannelLock(TvChannel channel) {
        channel.isLocked = !channel.isLocked;
        FutureUtil.create(() -> saveChannel(channel), executors.getDiskIOExecutor()).action(executors.getMainThreadExecutor());
        return channel.isLocked;
    }

    public void clearHistory() {
        channelManager.reset();
    }

    public boolean isAdultUnlocked() {
        return adultUnlocked;
    }

    /**
     * Same flow as playPreviousChannel, using the channel after the playing one.
     */
    public void playNextChannel() {
        FutureUtil.create(this::loadNextChannel, executors.getDiskIOExecutor())
                .onSuccess(this::switchToChannel)
                .action(executors.getMainThreadExecutor());
    }

    /**
     * Turning play mode off always forgets a scheduled task, even when the state is unchanged. A
     * request equal to the current state is dropped; otherwise the retry count is reset and the
     * change is posted.
     */
    public void setPlaying(boolean playing) {

        if (!playing) {
            scheduledTask = null;
        }

        if (isPlayingActive.getValue() != null && isPlayingActive.getValue() == playing) {
            return;
        }

        errorRetry.reset();
        postPlayState(playing);
    }

    /**
     * Clears the favourites-only filter and reloads; the view mode is not changed here.
     */
    public void exitSearch() {
        channelManager.setOnlyFavorite(false);
        channelManager.refresh();
    }

    /**
     * Restarts a 5000 ms timer for MSG_RESET_OVERLAY; each call pushes the reset back, so it fires
     * 5 s after the last call.
     */
    public void scheduleWatchTimeUpdate() {
        handler.removeMessages(MSG_RESET_OVERLAY);
        handler.sendEmptyMessageDelayed(MSG_RESET_OVERLAY, 5000);
    }

    /**
     * Called on player state 4. A retry is counted and a replay scheduled after 2000 ms only when
     * retries remain, play mode is off and playback had reached state 3 since the last stop.
     */
    protected void onChannelEnd() {
        QLog.e("iptv", "channel end");

        if (errorRetry.checkRetry()) {
            if (!ValueUtil.isTrue(isPlayingActive) && loadingActive) {
                errorRetry.retry();
                setErrorState(true);
            }
        }


    }

    /**
     * The new item is numbered one past the group's last number; for example, a group whose last
     * number is 7 gets 8.
     */
    protected void addChannelToCategory(TvCategory category, TvChannel target) {
        final TvCategoryItem item = new TvCategoryItem();
        item.groupId = category.id;
        item.channelId = target.id;
        item.number = repository.getGroupItemLastNumber(category) + 1;
        repository.saveTvCategoryItemList(Collections.singletonList(item));
    }

    /**
     * Resolves the channel on disk IO. A null result makes playChannel just stop the player, and
     * an error shows the URL failure message.
     */
    public void playCurrentChannel() {
        FutureUtil.create(this::resolvePlayingChannel, executors.getDiskIOExecutor())
                .onSuccess(this::playChannel)
                .onError(this::onUrlError)
                .action(executors.getMainThreadExecutor());
    }

    /**
     * Fetches the short EPG on the normal executor and saves it on disk IO, then updates the
     * channel on the thread that finished saving. Errors are printed and swallowed, so the
     * returned future always completes normally.
     */
    protected CompletableFuture<?> loadEpgAsync(TvChannel channel) {
        return CompletableFuture.supplyAsync(() -> loadShortEpg(channel), executors.getNormalExecutor())
                .thenApplyAsync(this::saveEpgAndReturnList, executors.getDiskIOExecutor())
                .thenAccept(epgList -> updateChannelEpg(channel, epgList))
                .exceptionally(throwable -> {
                    throwable.printStackTrace();
                    return null;
                });
    }

    /**
     * Fetches all EPG data on the normal executor, stores it in 500-item chunks on disk IO, then
     * loads EPG for the visible channels even if the sync failed. The repository must implement
     * IIptvRepository.
     */
    public void syncAllEpg() {
        CompletableFuture.supplyAsync(((IIptvRepository) repository)::getAllEpgInfo, executors.getNormalExecutor())
                .thenAcceptAsync(this::saveEpgBatch, executors.getDiskIOExecutor())
                .whenComplete(this::onEpgSyncDone);
    }

    /**
     * Only reselects the current category; hidePanel does the same.
     */
    public void showPanel() {
        categoryManager.reselectCurrent();
    }

    public LiveData<ListUpdate<TvCategory>> getCategoryItems() {
        return categoryManager.getPageResult();
    }

    public void refreshEpgForCurrent() {
        TvChannel channel = channelLiveData.getValue();
        if (channel == null) {
            return;
        }

        refreshEpg(channel);
    }

    public LiveData<String> getTitle() {
        return titleText;
    }

    /**
     * Called on the disk-IO executor from loadVisibleEpg. It returns an empty list unless the list
     * view is shown; otherwise it returns the manager's visible channels around the focused one,
     * whose index among the loaded items defaults to 0 when absent.
     */
    protected List<TvChannel> getVisibleChannels() {
        if (ValueUtil.isTrue(isEpgVisible)) {
            final TvChannel channel = ValueUtil.getValue(channelLiveData, null);
            final int currentChannel = channel == null ? 0 :
                    ValueUtil.index(LiveDataUtil.getAllItems(channelManager.getPageResult()),
                            (index, item) -> item.id == channel.id, 0);
            return channelManager.getVisibleChannels(currentChannel);
        }

        return new ArrayList<>();
    }

    public LiveData<ListUpdate<TvChannel>> getChannelList() {
        return channelManager.getPageResult();
    }

    /**
     * Loads EPG only for channels with no current programme whose last load is older than 300 000
     * ms. Example: at now 1 000 000, a stamp of 800 000 differs by 200 000 and is skipped, while
     * 600 000 differs by 400 000 and is loaded. Failures are printed and not rethrown.
     */
    protected void saveEpgAndReturn(List<TvChannel> list) {
        long now = appContext.now();
        final List<CompletableFuture<?>> collect = list.stream()
                .filter(channel -> channel.currentEpg == null && (now - channel.lastUpdateEpgTime > 300000))
                .map(this::loadEpgAsync)
                .collect(Collectors.toList());
        if (ValueUtil.isListEmpty(collect)) {
            return;
        }

        CompletableFuture.allOf(collect.toArray(new CompletableFuture[0])).exceptionally(throwable -> {
            throwable.printStackTrace();
            return null;
        });
    }

    public InputMode getPlayMode() {
        return channelManager.getViewMode();
    }

    /**
     * The channel list is read on disk IO and stale EPG is then fetched for those channels.
     */
    public void loadVisibleEpg() {
        CompletableFuture.supplyAsync(this::getVisibleChannels, executors.getDiskIOExecutor())
                .thenAccept(this::saveEpgAndReturn);
    }

    public LiveData<Integer> getChannelIndex() {
        return channelManager.getTotalCount();
    }

    /**
     * Loads up to the given count of programmes from now on disk IO, then fills the EPG texts on
     * the main thread; a null channel does nothing.
     */
    public void refreshEpg(TvChannel channel) {
        if (channel == null) {
            return;
        }

        FutureUtil.create(() -> loadEpgList(channel), executors.getDiskIOExecutor())
                .onSuccess(this::applyEpgList)
                .action(executors.getMainThreadExecutor());
    }

    public IptvChannelOrder getChannelOrder() {
        return channelManager.getOrder();
    }

    public void refreshCurrentEpg() {
        refreshEpg(selectedChannel.getValue());
    }

    /**
     * Removing every handler message also ends the Stalker heartbeat and the watch-time tick.
     */
    @Override
    protected void onCleared() {
        handler.removeCallbacksAndMessages(null);
        FutureUtil.cancel(sleepFuture);
        recorder.stop(recordData);
        super.onCleared();
    }

    public TvCategory getCurrentCategory() {
        return channelManager.getCategory();
    }

    /**
     * Clears the player-related messages even when there is no player, then stops and releases the
     * player so initPlayer can accept a new one.
     */
    public void releasePlayer() {
        QLog.e("releasePlayer", "releasePlayer");

        // The hourly Stalker keep-alive (MSG_PLAY_STALKER_KEEP_ALIVE) is not tied to the player
        // and keeps running.
        handler.removeMessages(MSG_SHOW_BUFFERING);
        handler.removeMessages(MSG_PLAY_LOADING);
        handler.removeMessages(MSG_UPDATE_WATCH_TIME);
        handler.removeMessages(MSG_SET_TRACK);
        handler.removeMessages(MSG_RESET_OVERLAY);
        if (player == null) {
            return;
        }

        player.stop();
        player.release();
        player = null;
    }

    public LiveData<String> getStatusText() {
        return channelManager.getTitle();
    }

    public void hidePanel() {
        categoryManager.reselectCurrent();
    }

    public LiveData<DateTimeLiveData.DateTimeSnapshot> getEpgBanner() {
        return epgBanner;
    }

    /**
     * Without a saved category it re-applies the selected one; otherwise it returns to the saved
     * category and clears it, so the next addFavoriteCategory can save a new one.
     */
    public void restoreCategory() {
        if (savedCategory == null) {
            applyCategory(categoryManager.getSelectedCategory());
        } else {
            applyCategory(savedCategory);
            categoryManager.setSelectedCategory(savedCategory);
            savedCategory = null;
        }
    }

    public LiveData<String> getNowText() {
        return epgNowText;
    }

    /**
     * Writes placeholders when no EPG is found. The list view gets the no-information text as
     * description only, the popup gets it as current and next, and nothing changes when neither is
     * shown.
     */
    public void updateEpgText() {
        if (ValueUtil.isTrue(isEpgVisible)) {
            epgCurrentText.setValue("");

            epgNowText.setValue(noInfoText);

            progressValue.setValue(0);

            epgNextText.setValue("");

            epgAfterText.setValue("");
        } else if (ValueUtil.isTrue(isEpgPopup)) {
            epgCurrentText.setValue(noInfoText);

            epgNowText.setValue("");

            progressValue.setValue(0);

            epgNextText.setValue(noInfoText);

            epgAfterText.setValue("");

            epgLaterText.setValue("");
        }

    }

    public LiveData<String> getNextText() {
        return epgNextText;
    }

    /**
     * Skips when not forced and the manager already shows the selected category. Without a saved
     * category it re-applies the selected one first; with one it only refreshes the list.
     */
    public void switchCategory(boolean force) {
        if (!force && categoryManager.getSelectedCategory().id == channelManager.getCategory().id) {
            return;
        }

        if (savedCategory == null) {
            restoreCategory();
        }

        channelManager.refresh();
    }

    public LiveData<String> getLaterText() {
        return epgLaterText;
    }

    public void clearSavedCategory() {
        savedCategory = null;
    }

    public LiveData<String> getAfterText() {
        return epgAfterText;
    }

    /**
     * true replays the channel after 2000 ms; false replays it at once.
     */
    public void setErrorState(boolean hide) {
        setLoadingState(hide, 2000);
    }

    public LiveData<String> getCurrentText() {
        return epgCurrentText;
    }

    /**
     * Removing first keeps at most one pending replay. Despite the parameter name, true only
     * chooses the delayed send and false the immediate one; isLoading is cleared either way.
     */
    public void setLoadingState(boolean playing, long delay) {
        isLoading.setValue(false);
        handler.removeMessages(MSG_PLAY_LOADING);
        if (playing) {
            handler.sendEmptyMessageDelayed(MSG_PLAY_LOADING, delay);
        } else {
            handler.sendEmptyMessage(MSG_PLAY_LOADING);
        }

    }

    public LiveData<Integer> getProgress() {
        return progressValue;
    }

    /**
     * Ignores non-adult categories. Remembers where exitAdultMode should return to, preferring
     * savedCategory so the favourite view is not lost, then applies the adult category without
     * refreshing the list.
     */
    public void setAdultCategory(TvCategory category) {

        if (!category.isAdult) {
            return;
        }

        if (savedCategory == null) {
            adultReturnCategory = categoryManager.getSelectedCategory();
        } else {
            adultReturnCategory = savedCategory;
        }

        applyCategory(category);

    }

    /**
     * Replaces a null or empty text with the no-information string.
     */
    protected String orNoInfo(String text) {
        return TextUtils.isEmpty(text) ? noInfoText : text;
    }

    public void initAllCategory() {
        categoryManager.setSelectedCategory(TvCategory.createAllCategory(context));
    }

    public LiveData<TvChannel> getCurrentChannel() {
        return channelLiveData;
    }

    /**
     * Sets the title and the manager's category; callers refresh the list themselves.
     */
    protected void applyCategory(TvCategory category) {
        titleText.setValue(category.name);
        channelManager.setCategory(category);
    }

    /**
     * Recorder listener. isOpened lets an error or finish trigger at most one retry per recorder
     * start, and onStart clears it. outputStream is the append stream opened in onReady and closed
     * by closeStream.
     */
    protected class RecordCallback implements RecordListener {
        protected boolean isOpened = false;
        protected BufferedOutputStream outputStream;

        /**
         * Closes the file and stops the session first. A RecordError shows the error and turns
         * play mode off; any other error retries once, unless play mode is already off.
         */
        @Override
        public void onError(RecordData recordData, int process, Throwable error) {
            closeStream();
            recorder.stop(recordData);
            if (error instanceof RecordError) {
                router.showError(error);
                postPlayState(false);
                return;
            }
            if (!isOpened && !ValueUtil.isFalse(isPlayingActive)) {
                isOpened = true;
                executors.getMainThreadExecutor().execute(this::onOpenRetry);
            }


        }

        /**
         * Runs on the main thread and feeds the retry result back as the new play state.
         */
        private void onOpenRetry() {
            postPlayState(errorRetry.retry());
        }

        /**
         * Drops data while no file is open or play mode is off; a failed write is printed and that
         * buffer is lost.
         */
        @Override
        public void onData(RecordData recordData, byte[] buffer, long process) {
            try {
                if (outputStream == null || ValueUtil.isFalse(isPlayingActive)) {
                    return;
                }

                outputStream.write(buffer);

            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        /**
         * A finish while play mode is still on is handled like a failure and triggers one retry.
         */
        @Override
        public void onFinish(RecordData recordData) {
            closeStream();
            if (!isOpened && !ValueUtil.isFalse(isPlayingActive)) {
                isOpened = true;
                executors.getMainThreadExecutor().execute(this::onCloseRetry);
            }


        }

        /**
         * Same retry step as onOpenRetry, reached from onFinish.
         */
        private void onCloseRetry() {
            postPlayState(errorRetry.retry());
        }

        @Override
        public void onStart(RecordData recordData) {
            isOpened = false;
        }

        /**
         * Opens the session's file in append mode and tells the recorder it is open. An empty path
         * or play mode off does nothing; a missing path turns play mode off and shows the error on
         * the main thread.
         */
        @Override
        public void onReady(RecordData recordData) {
            if (TextUtils.isEmpty(recordData.path) || ValueUtil.isFalse(isPlayingActive)) {
                return;
            }

            try {
                outputStream = new BufferedOutputStream(new FileOutputStream(recordData.path, true));
                recorder.notifyFileOpened(recordData);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                postPlayState(false);
                executors.getMainThreadExecutor().execute(() -> router.showError(e));
            }
        }

        /**
         * Flushes and closes, ignoring errors; the field is cleared in finally so later onData
         * calls return early.
         */
        protected void closeStream() {
            if (outputStream == null) {
                return;
            }
            try {
                outputStream.flush();
                outputStream.close();
            } catch (Exception ignored) {
            } finally {
                outputStream = null;
            }
        }
    }
}
