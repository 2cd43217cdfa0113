/*
 * Shared base for player screens. It holds one IPlayer, turns its events into LiveData for
 * loading, playing, position, duration, percent and speed, and runs seeks, delayed loading and a
 * 250 ms progress loop through a main-looper Handler. Option menus are built on demand, and their
 * dismiss callbacks apply the chosen aspect ratio, track, speed or jump interval. attachPlayer
 * must run before any method that touches player, and setPlayer releases the previous player
 * first. Subclasses supply loading, preparing, jump-interval storage, scale mode and media info.
 */
package com.belmetra.apps.cherry.common.ui.player.seek;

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
import iptv.player.model.PlaySpeed;
import iptv.player.model.PlayerEvent;
import iptv.player.model.PlayerType;
import iptv.player.model.TrackInfo;

import com.google.common.util.concurrent.ListenableFuture;
import com.belmetra.apps.cherry.R;
import com.belmetra.apps.cherry.common.ui.base.BaseViewModel;
import com.belmetra.apps.cherry.common.ui.option.EpgOffsetResult;
import com.belmetra.apps.cherry.common.ui.player.options.AspectRatioOption;
import com.belmetra.apps.cherry.common.ui.player.options.JumpIntervalOption;
import com.belmetra.apps.cherry.common.ui.player.options.PlaySpeedOption;
import com.belmetra.apps.cherry.common.ui.player.options.TrackOption;
import com.belmetra.apps.cherry.dvr.ErrorAwareNavigator;
import com.belmetra.lib.commons.cherry.api.AppContext;
import com.belmetra.lib.commons.cherry.api.IRepository;
import com.belmetra.lib.commons.cherry.api.entiy.MediaURL;
import com.belmetra.lib.commons.deviceutil.ValueUtil;
import com.belmetra.lib.commons.future.FutureUtil;
import com.belmetra.lib.commons.future.IAppExecutors;
import com.belmetra.lib.commons.settings.ISettings;

import java.util.Arrays;
import java.util.List;

public abstract class BasePlayerViewModel extends BaseViewModel {
    /**
     * Fixed at construction; when positive, the loading indicator appears only after this many ms
     * via message 2.
     */
    protected final long loadingDelay;
    protected final Handler handler;
    /**
     * Supplies growing steps for rewind and fastForward while jumpInterval is 0 or less; it is
     * reset after each executed seek.
     */
    protected final SeekStepCalculator seekStep = new SeekStepCalculator();
    @SuppressLint("StaticFieldLeak")
    protected final Context context;
    protected final AppContext appContext;
    protected final IAppExecutors executors;
    protected final ISettings settings;
    protected final IRepository repository;
    protected final ErrorAwareNavigator navigator;
    protected final MutableLiveData<Boolean> loading = new MutableLiveData<>(false);
    protected final MutableLiveData<Boolean> playing = new MutableLiveData<>(false);
    protected final MutableLiveData<Boolean> ready = new MutableLiveData<>(false);
    protected final MutableLiveData<String> title = new MutableLiveData<>();
    protected final MutableLiveData<Integer> progressPercent = new MutableLiveData<>(0);
    protected final MutableLiveData<Long> position = new MutableLiveData<>(0L);
    protected final MutableLiveData<Long> duration = new MutableLiveData<>(0L);
    protected final MutableLiveData<PlayerType> mediaInfo = new MutableLiveData<>();
    protected final MutableLiveData<PlaySpeed> playSpeed = new MutableLiveData<>(PlaySpeed.X_1_00);
    protected final MutableLiveData<Boolean> speedModified = new MutableLiveData<>(false);
    /**
     * In ms, as produced by JumpIntervalOption; 0 means auto, which uses seekStep.
     */
    protected long jumpInterval;
    /**
     * Set by onPrepared and cleared by stop; togglePlayPause, rewind and fastForward ignore input
     * while it is false.
     */
    protected boolean prepared = false;
    protected IPlayer player;

    /**
     * Each option is built on the first menu open and then reused by its show method, so track
     * lists are read from the player at that moment only.
     */
    protected AspectRatioOption aspectRatioOption;
    protected JumpIntervalOption jumpIntervalOption;
    protected TrackOption audioTrackOption;
    protected TrackOption subtitleTrackOption;
    protected PlaySpeedOption playSpeedOption;
    /**
     * Cancelled in release.
     */
    protected ListenableFuture<MediaURL> mediaUrlFuture;

    public BasePlayerViewModel(
            final Context context,
            final AppContext appContext,
            final IAppExecutors executors,
            final ISettings settings,
            final IRepository repository,
            final ErrorAwareNavigator navigator) {

        // Tied to the main looper, so setValue calls made from handleMessage run on the main
        // thread.
        this.handler = new Handler(Looper.getMainLooper(), this::handleMessage);

        this.context = context;
        this.appContext = appContext;
        this.executors = executors;
        this.settings = settings;
        this.repository = repository;
        this.navigator = navigator;
        // getDefaultJumpInterval and getLoadingDelay run inside this constructor, before subclass
        // fields are initialised, so overrides must not depend on those fields.
        this.jumpInterval = getDefaultJumpInterval();
        this.loadingDelay = getLoadingDelay();

    }

    private void onAspectRatioSelected(final EpgOffsetResult<String> result) {
        // The item value is the enum name stored by AspectRatioOption, so valueOf recovers the
        // constant.
        final AspectRatio aspectRatio = AspectRatio.valueOf(result.getSelectedItem().getValue());

        // The hook runs before updateSurfaceSize, which re-reads getScaleMode(), so a subclass
        // that records the new ratio in the hook gets it applied.
        onScaleChanged(aspectRatio);
        updateSurfaceSize();
    }

    private void onAudioTrackSelected(final EpgOffsetResult<Integer> result) {
        final int id = result.getSelectedItem().getValue();
        // Choosing the current track again skips both the player call and the hook.
        if (id != player.getCurrentAudioTrackId()) {
            player.setAudioTrack(id);
            onAudioTrackChanged(id);
        }
    }

    private void onJumpIntervalSelected(final EpgOffsetResult<Long> item) {
        // The new value is used by the next rewind or fastForward; subclasses persist it in
        // setJumpInterval.
        this.jumpInterval = item.getSelectedItem().getValue();
        setJumpInterval(this.jumpInterval);
        onJumpIntervalChanged(this.jumpInterval);
    }

    private void onPlaySpeedSelected(final EpgOffsetResult<PlaySpeed> offsetResult) {
        final PlaySpeed playSpeed = offsetResult.getSelectedItem().getValue();
        setPlaySpeed(playSpeed);
    }

    private void onSubtitleTrackSelected(final EpgOffsetResult<Integer> result) {
        final int id = result.getSelectedItem().getValue();
        // Choosing the current subtitle track again skips both the player call and the hook.
        if (id != player.getCurrentSubtitleTrackId()) {
            player.setSubtitleTrackId(id);
            onSubtitleTrackChanged(id);
        }
    }

    /**
     * Registered as the player listener in attachPlayer.
     */
    public void onPlayerEvent(final IPlayer source, final PlayerEvent event) {
        switch (event.getEventType()) {
            case EVENT_PLAYBACK_STATE_CHANGED:
                // 1, 2: not ready yet; 3: ready; 4: ended
                final int state = event.getArgInt();
                switch (state) {
                    case 3:
                        setLoading(false);
                        // Message 4 fires one second later and calls onPrepared only if the player
                        // is actually playing by then.
                        handler.sendEmptyMessageDelayed(4, 1000);
                        break;
                    case 4:
                        setLoading(false);
                        onPlaybackEnded();
                        break;
                    case 2:
                    case 1:
                        setLoading(true);
                        break;
                }
                break;
            case EVENT_PLAYER_ERROR:
                // Errors with argument 286 produce no message; any other code, or none, is
                // reported.
                if (event.getArgInt() == null || event.getArgInt() != 286) {
                    // Falls back to a generic message when the event carries no text.
                    if (TextUtils.isEmpty(event.getArgString())) {
                        navigator.showErrorMessage(R.string.msg_can_not_play_the_current_video, false, false, null);
                    } else {
                        navigator.showErrorDialog(event.getArgString(), false, false, null);
                    }
                }
                break;
            case EVENT_IS_LOADING_CHANGED:
                setLoading(event.getArgBoolean());
                break;
        }
    }

    protected abstract void resetState();

    public void attachPlayer(final IPlayer player) {
        this.player = player;
        // The listener is bound before initSurface starts playback, so early state events are
        // received.
        player.setPlayerListener(this::onPlayerEvent);
        initSurface();
        onAttached();
    }

    protected abstract void onAttached();

    public void togglePlayPause() {
        // Ignored until prepared; playing is updated before the player call so observers see the
        // new state first.
        if (!prepared) {
            return;
        }
        if (player.isPlaying()) {
            this.playing.setValue(false);
            player.pause();
        } else {
            this.playing.setValue(true);
            player.reset();
        }
    }

    public void initSurface() {
        player.play();
    }

    public void stop() {
        // Drops every pending message (progress tick, delayed loading, queued seek, prepared
        // check) before resetting flags, speed and subclass state.
        handler.removeCallbacksAndMessages(null);
        this.prepared = false;
        this.playing.setValue(true);
        setLoading(true);
        setPlaySpeed(PlaySpeed.X_1_00);
        // The next media has its own tracks and starts at normal speed: rebuild those menus.
        audioTrackOption = subtitleTrackOption = null;
        playSpeedOption = null;
        resetState();
    }

    public abstract void pause();

    public abstract void prepare();

    public void release() {
        // Cancels pending messages and the media URL future even when no player is attached, so
        // setPlayer can call it on first use.
        handler.removeCallbacksAndMessages(null);
        FutureUtil.cancel(mediaUrlFuture);
        if (this.player == null) {
            return;
        }
        this.player.release();
        this.player = null;
    }

    public abstract void load();

    protected void seekToPosition(final long pos) {
        final long duration = player.getMediaDuration();
        // Clamps the target to the range 0 to duration minus 10 s; for example, duration 120000
        // and pos 115000 give 110000.
        final long target = ValueUtil.getLimitValue(pos, 0, duration - 10 * 1000L);
        // Debounces seeking: each call replaces the queued message 3, so presses within 500 ms of
        // each other end in one seek to the last target.
        handler.removeMessages(3);
        final android.os.Message msg = handler.obtainMessage(3, target);
        // The bar moves to the target at once, before the real seek happens.
        updateProgress(target);
        handler.sendMessageDelayed(msg, 500);
    }

    public void setPlayer(final IPlayer player) {
        release();
        attachPlayer(player);
    }

    public void updateMediaInfo() {
        mediaInfo.setValue(loadMediaInfo());
    }

    public void showAspectRatioMenu() {
        if (this.aspectRatioOption == null) {
            final List<AspectRatio> list = Arrays.asList(AspectRatio.values());
            this.aspectRatioOption = new AspectRatioOption(list, getScaleMode().name());
            this.aspectRatioOption.setDismissCallback(this::onAspectRatioSelected);
        }
        navigator.openFragment(aspectRatioOption);
    }

    public void showAudioTrackMenu() {
        if (this.audioTrackOption == null) {
            final List<TrackInfo> list = player.getAudioTrackList();

            if (ValueUtil.isListEmpty(list)) {
                navigator.showErrorCode( R.string.msg_can_not_load_the_list_of_the_audio_track);
                return;
            }
            this.audioTrackOption = new TrackOption(R.string.audio_track,list, player.getCurrentAudioTrackId());
            this.audioTrackOption.setDismissCallback(this::onAudioTrackSelected);
        }
        navigator.openFragment(audioTrackOption);
    }

    public abstract void showSettingsMenu();

    public void rewind() {
        if (!prepared) {
            return;
        }
        stopProgressTimer();
        // Uses the last published position, which may be a queued seek target, so repeated presses
        // add up; the player's position is the fallback.
        final long currentPos = ValueUtil.getValue(this.position.getValue(), player.getMediaCurrentPosition());
        // In auto mode, steps grow with each press until a seek actually runs and resets seekStep.
        final long seekTo = this.jumpInterval <= 0 ? this.seekStep.next() : this.jumpInterval;
        seekToPosition(currentPos - seekTo);
    }

    public void showJumpIntervalMenu() {
        if (this.jumpIntervalOption == null) {
            this.jumpIntervalOption = new JumpIntervalOption(this.settings, this.jumpInterval);
            this.jumpIntervalOption.setDismissCallback(this::onJumpIntervalSelected);
        }
        navigator.openFragment(this.jumpIntervalOption);
    }

    protected void setLoading(final boolean loading) {
        // With a delay, this only schedules message 2, and a later setLoading(false) removes it,
        // so buffering shorter than the delay never shows the indicator.
        if (loading) {
            if (this.loadingDelay <= 0) {
                this.loading.setValue(true);
            } else {
                handler.sendEmptyMessageDelayed(2, this.loadingDelay);
            }
        } else {
            handler.removeMessages(2);
            this.loading.setValue(false);
        }
    }

    public void fastForward() {
        if (!prepared) {
            return;
        }
        stopProgressTimer();
        final long currentPos = ValueUtil.getValue(this.position.getValue(), player.getMediaCurrentPosition());
        final long seekTo = this.jumpInterval <= 0 ? this.seekStep.next() : this.jumpInterval;
        seekToPosition(currentPos + seekTo);
    }

    public void showPlaySpeedMenu() {
        if (this.playSpeedOption == null) {
            this.playSpeedOption = new PlaySpeedOption(playSpeed.getValue());
            this.playSpeedOption.setDismissCallback(this::onPlaySpeedSelected);
        }
        navigator.openFragment(this.playSpeedOption);
    }

    public void showSubtitleMenu() {
        if (this.subtitleTrackOption == null) {
            final List<TrackInfo> list = player.getSubtitleTrackList();

            if (ValueUtil.isListEmpty(list)) {
                navigator.showErrorCode( R.string.msg_can_not_load_the_list_of_the_subtitle);
                return;
            }

            this.subtitleTrackOption = new TrackOption(R.string.subtitle, list, player.getCurrentSubtitleTrackId());
            this.subtitleTrackOption.setDismissCallback(this::onSubtitleTrackSelected);
        }
        navigator.openFragment(this.subtitleTrackOption);
    }

    public void startProgressTimer() {
        // One-shot 250 ms tick; onProgressTick reschedules it, and the removal first keeps only
        // one loop running.
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, 250);
    }

    public void stopProgressTimer() {
        handler.removeMessages(1);
    }

    public void updateSurfaceSize() {
        player.setSurfaceViewSize(getScaleMode().getCode());
    }

    public abstract void setJumpInterval(long interval);

    public abstract void onPlaybackEnded();

    public abstract PlayerType loadMediaInfo();

    public abstract long getLoadingDelay();

    public abstract AspectRatio getScaleMode();

    public abstract long getDefaultJumpInterval();

    public LiveData<Long> getDuration() {
        return duration;
    }

    public LiveData<Boolean> getLoading() {
        return loading;
    }

    public void setPlaySpeed(final PlaySpeed playSpeed) {
        // Always recorded in LiveData, but pushed to the player only while it is playing.
        this.playSpeed.setValue(playSpeed);
        // Only X_1_00 counts as unmodified.
        this.speedModified.setValue(playSpeed != PlaySpeed.X_1_00);
        if (player != null && player.isPlaying()) {
            player.setPlaySpeed(playSpeed);
        }
    }

    public LiveData<Boolean> isPlaying() {
        return playing;
    }

    protected void updateProgress(final long currentPos) {
        // postValue allows calls from any thread; duration is read back right after posting, so
        // oneP uses the value held before this post applies.
        position.postValue(currentPos);
        duration.postValue(player.getMediaDuration());

        // oneP is one percent of the duration; for example, duration 200000 gives oneP 2000, and
        // position 50000 then gives 25.
        final long oneP = ValueUtil.getValue(this.duration.getValue(), 0L) / 100;
        // An unknown or very short duration gives 0 percent instead of dividing by zero.
        if (oneP <= 0) {
            this.progressPercent.postValue(0);
        } else {
            this.progressPercent.postValue((int) (currentPos / oneP));
        }
    }

    public LiveData<Boolean> isSpeedModified() {
        return speedModified;
    }

    public LiveData<PlaySpeed> getPlaySpeed() {
        return playSpeed;
    }

    public IPlayer getPlayer() {
        return player;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        handler.removeCallbacksAndMessages(null);
        FutureUtil.cancel(mediaUrlFuture);
        if (this.player == null) {
            return;
        }
        this.player.release();
        this.player = null;
    }

    public LiveData<PlayerType> getMediaInfo() {
        return mediaInfo;
    }

    public LiveData<Long> getPosition() {
        return position;
    }

    public LiveData<Integer> getProgressPercent() {
        return progressPercent;
    }

    public LiveData<String> getTitle() {
        return title;
    }

    protected void onScaleChanged(final AspectRatio aspectRatio) {

    }

    protected void onJumpIntervalChanged(final long jumpInterval) {

    }

    protected void onAudioTrackChanged(final int id) {

    }

    protected void onSubtitleTrackChanged(final int id) {

    }

    protected void onPrepared() {
        // Runs at most once per prepare cycle, because message 4 checks prepared first and stop
        // clears it.
        this.prepared = true;
        this.playing.setValue(true);
        this.duration.postValue(player.getMediaDuration());
    }

    // Message codes: 1 progress tick, 2 delayed loading indicator, 3 seek, 4 prepared check
    public boolean handleMessage(final Message msg) {
        // Messages 1 and 2 are handled even without a player; messages 3 and 4 need one. Every
        // message returns true, marking it handled.
        if (msg.what == 1) {
            onProgressTick();
            return true;
        }
        if (msg.what == 2) {
            this.loading.setValue(true);
            return true;
        }
        if (this.player == null) {
            return true;
        }
        switch (msg.what) {
            case 4:
                // If the player is not playing yet, no retry is scheduled, and prepared waits for
                // another ready-state event.
                if (!player.isPlaying()) {
                    break;
                }
                if (!this.prepared) {
                    onPrepared();
                }
                break;
            case 3:
                // obj is the boxed Long target queued by seekToPosition.
                seekAndResume((long) msg.obj);
                break;
        }
        return true;
    }

    protected void seekAndResume(final long position) {
        // Resumes first if paused; togglePlayPause itself does nothing until prepared.
        if (ValueUtil.isFalse(this.playing)) {
            togglePlayPause();
        }
        player.seekTo(position);
        // Restarts the progress loop that rewind and fastForward stopped, and resets seekStep so
        // the next auto press starts at 10000 again.
        startProgressTimer();
        this.seekStep.reset();
    }

    protected void onProgressTick() {
        // Skips reading the position while loading, so the bar holds during buffering, but the
        // loop keeps rescheduling.
        if (ValueUtil.isFalse(this.loading)) {
            final long currentPos = player.getMediaCurrentPosition();
            updateProgress(currentPos);
        }
        startProgressTimer();
    }

    public LiveData<Boolean> isReady() {
        return ready;
    }
}
