/*
 * Keeps a playback history record for the current VOD item in step with the player. startTracking
 * either creates a new record from the player's duration and tracks, or seeks once to the saved
 * position of a record handed in through setHistory. It then starts a 5-second cycle on a
 * main-looper Handler. Each tick takes position, duration and time on the main thread and writes
 * them on the disk I/O executor; after the write, the next tick is queued on the main thread while
 * tracking is on. stopTracking ends the cycle, and setHistory must be called before startTracking
 * for playback to resume.
 */
package com.belmetra.apps.cherry.module.vod.viewmodel;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import iptv.player.model.IPlayer;
import iptv.player.model.PlayerType;

import com.belmetra.apps.cherry.module.vod.view.VodPlaybackState;
import com.belmetra.lib.commons.cherry.api.AppContext;
import com.belmetra.lib.commons.cherry.api.IRepository;
import com.belmetra.lib.commons.cherry.api.constants.VodType;
import com.belmetra.lib.commons.cherry.api.entiy.Vod;
import com.belmetra.lib.commons.cherry.api.entiy.VodEpisode;
import com.belmetra.lib.commons.cherry.api.entiy.VodHistory;
import com.belmetra.lib.commons.future.FutureUtil;
import com.belmetra.lib.commons.future.IAppExecutors;

public class PlaybackHistoryRecorder {
    private final VodPlaybackState playback;
    private final IPlayer mediaPlayer;
    private final AppContext appContext;
    private final IAppExecutors executors;
    private final IRepository repository;
    // message 1 periodically saves the playback progress
    private final Handler handler = new Handler(Looper.getMainLooper(), this::handleMessage);
    /**
     * Null until setHistory or startTracking supplies one; saveProgressAsync dereferences it
     * without a check.
     */
    private VodHistory history;
    /**
     * Becomes true after the first startTracking with an existing record, so later startTracking
     * calls in the same session do not seek again; stopTracking clears it.
     */
    private boolean restored = false;
    /**
     * A finished save queues the next tick only while this is true.
     */
    private boolean tracking = false;

    public PlaybackHistoryRecorder(VodPlaybackState playback,
                                   IPlayer mediaPlayer,
                                   AppContext appContext,
                                   IAppExecutors executors,
                                   IRepository repository) {
        this.playback = playback;
        this.mediaPlayer = mediaPlayer;
        this.appContext = appContext;
        this.executors = executors;
        this.repository = repository;
    }

    /**
     * Runs on the disk I/O executor. The percentage is skipped when duration is 0, which avoids
     * dividing by zero, and is floored at 1 so any started item shows progress: 30000 of 120000
     * gives 25, while 500 of 120000 gives 0 and becomes 1.
     */
    private void saveProgress() {
        repository.saveHistory(this.history);
        if (history.duration > 0) {
            int process = (int) (history.position * 100 / history.duration);
            process = Math.max(process, 1);
            playback.vod.process = process;
            repository.saveVod(playback.vod);
            if (playback.episode != null) {
                playback.episode.process = process;
                repository.saveVodEpisode(playback.episode);
            }
        }
    }

    private void scheduleNextSave() {
        if (!tracking) {
            return;
        }
        // Removing first leaves a single pending tick even when handleMessage has already queued
        // one.
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, 5000);
    }

    private Long saveHistoryRecord() throws Exception {
        // Keeps the id returned by saveHistory on the record.
        history.id = repository.saveHistory(history);
        return history.id;
    }

    public VodHistory getHistory() {
        return history;
    }

    public boolean handleMessage(Message msg) {
        if (msg.what == 1) {
            if (history != null) {
                saveProgressAsync();
            }
            handler.sendEmptyMessageDelayed(1, 5000);
        }
        return true;
    }

    public void saveProgressAsync() {
        handler.removeMessages(1);
        // Negative player values are clamped to 0 before saving.
        this.history.position = Math.max(mediaPlayer.getMediaCurrentPosition(), 0);
        history.duration = Math.max(mediaPlayer.getMediaDuration(), 0);
        history.lastUpdateTime = appContext.now();
        // The write runs on the disk I/O executor, and its finish is handled on the main thread
        // executor.
        FutureUtil.create(this::saveProgress, executors.getDiskIOExecutor())
                .onFinish(this::scheduleNextSave)
                .action(executors.getMainThreadExecutor());
    }

    public void setAudioTrack(int audioTrackId) {
        // A first playback has no history yet; startTracking reads the track from the player.
        if (history == null) {
            return;
        }
        history.audioTrackId = audioTrackId;
        saveProgressAsync();
    }

    /**
     * Like setAudioTrack, stores the choice and saves at once, which also restarts the save timer.
     */
    public void setSubtitle(int subtitleId) {
        if (history == null) {
            return;
        }
        history.subtitleId = subtitleId;
        saveProgressAsync();
    }

    public void resetPosition() {
        // A first playback has no history yet, so there is no position to reset.
        if (history == null) {
            return;
        }
        // Only the in-memory record changes; the 0 is written by the next save.
        history.position = 0;
    }

    public void setHistory(VodHistory history) {
        this.history = history;
    }

    public void startTracking() {
        tracking = true;
        handler.removeMessages(1);
        if (history == null) {
            history = new VodHistory();
            history.vodId = playback.vod.id;
            history.vodType = playback.vod.vodType;
            if (history.vodType == VodType.Series && playback.episode != null) {
                history.episodeDbId = playback.episode.id;
            }
            // Duration and tracks are taken from the player as it stands when tracking starts.
            history.duration = mediaPlayer.getMediaDuration();
            history.audioTrackId = mediaPlayer.getCurrentAudioTrackId();
            history.subtitleId = mediaPlayer.getCurrentSubtitleTrackId();
            history.lastUpdateTime = appContext.now();
            FutureUtil.create(this::saveHistoryRecord, executors.getDiskIOExecutor());
        } else {
            // resume from the saved position once, except on ExoPlayer
            if (history.position > 5000 && !restored && mediaPlayer.getPlayerType() != PlayerType.ExoPlayer) {
                mediaPlayer.seekTo(history.position);
            }
            restored = true;
        }
        handler.sendEmptyMessageDelayed(1, 5000);
    }

    /**
     * Clearing tracking also stops a save already in flight from queuing the next tick.
     */
    public void stopTracking() {
        tracking = false;
        restored = false;
        handler.removeMessages(1);
    }
}
