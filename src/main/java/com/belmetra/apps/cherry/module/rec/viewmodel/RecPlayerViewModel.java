package com.belmetra.apps.cherry.module.rec.viewmodel;

import android.content.Context;
import android.os.Message;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import iptv.player.model.AspectRatio;
import iptv.player.model.MediaSource;
import iptv.player.model.PlayerType;

import com.belmetra.apps.cherry.common.ui.player.base.BasePlayerViewModel;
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
    protected MutableLiveData<Boolean> loading;

    protected RecordData record;

    @SuppressWarnings("unused")
    public RecPlayerViewModel(Context context, AppContext appContext, IAppExecutors executors,
                              ISettings settings, IRepository repository, ErrorAwareNavigator nav) {
        super(context, appContext, executors, settings, repository, nav);
        loading = new MutableLiveData<>(false);
        isLive.setValue(false);
    }

    @Override
    protected void onPlayerReset() {
        restartPlayback();
    }

    @Override
    protected void seekTo(long p) {
        if (getDuration().getValue() == null) {
            return;
        }

        // keep the target at least 10 seconds before the end
        p = ValueUtil.getLimitValue(p, 0L, getDuration().getValue() - 10 * 1000);

        handler.removeMessages(3);
        updatePosition(p);

        Message m = handler.obtainMessage(3, p);
        handler.sendMessageDelayed(m, 500);
    }

    @Override
    public void stop() {
        if (stopped) {
            return;
        }

        stopped = true;
        navigator.goBack();
    }

    @Override
    public AspectRatio getAspectRatio() {
        return AspectRatio.Auto;
    }

    @Override
    public void onAttached() {

    }

    @Override
    public void onDetached() {

    }

    @Override
    public void onTimeShiftChanged() {
    }

    @Override
    protected void onAspectRatioChanged(AspectRatio aspectRatio) {
    }

    @Override
    public long getSeekPosition() {
        return seekPosition;
    }

    @Override
    public PlayerType getDefaultPlayerType() {
        int type = settings.getInt(SettingKeys.IptvDefaultPlayer);
        return PlayerType.fromId(type);
    }

    @Override
    public long getBufferingDisplayDuration() {
        return settings.getLong(SettingKeys.IptvShowBufferingDuration);
    }

    @Override
    public void setSeekPosition(long seekPosition) {
        this.seekPosition = seekPosition;
    }

    @Override
    public void onStopRequested() {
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
    protected void onPlaybackStarted() {
        super.onPlaybackStarted();
        startedAt = appContext.now();

        if (stopped) {
            return;
        }

        loading.postValue(true);
    }

    @Override
    protected void playRecord() {
        player.play(MediaSource.MediaSourceBuilder.create().setUri(record.path).build());
    }
}
