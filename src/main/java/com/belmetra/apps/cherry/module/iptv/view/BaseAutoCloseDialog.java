/*
 * Dialog that closes itself: while it is resumed, onAutoClose runs once getAutoCloseDelay
 * milliseconds have passed (zero or less: never). The content comes from getLayoutResId; 0 means
 * no content view. It is the Hilt base of IptvPlaylistRequest: it takes the context wrapping and
 * the component from HiltBaseFragment and injects the dialog once through
 * IptvPlaylistRequestInjector.
 */
package com.belmetra.apps.cherry.module.iptv.view;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import dagger.hilt.internal.UnsafeCasts;

abstract class BaseAutoCloseDialog extends HiltBaseFragment {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable autoCloseTask = this::onAutoClose;
    private boolean injected = false;

    public abstract void onAutoClose();

    protected abstract long getAutoCloseDelay();

    protected abstract int getLayoutResId();

    @Override
    protected void inject() {
        if (!injected) {
            injected = true;
            ((IptvPlaylistRequestInjector) generatedComponent()).inject((IptvPlaylistRequest) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int layoutResId = getLayoutResId();
        if (layoutResId == 0) {
            return null;
        }
        return inflater.inflate(layoutResId, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        long delay = getAutoCloseDelay();
        if (delay > 0) {
            handler.postDelayed(autoCloseTask, delay);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        handler.removeCallbacks(autoCloseTask);
    }
}
