/*
 * Shows a PIN entry dialog. InputPinCodeViewModel holds the digits, and a PinCodeAdapter draws
 * them in a list. Key presses on list items reach handlePinKey, which passes digits to the view
 * model. When the view model reports the code complete, it runs the callback and dismisses the
 * dialog. setUp observes the view model's digit list and cursor position, so the adapter and focus
 * follow each change. Without a callback, the dialog stays open only in change-PIN mode; otherwise
 * setUp closes it at once.
 */
package com.belmetra.apps.cherry.module.main.view;

import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.belmetra.apps.cherry.module.main.viewmodel.InputPinCodeViewModel;
import com.belmetra.apps.cherry.binding.InputPinCodeBaseBinding;
import com.belmetra.apps.cherry.ui.adapter.PinCodeAdapter;
import com.belmetra.lib.commons.future.Callback;
import com.belmetra.lib.ui.recyclerview.SelectableViewHolder;

import java.util.List;

public class AuthFragmentRequest extends PinCodeFragmentBase<InputPinCodeViewModel, InputPinCodeBaseBinding> {

    /**
     * Built on the first digit-list update and reused after that, so the key listener is attached
     * only once.
     */
    private PinCodeAdapter adapter = null;

    /**
     * Runs just before dismissal once a complete PIN is entered; null is allowed and is then
     * skipped.
     */
    private final Callback callback;
    /**
     * Also handed to the view model as its change-PIN flag in setUp.
     */
    private final boolean autoFocus;

    public AuthFragmentRequest() {
        this(null, false);
    }

    public AuthFragmentRequest(Callback callback, boolean autoFocus) {
        this.callback = callback;
        this.autoFocus = autoFocus;
    }

    private void onBackClicked(View view) {
        this.dismissIfComplete();
    }

    /**
     * The first call creates the adapter and hooks its key listener; later calls only push the new
     * list into the same adapter.
     */
    private void showPinCodes(List pinCodes) {
        if (adapter == null) {
            adapter = new PinCodeAdapter(pinCodes);
            binding.pinList.setAdapter(adapter);
            adapter.setOnKeyListener(this::handlePinKey);
        } else {
            adapter.update(pinCodes);
        }
    }

    /**
     * Moves focus to the cursor's item. If there is no layout manager, or that row is not laid out
     * yet, focus stays where it is.
     */
    private void focusItem(Integer position) {
        RecyclerView.LayoutManager layoutManager = binding.pinList.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        View currentView = layoutManager.findViewByPosition(position);
        if (currentView == null) {
            return;
        }
        currentView.requestFocus();
    }

    /**
     * Only key-down events count; key-up returns false. Digit keys map by offset from KEYCODE_0,
     * so KEYCODE_7 gives digit 7. Keys not listed here return false, which leaves them to the
     * normal focus handling.
     */
    public boolean handlePinKey(SelectableViewHolder<String> holder, KeyEvent event) {

        if (event.getAction() == KeyEvent.ACTION_UP) {
            return false;
        }

        int keyCode = event.getKeyCode();
        if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) {

            boolean complete = viewModel.inputDigit(keyCode - KeyEvent.KEYCODE_0);

            if (complete) {
                if (callback != null) {
                    callback.call();
                }
                dismiss();
            }
            return true;
        }

        boolean handled = false;
        // Right is consumed so focus cannot move past the cursor. Left deletes the last digit,
        // except on the first item, where it is consumed without deleting anything.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_ESCAPE:
                dismissIfComplete();
                handled = true;
                break;

            case KeyEvent.KEYCODE_DPAD_RIGHT:
                handled = true;
                break;

            case KeyEvent.KEYCODE_DPAD_LEFT:
                final int position = holder.getBindingAdapterPosition();
                handled = true;
                if (position == 0) {
                    // don't allow shift focus.
                    break;
                }
                viewModel.deleteDigit();
                break;
        }

        return handled;
    }

    @Override
    protected void setUp() {
        // A restored dialog (its host was recreated) has lost the callback a PIN check needs, so it
        // closes; only the change-PIN mode (autoFocus) runs without one.
        if (callback == null && !autoFocus) {
            dismiss();
            return;
        }
        super.setUp();

        binding.pinList.setFocusedByDefault(true);

        binding.backButton.setOnClickListener(this::onBackClicked);
        applyBlur(binding.blurView);
        binding.blurView.setBlurAutoUpdate(false);

        viewModel.setChangingPin(autoFocus);

        // Both observers are bound to this fragment's lifecycle, so updates stop once it is
        // destroyed.
        viewModel.getDigits().observe(this, this::showPinCodes);
        viewModel.getCursorPosition().observe(this, this::focusItem);
    }

    /**
     * Dismisses only when the view model's goBack returns true; otherwise the dialog stays open.
     */
    public void dismissIfComplete() {
        if (viewModel.goBack()) {
            dismiss();
        }
    }
}
