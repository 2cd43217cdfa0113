/*
 * Shows a channel-order list in a dialog fragment and applies the choice through the action held
 * by the options object. A click stores the tapped position in the options and runs the action. A
 * Refresh result redraws the previous and new rows and marks the choice as pending. Closing or
 * dismissing the dialog then applies the pending choice once more.
 */
package com.belmetra.apps.cherry.module.iptv.view;

import android.content.DialogInterface;

import com.belmetra.apps.cherry.common.ui.option.EpgOffsetResult;
import com.belmetra.apps.cherry.common.ui.option.OptionAction;
import com.belmetra.apps.cherry.binding.BlurOverlayBinding;
import com.belmetra.apps.cherry.channel.order.ChannelOrderAdapter;
import com.belmetra.apps.cherry.channel.order.IptvChannelSelection;
import com.belmetra.lib.commons.cherry.api.constants.IptvChannelOrder;
import com.belmetra.lib.ui.recyclerview.LayoutInflatingAdapter;
import com.belmetra.lib.ui.recyclerview.SelectableViewHolder;

import java.util.List;

public class IptvChannelSelectorRequest extends HiltInjectedFragment<IptvChannelOrder, BlurOverlayBinding> {

    /**
     * Set only after a Refresh result; saveSelection checks it to decide whether the action must
     * run again when the dialog closes.
     */
    protected boolean changed = false;

    public IptvChannelSelectorRequest() {
        super(null);
    }

    public IptvChannelSelectorRequest(EpgOffsetResult options) {
        super(options);
    }

    @Override
    public LayoutInflatingAdapter createAdapter(List items) {
        return new ChannelOrderAdapter(items);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        this.saveSelection();
        super.onDismiss(dialog);
    }

    @Override
    public void closeDialog() {
        this.saveSelection();
        super.closeDialog();
    }

    @Override
    public void onItemClick(SelectableViewHolder holder) {
        int position = holder.getBindingAdapterPosition();
        options.setSelectedPosition(position);

        OptionAction action = options.getAction().apply(options);
        switch (action) {
            case Dismiss:
                // Cleared because the action has already handled this choice, so the saveSelection
                // call inside onDismiss does not apply it a second time.
                changed = false;
                this.dismiss();
                break;

            case Refresh:
                // A negative last position is skipped, so only an earlier row that exists is
                // redrawn.
                if (options.getLastPosition() > -1) {
                    adapter.notifyItemChanged(options.getLastPosition());
                }

                adapter.notifyItemChanged(position);
                changed = true;
                break;

            default:
                break;
        }
    }

    protected void saveSelection() {
        if (changed) {
            options.setSelectedPosition(((IptvChannelSelection) options).getSelectedPosition());
            options.getAction().apply(options);
        }
    }
}
