/*
 * Confirmation dialog whose icon, texts, buttons, background and footer all come from the
 * DialogBuilder given to its constructor and are applied in setUp. Both buttons share one key
 * handler. It sends Back and Escape to the builder's back action, lets confirm and vertical
 * navigation keys through, and consumes all other keys.
 */
package com.belmetra.apps.cherry.common.ui.dialog;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.belmetra.apps.cherry.R;
import com.belmetra.apps.cherry.binding.ConfirmDialogBinding;
import com.belmetra.apps.cherry.common.ui.BaseFragment;

import java.util.function.Consumer;

/**
 * Confirmation dialog configured by a {@link DialogBuilder}.
 */
public class DialogFragmentWrapper
        extends BaseDialog<ConfirmDialogBinding> {
    private DialogBuilder builder;

    public DialogFragmentWrapper() {
    }

    public DialogFragmentWrapper(DialogBuilder builder) {
        this.builder = builder;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Releases the builder, and the actions it holds, when the dialog is destroyed.
        builder = null;
    }

    protected boolean handleKeyPress(View v, int keyCode, KeyEvent event) {
        // Key-up events are returned unhandled, so the button's own processing still sees them.
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_ESCAPE: {
                Consumer<BaseFragment> action = builder.backAction;
                if (action == null) {
                    dismiss();
                } else {
                    action.accept(this);
                }
                return true;
            }
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
                // Not consumed, so the focused button handles the confirm key as usual.
                return false;
            case KeyEvent.KEYCODE_DPAD_UP:
            case KeyEvent.KEYCODE_DPAD_DOWN: {
                // Not consumed, so focus can move between the two buttons.
                return false;
            }
            default:
                // Every other key is consumed and has no effect while a button has focus.
                return true;
        }
    }

    @Override
    protected void setUp() {
        // A restored dialog (its host was recreated) has lost the caller's builder, so it closes.
        if (builder == null) {
            dismiss();
            return;
        }
        super.setUp();

        bindImage(binding.iconView, builder.iconRes);

        bindText(binding.titleView, builder.title, builder.titleRes);

        bindText(binding.messageView, builder.message, builder.messageRes);

        bindButton(binding.primaryButton,
                builder.primaryShown,
                builder.primaryText,
                builder.primaryTextRes,
                builder.primaryAction);

        bindButton(binding.secondaryButton,
                builder.secondaryShown,
                builder.secondaryText,
                builder.secondaryTextRes,
                builder.secondaryAction);

        if (builder.blurBackground) {
            applyBlur(binding.blurView);
        } else {
            binding.blurView.setBackgroundResource(R.color.black_a90);
        }

        if (!TextUtils.isEmpty(builder.footerText)) {
            binding.footerView.setText(builder.footerText);
        } else {
            binding.footerView.setVisibility(View.GONE);
        }

        // Both buttons get the listener, since key events go to whichever one holds focus.
        binding.secondaryButton.setOnKeyListener(this::handleKeyPress);
        binding.primaryButton.setOnKeyListener(this::handleKeyPress);

    }

}
