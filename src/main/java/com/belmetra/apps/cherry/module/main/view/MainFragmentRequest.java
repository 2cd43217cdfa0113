/*
 * Shows a blurred message dialog built from a MainSection: a title, a heading chosen by the
 * section's style, and up to two buttons. Each button appears only when its callback exists.
 * Clicking a button runs its callback and dismisses the dialog; pressing back or escape does the
 * same for the cancel callback. Keys on the buttons go through handleKey, which passes up, down,
 * enter and center on and consumes every other key-down.
 */
package com.belmetra.apps.cherry.module.main.view;

import android.view.KeyEvent;
import android.view.View;

import com.belmetra.apps.cherry.R;
import com.belmetra.apps.cherry.binding.BlurDialogBinding;

public class MainFragmentRequest extends MainFragmentBase<BlurDialogBinding> {

    /**
     * Set only by the one-argument constructor and cleared in onDestroy; setUp closes the dialog
     * when it is null.
     */
    private MainSection args;

    public MainFragmentRequest() {
    }

    public MainFragmentRequest(MainSection args) {
        this.args = args;
    }

    /**
     * This listener is only set when confirmCallback is non-null, so no check is needed here.
     */
    private void onConfirmClicked(View ignored) {
        this.args.confirmCallback.call();
        dismiss();
    }

    private void onCancelClicked(View ignored) {
        if (args.cancelCallback != null) {
            args.cancelCallback.call();
        }
        dismiss();
    }

    /**
     * Anything but key-down returns false untouched. Back and escape act like the cancel button
     * even on the confirm button, and a missing cancel callback just means the dialog closes.
     */
    protected boolean handleKey(View view, int keyCode, KeyEvent event) {
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        switch (keyCode) {
            case KeyEvent.KEYCODE_ESCAPE:
            case KeyEvent.KEYCODE_BACK:
                if (args.cancelCallback != null) {
                    args.cancelCallback.call();
                }
                dismiss();
                break;
            case KeyEvent.KEYCODE_ENTER:
            case KeyEvent.KEYCODE_DPAD_CENTER:
                // go to default handler
                return false;

            case KeyEvent.KEYCODE_DPAD_UP:
            case KeyEvent.KEYCODE_DPAD_DOWN:
                // allow vertical focus movement
                return false;
        }
        // other keys are consumed, so focus can't shift sideways
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the section and its callbacks so the destroyed dialog no longer holds them.
        args = null;
    }

    @Override
    protected void setUp() {
        // A restored dialog has lost the caller's section and callbacks, so it closes.
        if (args == null) {
            dismiss();
            return;
        }
        super.setUp();

        int titleId = this.args.style;
        // A positive style is used as a string resource id for the heading; zero or a negative
        // value falls back to the notice text.
        if (titleId > 0) {
            binding.rightText.setText(titleId);
        } else {
            binding.rightText.setText(R.string.notice);
        }
        binding.leftText.setText(this.args.title);

        if (this.args.confirmCallback != null) {
            binding.rightButton.setOnKeyListener(this::handleKey);
            binding.rightButton.setOnClickListener(this::onConfirmClicked);
        } else {
            binding.rightButton.setVisibility(View.GONE);
        }

        if (this.args.cancelCallback != null) {
            binding.leftButton.setOnKeyListener(this::handleKey);
            binding.leftButton.setOnClickListener(this::onCancelClicked);
        } else {
            binding.leftButton.setVisibility(View.GONE);
        }

        applyBlur(binding.blurView);
    }
}
