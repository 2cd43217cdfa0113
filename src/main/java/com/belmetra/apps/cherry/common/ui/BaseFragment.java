/*
 * Base dialog fragment giving full-size, transparent, untitled dialogs with a shared window
 * animation, plus helpers that bind or hide buttons, images and text. An optional eventBus is
 * handed to eventBus.p in onResume and eventBus.r in onPause, so onEvent only sees events while
 * the fragment is resumed. It dismisses the fragment on CloseCurrentDialogFragment when visible.
 * setUp runs at the end of onViewCreated so subclasses can fill their views.
 */
package com.belmetra.apps.cherry.common.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.fragment.app.DialogFragment;

import com.belmetra.apps.cherry.R;
import com.belmetra.apps.cherry.common.util.BlurUtil;
import com.belmetra.apps.cherry.model.ConnectStep;
import com.belmetra.apps.cherry.model.EventFactory;

import eightbitlab.com.blurview.BlurView;

import java.util.function.Consumer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseFragment extends DialogFragment {

    protected EventBus eventBus;

    protected void applyBlur(BlurView blurView) {
        BlurUtil.blur(requireActivity(), blurView);
    }

    /**
     * Exits the app as the host's exitApp does. Throws ClassCastException if the host activity is
     * not a BaseActivity.
     */
    public void exitApp() {
        ((BaseActivity) requireActivity()).exitApp();
    }

    public void finishActivity() {
        requireActivity().finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventFactory event) {
        handleUiEvent(event);
    }

    protected void handleUiEvent(EventFactory event) {
        if (event.getAction() == ConnectStep.CloseCurrentDialogFragment && isVisible()) {
            dismiss();
        }
    }

    /**
     * The button is hidden with GONE when show is false. When both s and resId are given, the
     * resource text wins because it is set last. None of these bind helpers sets a view back to
     * VISIBLE.
     */
    protected void bindButton(Button button, boolean show, String s, Integer resId, Consumer<BaseFragment> clickListener) {
        if (!show) {
            button.setVisibility(View.GONE);
            return;
        }
        if (s != null) button.setText(s);
        if (resId != null) button.setText(resId);
        if (clickListener != null) {
            button.setOnClickListener(v -> dispatchClick(clickListener, v));
        }
    }

    private void dispatchClick(Consumer<BaseFragment> consumer, View view) {
        consumer.accept(this);
    }

    protected void bindImage(ImageView imageView, @DrawableRes Integer resId) {
        if (resId == null) {
            imageView.setVisibility(View.GONE);
            return;
        }
        imageView.setImageResource(resId);
    }

    /**
     * A non-null string takes priority over resId; with both null the view is hidden.
     */
    protected void bindText(TextView textView, String s, @StringRes Integer resId) {
        if (s != null) {
            textView.setText(s);
        } else if(resId != null) {
            textView.setText(resId);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.transparent);
    }

    @Override
    public void onPause() {
        super.onPause();
        if(eventBus == null) return;
        eventBus.unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if(eventBus == null) return;
        eventBus.register(this);
    }

    /**
     * getDialog is null when the fragment is not shown as a dialog, so window setup is skipped but
     * setUp still runs. The -1 sizes are MATCH_PARENT.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (this.getDialog() != null) {
            this.getDialog().getWindow().setLayout(-1, -1);
            getDialog().getWindow().getAttributes().windowAnimations = R.style.anim_fragment_dialog;
            getDialog().setOnKeyListener(this::onDialogKey);
        }
        setUp();
    }

    /**
     * Returning false lets the dialog apply its default key handling.
     */
    protected boolean onDialogKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return false;
    }

    protected void setUp() {
    }
}
