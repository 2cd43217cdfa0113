/*
 * Runs a multi-select dialog with two lists: all options, and the options now selected, plus total
 * and selected counters. Clicking a row in either list toggles that option's selected flag and
 * redraws it in the full list. It then rebuilds or trims the selected list from the flags. Only
 * the confirm button runs the EpgOffsetResult action, then dismisses. D-pad keys move focus up to
 * the header from a list's first row and keep focus from leaving past a list's last row.
 */
package com.belmetra.apps.cherry.common.ui.option;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;

import com.belmetra.apps.cherry.R;
import com.belmetra.apps.cherry.binding.BaseSelectOptionsBinding;
import com.belmetra.lib.commons.deviceutil.ValueUtil;
import com.belmetra.lib.ui.recyclerview.LayoutInflatingAdapter;
import com.belmetra.lib.ui.recyclerview.SelectableViewHolder;
import com.belmetra.lib.ui.recyclerview.UIRecyclerView;

import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

public class SheetRequest<T> extends BaseListAdapter<T, BaseSelectOptionsBinding> {
    protected LayoutInflatingAdapter<LabelValuePair<T>> selectedAdapter; // 已选中的adapter
    protected UIRecyclerView selectedRecyclerView; // 已选中的列表

    public SheetRequest() {
        super(null);
    }

    public SheetRequest(EpgOffsetResult<T> options) {
        super(options);
    }


    private void onBackClicked(View view) {
        confirmSelection();
    }

    /**
     * Swaps in the snapshot taken at click time, which already lacks the deselected option, then
     * reports just that one removal and refreshes the counters.
     */
    private void removeSelectedItem(List<LabelValuePair<T>> selectedItems, int position) {
        selectedAdapter.setData(selectedItems);
        selectedAdapter.notifyItemRemoved(position);
        updateCounts();
    }

    /**
     * Must run after the base setUp, since the selected list is filtered from the main adapter's
     * data.
     */
    protected void setUpSelectedList() {
        View view = binding.getRoot();
        selectedRecyclerView = view.findViewById(R.id.selected_list);
        selectedAdapter = createSelectedAdapter(getSelectedItems());
        selectedAdapter.setOnItemClickListener(this::onItemClick);
        selectedRecyclerView.setAdapter(selectedAdapter);
        // The full options list keeps default focus.
        selectedRecyclerView.setFocusedByDefault(false);
        selectedRecyclerView.removeItemAnimator();
    }



    /**
     * Runs the caller's action with the final choices held in the items' selected flags, then
     * always closes the dialog.
     */
    protected void confirmSelection() {
        final OptionAction action = options.getAction().apply(options);
        dismiss();
    }
    protected void updateCounts() {
        binding.totalCount.setText(String.valueOf(adapter.getItemCount()));
        binding.selectedCount.setText(String.valueOf(selectedAdapter.getItemCount()));
    }
    @Override
    protected boolean onDialogKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Key-up events go straight to the base handler; only key-down is intercepted below.
        if(event.getAction() == KeyEvent.ACTION_UP) {
            return super.onDialogKey(dialog, keyCode, event);
        }
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_UP:
                if(recyclerView.hasFocus()) {
                    // Returning true consumes the key so the base handler never sees it.
                    if(recyclerView.getLastFocusPosition() == 0) {
                        binding.header.requestFocus();
                        return true;
                    }
                } else if(selectedRecyclerView.hasFocus()) {
                    if(selectedRecyclerView.getLastFocusPosition() == 0) {
                        binding.header.requestFocus();
                        return true;
                    }
                }
                break;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                // The confirm button sits at the bottom, so down presses on it are swallowed.
                if(binding.confirm.hasFocus()) {
                    return true;
                }
                if(recyclerView.hasFocus()) {
                    // With 5 items, a last focus index of 4 is at the end and the key is consumed.
                    if(recyclerView.getLastFocusPosition()>= (adapter.getItemCount()-1)) {
                        return true; // 选项列表聚焦到最后一个时拦截按键
                    }
                } else if(selectedRecyclerView.hasFocus()) {
                    if(selectedRecyclerView.getLastFocusPosition()>= (selectedAdapter.getItemCount()-1)) {
                        return true; // 已选列表聚焦到最后一个时拦截按键
                    }
                }
                break;
        }
        return super.onDialogKey(dialog, keyCode, event);
    }

    @Override
    protected void setUp() {
        // A restored dialog (its host was recreated) has lost the caller's options, so it closes.
        if (options == null) {
            dismiss();
            return;
        }
        super.setUp();
        setUpSelectedList();
        binding.confirm.setOnClickListener(v -> onBackClicked(v));
        updateCounts();
    }

    @Override
    public void onItemClick(SelectableViewHolder<LabelValuePair<T>> viewHolder) {
        final LabelValuePair<T> data = viewHolder.getData();
        final boolean selected = data.isSelected();
        data.setSelected(!selected);
        final boolean newSelectedState = data.isSelected();
        // Finds the row in the full list by value equality, since the clicked holder may belong to
        // the selected list, whose positions differ.
        int index = ValueUtil.index(adapter.getData(), (idx, target) -> Objects.equals(target.getValue(),
                data.getValue()));
        adapter.notifyItemChanged(index);

        // Taken after the toggle, so a just-deselected option is already absent.
        final List<LabelValuePair<T>> selectedItems = getSelectedItems();
        // Clicks in the selected list always deselect and remove one row; clicks in the full list
        // rebuild the selected list wholesale.
        if(selectedRecyclerView.hasFocus()) {
            final int position = viewHolder.getBindingAdapterPosition();
            // Removing the only selected row would empty the list, so focus returns to the full
            // list.
            if(selectedAdapter.getItemCount() <= 1) {
                recyclerView.requestFocus();
            } else {
                // Focus moves to a neighbour before removal. With 4 rows, clicking 0 focuses 1,
                // clicking 3 focuses 2, and clicking 1 focuses 2.
                final int focusPosition = position == 0 ? 1 :
                        (position >= (selectedAdapter.getItemCount()-1) ? position - 1 : position + 1);
                selectedRecyclerView.postFocusChildAt(focusPosition);
            }
            // Removal runs 5 ms later, after the focus change requested above; position is
            // captured now, before the data changes.
            selectedRecyclerView.postDelayed(() -> removeSelectedItem(selectedItems, position), 5);
        } else {
            // 如果之前是选中的，这次点击表示取消选中
            selectedAdapter.updateAll(selectedItems);
            updateCounts();
        }
    }

    @Override
    public LayoutInflatingAdapter<LabelValuePair<T>> createAdapter(List<LabelValuePair<T>> data) {
        return new SelectOptionAdapter<>(data);
    }

    /**
     * Passing true to setSelectable makes each holder hide its check box, since every row here is
     * already selected.
     */
    public LayoutInflatingAdapter<LabelValuePair<T>> createSelectedAdapter(List<LabelValuePair<T>> selectedItems) {
        SelectOptionAdapter<T> adapter = new SelectOptionAdapter<>(selectedItems);
        adapter.setSelectable(true); // 已选列表不显示勾选框
        return adapter;
    }

    /**
     * Filters the full list's current data by flag, keeping its order, and returns a new list on
     * each call.
     */
    protected List<LabelValuePair<T>> getSelectedItems() {
        return adapter.getData().stream().filter(LabelValuePair::isSelected)
                .collect(Collectors.toList());
    }
    
}
