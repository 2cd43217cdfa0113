/*
 * Single-list dialog with check-box rows. Each click records the position and toggles the clicked
 * option's selected flag before the action runs.
 */
package com.belmetra.apps.cherry.common.ui.option;

import com.belmetra.apps.cherry.binding.BlurOverlayBinding;
import com.belmetra.lib.ui.recyclerview.LayoutInflatingAdapter;
import com.belmetra.lib.ui.recyclerview.SelectableViewHolder;

import java.util.List;

public class ListRequest<T> extends BaseListAdapter<T, BlurOverlayBinding> {
    public ListRequest() {
        super(null);
    }

    public ListRequest(EpgOffsetResult<T> options) {
        super(options);
    }

    @Override
    public LayoutInflatingAdapter<LabelValuePair<T>> createAdapter(List<LabelValuePair<T>> data) {
        return new SelectOptionAdapter<>(data);
    }
    @Override
    public void onItemClick(SelectableViewHolder<LabelValuePair<T>> viewHolder) {
        final int position = viewHolder.getBindingAdapterPosition();
        options.setSelectedPosition(position);
        LabelValuePair<T> data = viewHolder.getData();
        // The toggle happens before the action, so the callback sees the new flag.
        data.setSelected(!data.isSelected());
        final OptionAction action = options.getAction().apply(options);
        switch (action) {
            case Dismiss:
                dismiss();
                break;
            // Only the clicked row is redrawn; the previous position is left as is, so several
            // rows can stay checked.
            case Refresh:
                adapter.notifyItemChanged(position);
                break;
        }
    }
}
