package com.belmetra.apps.cherry.module.iptv.view;

import android.content.DialogInterface;

import com.belmetra.apps.cherry.common.ui.option.EpgOffsetResult;
import com.belmetra.apps.cherry.common.ui.option.OptionAction;
import com.belmetra.apps.cherry.feature.iptv.dialog.ChannelSelectionAdapter;
import com.belmetra.apps.cherry.channel.order.IptvChannelSelection;
import com.belmetra.lib.ui.recyclerview.LayoutInflatingAdapter;
import com.belmetra.lib.ui.recyclerview.SelectableViewHolder;

import java.util.List;

public class IptvChannelSelectorRequest extends BaseSelectionDialog {

    protected boolean changed = false;

    public IptvChannelSelectorRequest(EpgOffsetResult options) {
        super(options);
    }

    @Override
    public LayoutInflatingAdapter createAdapter(List items) {
        return new ChannelSelectionAdapter(items);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        this.saveSelection();
        super.onDismiss(dialog);
    }

    @Override
    public void onCancel() {
        this.saveSelection();
        super.onCancel();
    }

    @Override
    public void onItemClick(SelectableViewHolder holder) {
        int position = holder.getBindingAdapterPosition();
        offsetResult.setPosition(position);

        OptionAction action = (OptionAction) offsetResult.getAction().apply(offsetResult);
        switch (action) {
            case Dismiss:
                changed = false;
                this.dismiss();
                break;

            case Refresh:
                if (offsetResult.getLastPosition() > -1) {
                    adapter.notifyItemChanged(offsetResult.getLastPosition());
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
            offsetResult.setPosition(((IptvChannelSelection) offsetResult).getSelectedPosition());
            offsetResult.getAction().apply(offsetResult);
        }
    }
}
