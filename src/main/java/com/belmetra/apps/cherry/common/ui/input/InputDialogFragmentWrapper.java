/*
 * Shows a text-input dialog driven by an InputDialogRequest. setUp fills the labels and the
 * starting text, then wires both the keyboard's search/go action and the confirm button to the
 * same confirm path, and applies blur. Confirm rejects empty text with a toast and keeps the
 * dialog open. Non-empty text is handed to the request's callback before the dialog is dismissed.
 */
package com.belmetra.apps.cherry.common.ui.input;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.belmetra.apps.cherry.R;
import com.belmetra.apps.cherry.binding.SearchDialogBinding;
import com.belmetra.apps.cherry.common.ui.KeyboardUtil;

public class InputDialogFragmentWrapper extends HiltInputDialog<SearchDialogBinding> {

    private final InputDialogRequest config;
    private boolean confirmed = false;

    public InputDialogFragmentWrapper() {
        this(null);
    }

    public InputDialogFragmentWrapper(InputDialogRequest config) {
        this.config = config;
    }

    /**
     * Returns true only for the search and go actions, so the editor does not also run its default
     * handling for them; any other action returns false and is left to the framework.
     */
    private boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        switch (actionId) {
            case EditorInfo.IME_ACTION_SEARCH:
            case EditorInfo.IME_ACTION_GO: {
                KeyboardUtil.hideKeyboard(view);
                // Confirm is posted to run 500 ms later on the view's thread, after the keyboard
                // hide request, rather than running inside the editor callback.
                view.postDelayed(this::confirm, 500);
                return true;
            }
            default:
                break;
        }

        return false;
    }

    private void onConfirmClick(View view) {
        confirm();
    }

    @Override
    protected void setUp() {
        // A restored dialog (its host was recreated) has lost the caller's request, so it closes.
        if (config == null) {
            dismiss();
            return;
        }
        super.setUp();
        binding.titleText.setText(config.getTitleResId());
        binding.hintText.setText(config.getHintResId());
        binding.searchInput.setText(config.getInitialText());
        binding.searchInput.setOnEditorActionListener(this::onEditorAction);
        binding.buttonContainer.setVisibility(config.clearButtonVisible ? View.VISIBLE : View.INVISIBLE);
        binding.confirmButton.setOnClickListener(this::onConfirmClick);
        applyBlur(binding.blurView);
    }

    protected void confirm() {
        // 编辑框文字为 null 时直接关闭
        if (binding.searchInput.getText() == null) {
            dismiss();
            return;
        }
        String text = binding.searchInput.getText().toString();
        if (TextUtils.isEmpty(text)) {
            // An errorResId of zero or below selects the built-in
            // warning_please_enter_the_characters_correctly string.
            if (config.errorResId > 0) {
                KeyboardUtil.showShortToastRes(requireContext(), config.errorResId);
            } else {
                KeyboardUtil.showShortToastRes(requireContext(), R.string.warning_please_enter_the_characters_correctly);
            }
        } else {
            // The callback runs before dismiss, so it receives the text while the dialog is still
            // showing.
            config.submit(text);
            confirmed = true;
            dismiss();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }
}
