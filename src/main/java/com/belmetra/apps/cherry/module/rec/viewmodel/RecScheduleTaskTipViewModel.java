/*
 * Shows a countdown before a scheduled task starts and lets the user either go to its channel or
 * dismiss it. The constructor queues the first tick on a main-looper handler, and each tick reads
 * task, so setup must run before that tick is handled. Each tick shows the whole seconds left and
 * queues the next one 250 ms later. Once the start is reached it stops queueing and shows loading.
 * onCleared drops any queued tick.
 */
package com.belmetra.apps.cherry.module.rec.viewmodel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.belmetra.apps.cherry.R;
import com.belmetra.apps.cherry.common.ui.base.BaseViewModel;
import com.belmetra.apps.cherry.dvr.ErrorAwareNavigator;
import com.belmetra.lib.commons.cherry.api.IRepository;
import com.belmetra.lib.commons.cherry.api.entiy.TvChannel;
import com.belmetra.lib.commons.cherry.api.schedule.ScheduleTask;

public class RecScheduleTaskTipViewModel extends BaseViewModel {
    protected final MutableLiveData<TvChannel> channelLive = new MutableLiveData<>();
    protected final MutableLiveData<String> countdownLive;
    protected final Handler handler = new Handler(Looper.getMainLooper(), this::handleCountdown);
    protected final ErrorAwareNavigator navigator;
    protected final IRepository repository;
    protected final String goToLiveTvText;
    @SuppressLint("StaticFieldLeak")
    protected final Context context;
    /**
     * When set, onGoToChannel navigates back before it opens the channel.
     */
    protected boolean liveTvRequested = false;
    protected ScheduleTask task;

    public RecScheduleTaskTipViewModel(Context context, IRepository repository, ErrorAwareNavigator navigator) {
        this.context = context;
        this.repository = repository;
        this.navigator = navigator;

        goToLiveTvText = context.getString(R.string.go_to_live_tv);
        countdownLive = new MutableLiveData<>(goToLiveTvText);
        handler.sendEmptyMessage(1);
    }

    public LiveData<TvChannel> getChannel() {
        return channelLive;
    }

    /**
     * Marks the task done and shows loading, but does not navigate anywhere by itself.
     */
    public void cancel() {
        repository.doneScheduleTask(task);
        navigator.showLoading();
    }

    public LiveData<String> getCountdownText() {
        return countdownLive;
    }

    public void onGoToChannel() {
        repository.doneScheduleTask(task);
        navigator.showLoading();

        if (liveTvRequested) {
            navigator.goBack();
        }

        navigator.openIptvChannel(channelLive.getValue(), task);
    }

    /**
     * Every message is reported as handled, but only message 1 runs the countdown. Example: a
     * start 12.7 seconds away shows the base text followed by "( 12 )". Removing pending ticks
     * before queueing keeps a single tick chain alive.
     */
    public boolean handleCountdown(Message m) {
        if (m.what != 1) {
            return true;
        }

        long d = (task.startTime - System.currentTimeMillis()) / 1000;
        if (d > 0) {
            countdownLive.postValue(goToLiveTvText + "( " + d + " )");
            handler.removeMessages(1);
            handler.sendEmptyMessageDelayed(1, 250);
        } else {
            navigator.showLoading();
        }

        return true;
    }

    public void setup(boolean liveTvRequested, ScheduleTask task, TvChannel channel) {
        this.liveTvRequested = liveTvRequested;
        this.task = task;
        channelLive.setValue(channel);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        handler.removeCallbacksAndMessages(null);
    }
}
