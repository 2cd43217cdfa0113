/*
 * Shows a dialog listing the options held in an EpgOffsetResult, with a title, a back button, a
 * scrolling list and a blurred or dimmed background. setUp builds the list through the overridable
 * createAdapter, sends item clicks to onItemClick, and focuses the stored selected row once the
 * list has laid out. onItemClick writes the clicked position back into the shared EpgOffsetResult
 * and runs its action. It then dismisses the dialog or redraws the old and new rows.
 */
package com.belmetra.apps.cherry.common.ui.option;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belmetra.apps.cherry.R;
import com.belmetra.apps.cherry.common.ui.base.BaseDialogFragment;
import com.belmetra.apps.cherry.common.ui.base.BindingUtil;
import com.belmetra.lib.ui.recyclerview.LayoutInflatingAdapter;
import com.belmetra.lib.ui.recyclerview.SelectableViewHolder;
import com.belmetra.lib.ui.recyclerview.UIRecyclerView;

import eightbitlab.com.blurview.BlurView;

import java.util.List;

public abstract class BaseListAdapter<T, B extends  ViewDataBinding> extends BaseDialogFragment<B> {
    /**
     * Shared with the caller: selection changes are written here so the action function can read
     * them.
     */
    protected final EpgOffsetResult<T> options;
    protected LayoutInflatingAdapter<LabelValuePair<T>> adapter;
    protected UIRecyclerView recyclerView;

    public BaseListAdapter(EpgOffsetResult<T> options) {
        this.options = options;
    }

    private void onBackClicked(View view) {
        closeDialog();
    }

    /**
     * Does nothing when no holder comes back for the position.
     */
    private void focusItem(int position) {
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
        if(holder != null) {
            holder.itemView.requestFocus();
            holder.itemView.setSelected(true);
        }
    }

    public LayoutInflatingAdapter<LabelValuePair<T>> createAdapter(List<LabelValuePair<T>> data) {
        return new OptionAdapter<>(data);
    }

    @Override
    protected void setUp() {
        // A restored dialog (its host was recreated) has lost the caller's options, so it closes.
        if (options == null) {
            dismiss();
            return;
        }
        super.setUp();
        View view = binding.getRoot();
        final TextView title = view.findViewById(R.id.title);
        bindText(title, options.getTitle(), options.getTitleRes());

        View back = view.findViewById(R.id.back);
        back.setOnClickListener(v -> onBackClicked(v));

        recyclerView = view.findViewById(R.id.option_list);
        adapter = createAdapter(options.getItems());

        adapter.setOnItemClickListener(this::onItemClick);

        recyclerView.setAdapter(adapter);
        recyclerView.setFocusedByDefault(true);
        recyclerView.removeItemAnimator();

        final int focusPosition = options.getSelectedPosition();
        // The start position is four rows above the selection, capped at the last index. Selection
        // 10 of 20 rows gives 6; selection 30 of 20 rows gives 19.
        final int delt = focusPosition - 4;
        final int startPosition = delt >= adapter.getItemCount() ? (adapter.getItemCount()-1) : delt;
        recyclerView.scrollToPosition(startPosition);
        // Posted so focus is requested after the list has laid out its rows.
        recyclerView.post(() ->focusItem(focusPosition));
        BlurView blurView = view.findViewById(R.id.blurView);
        if(blurView == null) {
            return;
        }
        if(options.blurEnabled) {
            applyBlur(blurView);
        } else {
            blurView.setBackgroundResource(R.color.black_a80);
        }
    }


    public void closeDialog() {
        BindingUtil.removeFragment(this);
    }


    public void onItemClick(SelectableViewHolder<LabelValuePair<T>> viewHolder) {
        final int position = viewHolder.getBindingAdapterPosition();
        // Must come before the action so it sees the new position, with the previous one moved
        // into lastPosition.
        options.setSelectedPosition(position);
        final OptionAction action = options.getAction().apply(options);
        switch (action) {
            case Dismiss:
                dismiss();
                break;
            case Refresh:
                // Redraws the previous choice too, skipping it when there was none (-1); None
                // leaves everything as is.
                if(options.getLastPosition() > -1) {
                    adapter.notifyItemChanged(options.getLastPosition());
                }
                adapter.notifyItemChanged(position);
                break;
        }
    }
}
