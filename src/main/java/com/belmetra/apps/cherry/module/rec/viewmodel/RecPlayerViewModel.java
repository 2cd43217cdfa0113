/*
 * Plays one stored recording through the shared base player. prepare builds a media source from
 * the record's path, so setRecord must run before onAttached or resetState trigger playback.
 * Pause, the end of playback and stop all lead to one navigator.goBack, guarded by the stopped
 * flag. Seeking is debounced: progress updates at once, and the actual seek message is sent half a
 * second later, replacing any pending one.
 */
package com.belmetra.apps.cherry.module.rec.viewmodel;

import android.content.Context;
import android.os.Message;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import iptv.player.model.AspectRatio;
import iptv.player.model.MediaSource;
import iptv.player.model.PlayerType;

import com.belmetra.apps.cherry.common.ui.player.seek.BasePlayerViewModel;
import com.belmetra.apps.cherry.dvr.ErrorAwareNavigator;
import com.belmetra.apps.cherry.settings.SettingKeys;
import com.belmetra.lib.commons.cherry.api.AppContext;
import com.belmetra.lib.commons.cherry.api.IRepository;
import com.belmetra.lib.commons.deviceutil.ValueUtil;
import com.belmetra.lib.commons.future.IAppExecutors;
import com.belmetra.lib.commons.settings.ISettings;
import com.belmetra.lib.commons.streamRecorder.RecordData;

public class RecPlayerViewModel extends BasePlayerViewModel {
    protected boolean stopped = false;
    protected long startedAt = 0L;
    protected long seekPosition = 0L;
    /**
     * Only ever set to false in the shown code, once at construction and again when playback ends.
     */
    protected MutableLiveData<Boolean> loading;

    protected RecordData record;

    @SuppressWarnings("unused")
    public RecPlayerViewModel(Context context, AppContext appContext, IAppExecutors executors,
                              ISettings settings, IRepository repository, ErrorAwareNavigator nav) {
        super(context, appContext, executors, settings, repository, nav);
        loading = new MutableLiveData<>(false);
        // Playback is not marked ready until the base class prepares it.
        ready.setValue(false);
    }

    @Override
    protected void resetState() {
        prepare();
    }

    @Override
    protected void seekToPosition(long p) {
        // A seek is ignored until the duration is known.
        if (getDuration().getValue() == null) {
            return;
        }

        // keep the target at least 10 seconds before the end
        p = ValueUtil.getLimitValue(p, 0L, getDuration().getValue() - 10 * 1000);

        // Drops a still-pending seek so that a burst of seek requests ends in only the latest
        // target. Example: with a 600000 ms duration, a target of 595000 is limited to 590000.
        handler.removeMessages(3);
        updateProgress(p);

        Message m = handler.obtainMessage(3, p);
        handler.sendMessageDelayed(m, 500);
    }

    @Override
    public void stop() {
        // The flag makes repeated calls, such as pause followed by the end of playback, navigate
        // back only once.
        if (stopped) {
            return;
        }

        stopped = true;
        navigator.goBack();
    }

    @Override
    public AspectRatio getScaleMode() {
        return AspectRatio.Auto;
    }

    @Override
    public void onAttached() {
        prepare();
    }

    public void onDetached() {

    }

    public void onTimeShiftChanged() {
    }

    @Override
    protected void onScaleChanged(AspectRatio aspectRatio) {
    }

    @Override
    public long getDefaultJumpInterval() {
        // Returns whatever setJumpInterval last stored, 0 until it is called.
        return seekPosition;
    }

    @Override
    public PlayerType loadMediaInfo() {
        // The player type is chosen by the integer id stored in the settings.
        int type = settings.getInt(SettingKeys.IptvDefaultPlayer);
        return PlayerType.fromId(type);
    }

    @Override
    public long getLoadingDelay() {
        return settings.getLong(SettingKeys.IptvShowBufferingDuration);
    }

    @Override
    public void setJumpInterval(long seekPosition) {
        this.seekPosition = seekPosition;
    }

    @Override
    public void pause() {
        stop();
    }

    public void setRecord(RecordData record) {
        this.record = record;
        title.setValue(record.name);
    }

    public LiveData<Boolean> getLoading() {
        return loading;
    }

    @Override
    protected void onPrepared() {
        super.onPrepared();
        // startedAt takes the app clock's time after the base class has finished its own
        // preparation.
        startedAt = appContext.now();
    }

    @Override
    public void onPlaybackEnded() {
        // Skips the exit path when the user already stopped, so navigation back is not repeated.
        if (stopped) {
            return;
        }

        loading.postValue(false);
        stop();
    }

    @Override
    public void prepare() {
        // Throws if setRecord has not been called, because record is still null.
        player.play(MediaSource.MediaSourceBuilder.create().setUri(record.path).build());
    }

    // A recording is played on its own: there is no next item to load.
    @Override
    public void load() {
    }

    // The recording player has no settings menu.
    @Override
    public void showSettingsMenu() {
    }
}
