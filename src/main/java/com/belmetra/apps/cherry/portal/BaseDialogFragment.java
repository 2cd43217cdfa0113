/*
 * Hosts the portal edit dialog: a RecyclerView of CategoryItem rows plus a select-all button,
 * driven by the view model that the subclass's createViewModel returns. setUp wires view model
 * LiveData to the adapter, the select-all icon and the current key handler, then starts loading.
 * Arrow keys go to one of two handlers chosen by PortalMode: Edit moves focus and enters sorting,
 * while Sort moves the focused row. Each arrow key given to a handler bumps pendingKeyCount and
 * posts its decrement, so further key presses are swallowed until that delay passes.
 */
package com.belmetra.apps.cherry.portal;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belmetra.apps.cherry.R;
import com.belmetra.apps.cherry.binding.PortalDialogBinding;
import com.belmetra.apps.cherry.common.ui.BaseFragment;
import com.belmetra.lib.ui.recyclerview.SelectableViewHolder;
import com.belmetra.lib.ui.recyclerview.UIRecyclerView;

import java.util.function.Function;

public abstract class BaseDialogFragment extends BaseFragment {
    /**
     * Number of arrow keys still inside their throttle window; any key-down while it is above 0 is
     * consumed without action.
     */
    protected int pendingKeyCount;
    protected BaseCategoryEditViewModel viewModel;
    protected EditKeyHandler editKeyHandler = new EditKeyHandler();
    protected SortKeyHandler sortKeyHandler = new SortKeyHandler();
    protected PortalDialogBinding binding;
    /**
     * Current arrow-key handler, switched by applyMode whenever the view model's mode changes.
     */
    protected Function<KeyEvent, Boolean> keyHandler;
    protected PortalAdapter adapter;

    private void onItemClick(SelectableViewHolder holder) {
        // getBindingAdapterPosition can return -1 while the layout changes; toggleSelect ignores
        // out-of-range positions.
        viewModel.toggleSelect(holder.getBindingAdapterPosition());
    }

    private void updateSelectIcon(Boolean aBoolean) {
        int resId = aBoolean ? R.drawable.ic_check_circle_selected : R.drawable.ic_check_circle_normal;
        // Only the end drawable is set; passing 0 for the other sides clears them.
        binding.selectAllButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, resId, 0);
    }

    private void onSelectAllClick(View v) {
        viewModel.toggleSelectAll();
    }

    private void applyMode(PortalMode mode) {
        switch (mode) {
            case Edit -> {
                keyHandler = editKeyHandler;
            }
            case Sort -> {
                keyHandler = sortKeyHandler;
            }
        }
    }

    @Override
    protected boolean onDialogKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Only key-down events are acted on; key-ups pass through unconsumed.
        if (event.getAction() == KeyEvent.ACTION_UP) {
            return false;
        }
        // Still throttled: the key is swallowed, Back included, so it does nothing.
        if (pendingKeyCount > 0) {
            return true;
        }
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_ESCAPE -> {
                // Back or Escape triggers confirmDelete and is consumed, so it never reaches the
                // base class handling.
                viewModel.confirmDelete();
                return true;
            }
            case KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_DOWN,
                    KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_RIGHT -> {
                // When the handler returns false, the framework moves focus as it normally would.
                return keyHandler.apply(event);
            }
            default -> {
                return super.onDialogKey(dialog, keyCode, event);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = PortalDialogBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    protected void setUp() {
        super.setUp();
        // Must come first, because every later step reads viewModel.
        viewModel = createViewModel();
        binding.setLifecycleOwner(getViewLifecycleOwner());
        // Focus handling
        keyHandler = editKeyHandler;
        // RecyclerView
        UIRecyclerView recyclerView = binding.recyclerView;
        recyclerView.disableItemAnimations();
        recyclerView.setFocusedByDefault(true);
        // Adapter
        adapter = new PortalAdapter();
        adapter.setOnItemClickListener(this::onItemClick);
        recyclerView.setAdapter(adapter);
        // LiveData
        viewModel.getItems().observe(this, adapter::update);
        // All observers are attached before loadItems runs, so the first posted list and
        // select-all value reach the adapter and the icon.
        viewModel.getSelectAll().observe(this, this::updateSelectIcon);
        // Listener
        binding.selectAllButton.setOnClickListener(this::onSelectAllClick);
        // observe mode model
        viewModel.getMode().observe(this, this::applyMode);
        // init viewModel
        viewModel.loadItems();
    }

    public abstract BaseCategoryEditViewModel createViewModel();


    class EditKeyHandler implements Function<KeyEvent, Boolean> {

        /**
         * Posted by apply and run on the view's thread after the delay, releasing one throttle
         * count.
         */
        private void endKeyHandling() {
            pendingKeyCount--;
        }

        @Override
        public Boolean apply(KeyEvent event) {
            // Counted even when the key is not handled, so every arrow key in Edit mode starts a
            // 100 ms throttle.
            pendingKeyCount++;
            binding.recyclerView.postDelayed(this::endKeyHandling, 100);
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_DOWN -> {
                    // Down from select-all jumps into the list; anywhere else the framework moves
                    // focus.
                    if (binding.selectAllButton.hasFocus()) {
                        binding.recyclerView.requestFocus();
                        return true;
                    }
                    return false;
                }
                case KeyEvent.KEYCODE_DPAD_LEFT -> {
                    // Left on a row switches to Sort mode and marks that row; on select-all the
                    // key is swallowed.
                    if (binding.selectAllButton.hasFocus()) {
                        return true;
                    }
                    viewModel.toggleSortAt(binding.recyclerView.getLastFocusPosition());
                    return true;
                }
                case KeyEvent.KEYCODE_DPAD_UP -> {
                    int currentIndex = binding.recyclerView.getLastFocusPosition();
                    // Up from the first row goes to select-all; from any other row the framework
                    // moves focus.
                    if (currentIndex != 0) {
                        return false;
                    }
                    binding.selectAllButton.requestFocus();
                    return true;
                }
            }
            return false;
        }
    }

    class SortKeyHandler implements Function<KeyEvent, Boolean> {

        private void endKeyHandling() {
            pendingKeyCount--;
        }

        @Override
        public Boolean apply(KeyEvent event) {
            pendingKeyCount++;
            // Sort mode uses a longer 200 ms window, so at most one row swap happens per window.
            binding.recyclerView.postDelayed(this::endKeyHandling, 200);
            int currentIndex = binding.recyclerView.getLastFocusPosition();
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_UP -> {
                    // Up at row 0 is consumed without a move. Down at the last row is bounded by
                    // moveDown's own check.
                    if (currentIndex != 0) {
                        viewModel.moveUp(currentIndex);
                    }
                    return true;
                }
                case KeyEvent.KEYCODE_DPAD_DOWN -> {
                    viewModel.moveDown(currentIndex);
                    return true;
                }
                case KeyEvent.KEYCODE_DPAD_RIGHT -> {
                    // Right returns to Edit mode and clears the row's sort mark. All four arrows
                    // are consumed, so focus stays on the row being moved.
                    viewModel.toggleSortAt(currentIndex);
                    return true;
                }
                case KeyEvent.KEYCODE_DPAD_LEFT -> {
                    return true;
                }
            }
            return false;
        }
    }
}
