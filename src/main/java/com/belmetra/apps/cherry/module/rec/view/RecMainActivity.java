/*
 * Hosts the leanback screen that lists recordings and filters remote keys before the content
 * fragment and focus helper see them. Key downs are swallowed while loading, and back either
 * leaves selection mode or closes an empty list. keyHandler gets first claim on the remaining
 * keys, and whatever is left is throttled. Data reloads in setUp, and again on resume whenever
 * refreshPending is set, which RefreshRecData events do.
 */
package com.belmetra.apps.cherry.module.rec.view;

import android.os.Bundle;
import android.view.KeyEvent;

import com.belmetra.apps.cherry.R;
import com.belmetra.apps.cherry.binding.RecBinding;
import com.belmetra.apps.cherry.common.ui.KeyboardUtil;
import com.belmetra.apps.cherry.common.ui.remote.BaseFocusHelper;
import com.belmetra.apps.cherry.model.ConnectStep;
import com.belmetra.apps.cherry.model.EventFactory;
import com.belmetra.apps.cherry.module.rec.viewmodel.RecViewModel;
import com.belmetra.lib.commons.deviceutil.ValueUtil;

/**
 * 录像文件列表界面
 * 用于展示、播放、管理已录制的录像文件列表。
 */
public class RecMainActivity extends RecActivityHiltBase<RecViewModel, RecBinding> {

    protected BaseFocusHelper keyHandler;
    protected RecMainContentFragment contentFragment;

    /**
     * Time of the last key down let through the throttle; swallowed keys leave it unchanged.
     */
    protected long lastKeyTime = 0;
    protected long keyIntervalMs = 75;

    /**
     * Starts true, so the first onResume also refreshes; later resumes refresh only after a
     * RefreshRecData event.
     */
    protected boolean refreshPending = true;
    protected boolean showTip = true;


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Key ups and other actions always reach the default dispatch, so only presses are
        // filtered below.
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return super.dispatchKeyEvent(event);
        }

        // no action when loading
        if (ValueUtil.isTrue(viewModel.getLoading())) {
            return true;
        }

        if (ValueUtil.isTrue(viewModel.getSelectionMode())) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_ESCAPE:
                case KeyEvent.KEYCODE_BACK:
                    viewModel.clearSelection();
                    return true;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    if (binding.rootLayout.hasFocus()) {
                        return super.dispatchKeyEvent(event);
                    } else {
                        // in selection mode the key is consumed only at the first item
                        return contentFragment.getSelectedPosition() == 0;
                    }
            }
        } else {
            // in normal mode
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_ESCAPE:
                case KeyEvent.KEYCODE_BACK:
                    // When the list is not empty, back falls through to keyHandler and then to the
                    // throttled default dispatch.
                    if (ValueUtil.isTrue(viewModel.getEmpty())) {
                        finish();
                        return true;
                    }
            }
        }
        if (keyHandler.dispatchKeyCode(event.getKeyCode())) {
            return true;
        }
        long cur = System.currentTimeMillis();
        // Example with the 75 ms interval: after a key at 1000, a press at 1060 is dropped, and
        // one at 1080 passes because lastKeyTime stayed at 1000.
        if (cur - lastKeyTime <= keyIntervalMs) {
            // if press key too fast, just ignore it
            return true;
        } else {
            lastKeyTime = cur;
            return super.dispatchKeyEvent(event);
        }
    }

    protected boolean isLeanback() {
        return true;
    }

    protected boolean isFullscreen() {
        return true;
    }

    @Override
    protected void handleUiEvent(EventFactory event) {
        if (event.getAction() == ConnectStep.RefreshRecData) {
            // Only flags the reload, which onResume then performs; every other event goes to the
            // base handler.
            refreshPending = true;
        } else {
            super.handleUiEvent(event);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.cherry_leanback);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (showTip) {
            showTip = false;
            KeyboardUtil.showStyledToast(this, R.string.tip_long_press_ok_for_more_options);
        }
        if (!refreshPending) return;
        refreshPending = false;
        viewModel.refresh();
    }

    @Override
    protected void setUp() {
        super.setUp();

        // The fragment must be found here before any key reaches dispatchKeyEvent, which reads its
        // selected position in selection mode.
        contentFragment = (RecMainContentFragment)
                getSupportFragmentManager().findFragmentById(R.id.rec_main_content_fragment);

        binding.rootLayout.setOnClickListener(v -> controller.confirmDelete(true, viewModel::deleteSelected));
        // initial refresh
        viewModel.refresh();
    }
}
