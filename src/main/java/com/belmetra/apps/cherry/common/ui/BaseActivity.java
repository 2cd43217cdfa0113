/*
 * Base activity that ties together lifecycle, key handling and app-wide events. onCreate hands
 * this activity to eventBus.p and onDestroy hands it to eventBus.r. onEvent is delivered on the
 * main thread and routes ConnectStep actions, so each open activity decides from its paused flag
 * whether and how to finish. Subclasses that opt in through shouldListenSchedule get schedule
 * responses from the repository, which are filtered, checked by scheduleExecutor and forwarded to
 * the controller.
 */
package com.belmetra.apps.cherry.common.ui;

import android.os.Bundle;
import android.view.KeyEvent;

import androidx.appcompat.app.AppCompatActivity;

import com.belmetra.apps.cherry.R;
import com.belmetra.apps.cherry.common.task.RecordDeviceChecker;
import com.belmetra.apps.cherry.dvr.ErrorAwareNavigator;
import com.belmetra.apps.cherry.model.ConnectStep;
import com.belmetra.apps.cherry.model.EventFactory;
import com.belmetra.lib.commons.cherry.api.AppContext;
import com.belmetra.lib.commons.cherry.api.IRepository;
import com.belmetra.lib.commons.cherry.api.entiy.TvChannel;
import com.belmetra.lib.commons.cherry.api.schedule.ScheduleTask;
import com.belmetra.lib.commons.cherry.api.watchdog.WatchdogOwner;
import com.belmetra.lib.commons.future.IAppExecutors;

import java.io.Serializable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseActivity extends AppCompatActivity implements FragmentHost {

    // True while the activity is not in the foreground.
    protected boolean paused = true;

    protected EventBus eventBus;
    protected IAppExecutors appExecutors;
    protected WatchdogOwner watchdogOwner;
    protected KeyEventHandler keyHandler;
    protected AppContext appContext;
    protected IRepository repository;
    protected RecordDeviceChecker scheduleExecutor;
    protected ErrorAwareNavigator controller;

    /**
     * Only one handler is kept; a later call replaces the earlier one.
     */
    @Override
    public void setKeyHandler(KeyEventHandler keyEventHandler) {
        this.keyHandler = keyEventHandler;
    }

    /**
     * Clears only when the caller is the current handler, so a stale handler cannot remove a newer
     * one.
     */
    @Override
    public void clearKeyHandler(KeyEventHandler keyEventHandler) {
        if (this.keyHandler == keyEventHandler) {
            this.keyHandler = null;
        }
    }

    public void postCloseOtherActivity() {
        eventBus.post(EventFactory.of(ConnectStep.CloseOtherActivity));
    }

    /**
     * A Home key-down triggers exitApp, yet the event still goes on to normal dispatch.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_HOME) {
            exitApp();
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Same teardown as exitApp, but it ends with this activity's own fade finish instead of
     * sending ExitActivity.
     */
    protected void shutdownAndFinish() {
        this.watchdogOwner.getWatchdog().stop();
        this.appContext.clear();
        this.appExecutors.shutdownNow();
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
    }

    public void postExitActivity() {
        eventBus.post(EventFactory.of(ConnectStep.ExitActivity));
    }

    /**
     * Calls the superclass finish to bypass the fade override, and passing 0, 0 suppresses the
     * transition. Used for activities that close while in the background.
     */
    public void finishWithoutAnimation() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    public boolean readBooleanExtra(boolean defValue) {
        return getIntent().getBooleanExtra("EXTRA_BOOLEAN", defValue);
    }

    public long readLongExtra(long defValue) {
        return getIntent().getLongExtra("EXTRA_LONG", defValue);
    }

    /**
     * Unchecked cast: a wrong type surfaces as ClassCastException at the caller's assignment, and
     * a missing extra gives null.
     */
    public <T extends Serializable> T readSerializableExtra() {
        return (T) getIntent().getSerializableExtra("EXTRA_SERIALIZABLE");
    }

    public <T extends Serializable> T readSecondarySerializableExtra() {
        return (T) getIntent().getSerializableExtra("EXTRA_SERIALIZABLE_2");
    }

    public String readStringExtra() {
        return getIntent().getStringExtra("EXTRA_STRING");
    }

    public String readSecondaryStringExtra() {
        return getIntent().getStringExtra("EXTRA_STRING_2");
    }

    /**
     * With A paused and B resumed: ExitActivity closes A without animation while B runs
     * shutdownAndFinish. CloseAllActivity closes both, B with the fade. CloseCurrentActivity
     * closes only B. CloseOtherActivity, sent by postCloseOtherActivity, closes only A. Other
     * actions are ignored.
     */
    protected void handleUiEvent(EventFactory factory) {
        switch (factory.getAction()) {
            case ExitActivity: {
                if (paused) {
                    finishWithoutAnimation();
                } else {
                    shutdownAndFinish();
                }
                break;
            }
            case CloseAllActivity: {
                if (paused) {
                    finishWithoutAnimation();
                } else {
                    finish();
                }
                break;
            }
            case CloseCurrentActivity: {
                if (!paused) {
                    finish();
                }
                break;
            }
            case CloseOtherActivity: {
                if (paused) {
                    finishWithoutAnimation();
                }
                break;
            }
        }
    }

    /**
     * eventBus must be injected before this runs, or the eventBus.p call fails with
     * NullPointerException. setUp runs after the density adjustment and that call.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        KeyboardUtil.adjustDensity(this);
        eventBus.register(this);
        setUp();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        eventBus.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventFactory factory) {
        handleUiEvent(factory);
    }

    /**
     * While a keyHandler is set, its result is returned as is and super.onKeyDown is skipped.
     * Returning false therefore does not fall back to default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyHandler != null) {
            return keyHandler.handleKeyEvent(event);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
    }

    /**
     * Runs on every start, but only when shouldListenSchedule returns true; repository must be
     * injected by then.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (!shouldListenSchedule()) return;
        repository.setScheduleResponseListener(this::onScheduleResponse);

    }

    protected boolean shouldListenSchedule() {
        return false;
    }

    protected void setUp() {
    }

    /**
     * Teardown comes before ExitActivity is sent. The resumed activity that receives it runs the
     * same teardown again in shutdownAndFinish.
     */
    protected void exitApp() {
        this.watchdogOwner.getWatchdog().stop();
        this.appContext.clear();
        this.appExecutors.shutdownNow();
        postExitActivity();
    }

    /**
     * Drops responses while paused and for unknown or adult channels. Otherwise checkDevice gets
     * the live-mode flag and a callback that dispatches the task.
     */
    protected void onScheduleResponse(ScheduleTask task) {
        if (paused) return;
        TvChannel c = repository.getChannelById(task.channelId);
        if (c == null || c.isAdult) {
            return;
        }
        scheduleExecutor.checkDevice(isLiveMode(), () -> dispatchTask(task, c));
    }

    protected boolean isLiveMode() {
        return false;
    }

    /**
     * Only Ready and Recording lead anywhere; other states are ignored.
     */
    private void dispatchTask(ScheduleTask t, TvChannel c) {
        switch (t.state) {
            case Ready: {
                handleReady(c, t);
                break;
            }
            case Recording: {
                handleRecording(c, t);
                break;
            }
        }
    }

    /**
     * With isStopOnRecordEnabled true, the controller goes back between showLoading and showing
     * the recording task.
     */
    protected void handleRecording(TvChannel c, ScheduleTask t) {
        controller.showLoading();
        if (isStopOnRecordEnabled()) {
            controller.goBack();
        }
        controller.openIptvChannel(c, t);
    }

    protected boolean isStopOnRecordEnabled() {
        return false;
    }

    protected void handleReady(TvChannel c, ScheduleTask t) {
        controller.showLoading();
        controller.openRecordingEditor(isLiveMode(), isStopOnRecordEnabled(), c, t);
    }

}
