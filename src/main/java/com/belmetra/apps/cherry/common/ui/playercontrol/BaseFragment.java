/*
 * Runs a player control overlay as a dialog fragment that slides in on resume and hides after a
 * subclass-chosen delay or on back. Keys pass through onDialogKey, which drops key-up events,
 * debounces repeats, handles media keys and hands DPAD keys to currentKeyHandler. Each row handler
 * moves focus and swaps currentKeyHandler, forming a state machine: progress bar ⇄ play button row
 * ⇄ aspect ratio row, with up from the progress bar going to the back button. pendingCount blocks
 * keys and dismiss while an animation runs, and a main-thread handler drives auto-hide through
 * message 1.
 */
package com.belmetra.apps.cherry.common.ui.playercontrol;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.belmetra.apps.cherry.R;
import com.belmetra.apps.cherry.common.ui.FocusScaleUtil;
import com.belmetra.apps.cherry.common.ui.base.DialogBase;
import com.belmetra.apps.cherry.common.ui.player.seek.BasePlayerViewModel;
import com.belmetra.lib.commons.deviceutil.ValueUtil;
import com.belmetra.lib.ui.progressbar.ProgressBar;

import java.util.function.Function;

/**
 * Auto-hiding player controller overlay.
 */
public abstract class BaseFragment<VM extends BasePlayerViewModel, B extends ViewDataBinding> extends DialogBase<VM, B>{
    /**
     * Target translationY for controllerContainer when shown. It is read once at the end of setUp,
     * after the views are bound.
     */
    protected abstract int computeRestingHeight();

    /**
     * Milliseconds until auto-hide; zero or a negative value disables the timer in
     * scheduleAutoHide.
     */
    protected abstract long getAutoHideDelay();

    /**
     * Length of both the show and hide animations. Completion callbacks are posted 80 ms later, at
     * 330 ms, so they run after the animation ends.
     */
    protected final long animationDuration = 250L;
    protected int restingHeight;

    protected View titleContainer;
    protected View backButton;
    protected TextView titleView;
    protected ViewGroup controllerContainer;
    protected ProgressBar progressBar;
    protected View previousButton;
    protected View backwardButton;
    protected View playButton;
    protected View forwardButton;
    protected View nextButton;
    protected View audioButton;
    protected View subtitleButton;
    protected View aspectRatioButton;

    protected View jumpButton;

    protected View infoButton;

    /**
     * These initializers call overridable factory methods during construction, so a subclass
     * override runs before the subclass's own fields are assigned and must not depend on them.
     */
    protected final Function<KeyEvent,Boolean> progressRowHandler = createProgressRowHandler();
    protected final Function<KeyEvent,Boolean> controlRowHandler = createControlRowHandler();
    protected final Function<KeyEvent,Boolean> topRowHandler = createTopRowHandler();
    protected final Function<KeyEvent,Boolean> infoRowHandler = createInfoRowHandler();
    /**
     * Handler for the row that holds focus. It starts as topRowHandler in setUp and is replaced by
     * the row handlers as focus moves.
     */
    protected Function<KeyEvent,Boolean> currentKeyHandler;

    /**
     * Counts show/hide animations in flight. {@code pendingCount > 0} means an animation
     * is currently running and keys are ignored.
     */
    protected int pendingCount = 0;

    /**
     * Posted from onResume to end the show animation's block on keys.
     */
    private void decrementPending() {
        pendingCount--;
    }

    /**
     * Runs after the hide animation to close the dialog through the superclass.
     */
    private void completeDismiss() {
        super.dismiss();
    }

    /**
     * Returns true, consuming the key, while an animation runs or when the key arrives within 100
     * ms of the last accepted one. Example: keys at 1000, 1050 and 1120 ms; 1050 is dropped and
     * leaves lastKeyTime at 1000, so 1120 passes. Each accepted key also restarts the auto-hide
     * timer.
     */
    private boolean shouldIgnoreKey() {
        if (pendingCount > 0) {
            return true;
        }
        long now = System.currentTimeMillis();
        if (now - lastKeyTime > 100) {
            lastKeyTime = now;
            scheduleAutoHide();
        } else {
            return true;
        }
        return false;
    }

    /** Timestamp of the last processed key event, used to debounce key auto-repeats. */
    protected long lastKeyTime = 0;

    @Override
    public void dismiss() {
        // Ignoring calls during an animation or while hidden keeps the hide from starting twice.
        // The raised pendingCount then also blocks keys until the dialog closes.
        if (pendingCount>0 || !isVisible()) return;
        pendingCount++;

        FocusScaleUtil.animateAlpha(titleContainer, 0f, animationDuration);
        // Targets a translation of the controller's measured height plus 100, so a 300-high
        // controller moves to 400 while the title fades out.
        FocusScaleUtil.translateY(
                controllerContainer,
                controllerContainer.getMeasuredHeight() + 100,
                animationDuration
        );

        controllerContainer.postDelayed(this::completeDismiss, animationDuration + 80L);
    }

    /**
     * When false, DPAD down from the control row is consumed without moving focus, so the lower
     * row cannot be reached.
     */
    protected boolean hasSecondaryRow() {
        return true;
    }

    /**
     * Active while the progress bar has focus. Left and right seek through the view model instead
     * of moving focus; up goes to the back button and down to the play button.
     */
    protected class TopRowKeyHandler implements Function<KeyEvent, Boolean> {
        @Override
        public Boolean apply(KeyEvent event){
            int keyCode = event.getKeyCode();
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_UP:
                    backButton.requestFocus();
                    currentKeyHandler = progressRowHandler;
                    return true;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    playButton.requestFocus();
                    currentKeyHandler = controlRowHandler;
                    return true;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    viewModel.rewind();
                    return true;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    viewModel.fastForward();
                    return true;
                default:
                    return false;
            }
        }
    }
    protected Function<KeyEvent,Boolean> createTopRowHandler(){
        return new TopRowKeyHandler();
    }
    /**
     * Active while focus is in the play button row.
     */
    protected class ControlRowKeyHandler implements Function<KeyEvent, Boolean> {
        @Override
        public Boolean apply(KeyEvent event){
            int keyCode = event.getKeyCode();
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_UP:
                    progressBar.requestFocus();
                    currentKeyHandler = topRowHandler;
                    return true;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    if (hasSecondaryRow()) {
                        aspectRatioButton.requestFocus();
                        currentKeyHandler = infoRowHandler;
                    }
                    return true;
                // Returns true only at the row's left end, consuming the key so focus cannot leave
                // the row; elsewhere, false leaves the move to the system. The end button depends
                // on isReady, read through ValueUtil with false as the fallback: previousButton
                // when true, backwardButton otherwise.
                case KeyEvent.KEYCODE_DPAD_LEFT: {
                    View focusView = controllerContainer.findFocus();
                    Boolean isLive = ValueUtil.getValue(viewModel.isReady(),false);
                    if (isLive) {
                        return focusView == previousButton;
                    } else {
                        return focusView == backwardButton;
                    }
                }
                case KeyEvent.KEYCODE_DPAD_RIGHT: {
                    View focusView = controllerContainer.findFocus();
                    Boolean isLive = ValueUtil.getValue(viewModel.isReady(),false);
                    if (isLive) {
                        return focusView == nextButton;
                    } else {
                        return focusView == forwardButton;
                    }
                }
                // Only the seek buttons are handled here; for any other focused button the key is
                // left unhandled.
                case KeyEvent.KEYCODE_DPAD_CENTER:
                case KeyEvent.KEYCODE_ENTER: {
                    View focusView = controllerContainer.findFocus();
                    if (focusView == forwardButton) {
                        viewModel.fastForward();
                        return true;
                    }
                    if (focusView == backwardButton) {
                        viewModel.rewind();
                        return true;
                    }
                    return false;
                }
                default:
                    return false;
            }
        }
    }
    protected Function<KeyEvent,Boolean> createControlRowHandler() {
        return new ControlRowKeyHandler();
    }
    protected Function<KeyEvent,Boolean> createProgressRowHandler() {
        return new ProgressRowKeyHandler();
    }
    protected Function<KeyEvent,Boolean> createInfoRowHandler() {
        return new DefaultKeyHandler();
    }
    /**
     * Active while the back button has focus. Down returns to the progress bar, center or enter
     * hides the controller, and the other arrows are swallowed so focus stays put.
     */
    protected class ProgressRowKeyHandler implements Function<KeyEvent, Boolean> {
        @Override
        public Boolean apply(KeyEvent event){
            int keyCode = event.getKeyCode();
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_UP:
                case KeyEvent.KEYCODE_DPAD_LEFT:
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    return true;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    progressBar.requestFocus();
                    currentKeyHandler = topRowHandler;
                    return true;
                case KeyEvent.KEYCODE_DPAD_CENTER:
                case KeyEvent.KEYCODE_ENTER:
                    hideController();
                    return true;
                default:
                    return false;
            }
        }
    }
    /**
     * DPAD handling for the bottom button row.
     */
    public class DefaultKeyHandler implements Function<KeyEvent, Boolean> {
        protected DefaultKeyHandler() {}

        /**
         * Serves as the lower-row handler. Left and right are consumed only at audioButton and
         * infoButton, the ends of the row.
         */
        @Override
        public Boolean apply(KeyEvent event) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_UP:
                    playButton.requestFocus();
                    currentKeyHandler = controlRowHandler;
                    return true;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    return true;
                case KeyEvent.KEYCODE_DPAD_LEFT: {
                    View focusView = binding.getRoot().findFocus();
                    return focusView == audioButton;
                }
                case KeyEvent.KEYCODE_DPAD_RIGHT: {
                    View focusView = binding.getRoot().findFocus();
                    return focusView == infoButton;
                }
                case KeyEvent.KEYCODE_DPAD_CENTER:
                case KeyEvent.KEYCODE_ENTER: {
                    // Focus is read before dismiss starts the hide animation. The menu opens right
                    // away and the controller closes 330 ms later; center on any other view still
                    // hides the controller.
                    View focusView = binding.getRoot().findFocus();
                    dismiss();
                    if (focusView == audioButton) {
                        viewModel.showAudioTrackMenu();
                    } else if (focusView == subtitleButton) {
                        viewModel.showSubtitleMenu();
                    } else if (focusView == aspectRatioButton) {
                        viewModel.showAspectRatioMenu();
                    } else if (focusView == jumpButton) {
                        viewModel.showJumpIntervalMenu();
                    } else if (focusView == infoButton) {
                        viewModel.showSettingsMenu();
                    } else if (playbackSpeedButton != null && focusView == playbackSpeedButton) {
                        viewModel.showPlaySpeedMenu();
                    }
                    return true;
                }
                default:
                    return false;
            }
        }
    }

    @Override
    protected boolean onDialogKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Only key-down events are acted on; key-ups return false.
        if (event.getAction() == KeyEvent.ACTION_UP) return false;
        // Debounced and mid-animation keys are consumed so they do not fall through.
        if (shouldIgnoreKey()) return true;

        switch (keyCode) {
            // Media keys work whichever row has focus and do not change currentKeyHandler.
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                viewModel.togglePlayPause();
                return true;
            case KeyEvent.KEYCODE_MEDIA_REWIND:
                viewModel.rewind();
                return true;
            case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
                viewModel.fastForward();
                return true;
            case KeyEvent.KEYCODE_ESCAPE:
            case KeyEvent.KEYCODE_BACK:
                dismiss();
                return true;
            default:
                // Null only before setUp has run.
                if (currentKeyHandler != null) {
                    return currentKeyHandler.apply(event);
                }else return false;
        }
    }

    @Override
    public void onPause() {
        // Stops progress updates and drops any pending auto-hide message so the controller is not
        // dismissed while paused; null removes every message and callback.
        super.onPause();
        viewModel.stopProgressTimer();
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Blocks keys and dismiss during the show animation; decrementPending lowers the count
        // again after 330 ms.
        pendingCount += 1;

        viewModel.startProgressTimer();

        scheduleAutoHide();

        FocusScaleUtil.animateAlpha(titleContainer, 1f, animationDuration);
        // Slides the controller to restingHeight, computed in setUp.
        FocusScaleUtil.translateY(controllerContainer, restingHeight, animationDuration);

        controllerContainer.postDelayed(this::decrementPending, animationDuration + 80L);
    }

    @Override
    protected void setUp() {
        super.setUp();
        // Views must be bound before the listeners below are attached; bindViews leaves them null
        // if getView() is null at this point.
        bindViews();

        // Focus starts on the progress bar, which matches the top row handler.
        currentKeyHandler= topRowHandler;
        progressBar.setOnFocusChangeListener(
                (v, hasFocus) -> onProgressFocusChanged(v, hasFocus)
        );

        progressBar.requestFocus();

        // Button press responses.
        nextButton.setOnClickListener(this::onNextClick);
        previousButton.setOnClickListener(this::onPreviousClick);

        // Drive the progress bar from the view model.
        viewModel.getProgressPercent().observe(this, this::updateProgress);
        // Computed after bindViews, so the views are bound when computeRestingHeight runs;
        // onResume reads the result.
        restingHeight = computeRestingHeight();

    }

    /**
     * Both clicks start hiding the controller, then call prepare here or load for the next button.
     */
    private void onPreviousClick(View it) {
        dismiss();
        viewModel.prepare();
    }

    private void onNextClick(View it) {
        dismiss();
        viewModel.load();
    }

    private void onProgressFocusChanged(View v, boolean hasFocus){
        progressBar.setShowCircle(hasFocus);

    }
    /**
     * Looks up the controller views by id, and a layout that lacks an id leaves that field null.
     * playbackSpeedButton is optional and is hidden whenever present.
     */
    protected void bindViews() {
        View rootView = getView();
        if (rootView == null) return;

        titleContainer = rootView.findViewById(R.id.title_container);
        backButton = rootView.findViewById(R.id.back);
        titleView = rootView.findViewById(R.id.title);
        controllerContainer = rootView.findViewById(R.id.controller_container);
        progressBar = rootView.findViewById(R.id.progress_bar);
        previousButton = rootView.findViewById(R.id.previous_btn);
        backwardButton = rootView.findViewById(R.id.backward_btn);
        playButton = rootView.findViewById(R.id.play_btn);
        forwardButton = rootView.findViewById(R.id.forward_btn);
        nextButton = rootView.findViewById(R.id.next_btn);

        audioButton = rootView.findViewById(R.id.audio_btn);
        subtitleButton = rootView.findViewById(R.id.subtitle_btn);
        aspectRatioButton = rootView.findViewById(R.id.aspect_ratio_btn);
        jumpButton = rootView.findViewById(R.id.jump_btn);
        playbackSpeedButton = rootView.findViewById(R.id.playback_speed_btn);
        infoButton = rootView.findViewById(R.id.info_btn);
        if (playbackSpeedButton == null) return;
        playbackSpeedButton.setVisibility(View.GONE);

    }
    protected View playbackSpeedButton;

    /**
     * Uses the main looper, so dismiss from the auto-hide message runs on the UI thread; what == 1
     * is the only message used.
     */
    protected final Handler handler = new Handler(Looper.getMainLooper(), this::handleHideMessage);

    /**
     * Schedule the auto-hide timer. Called whenever the controller becomes visible
     * or the user presses a key.
     */
    protected void scheduleAutoHide() {
        // Example: with a 5000 ms delay, a key at 2000 ms removes the pending message and reposts
        // it, moving the hide to 7000 ms. Only one hide message is ever queued.
        long delay = getAutoHideDelay();
        if (delay <= 0) return;
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, delay);
    }


    /** Hide the controller. */
    public void hideController() {

        dismiss();

    }

    /**
     * Returns true for every message, so none falls through to default handling; only what == 1
     * triggers dismiss.
     */
    public boolean handleHideMessage(Message msg) {
        if (msg.what == 1) dismiss();
        return true;
    }

    /**
     * Observer of getProgressPercent, registered in setUp.
     */
    private void updateProgress(Integer progressPercent) {
        progressBar.setProgress(progressPercent );

    }
}
