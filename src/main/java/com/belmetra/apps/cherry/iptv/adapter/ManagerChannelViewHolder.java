/*
 * Binds a channel in the group manager: its name and logo, plus a move hint and a distinct
 * background when the channel is sortable.
 */
package com.belmetra.apps.cherry.iptv.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belmetra.apps.cherry.R;
import com.belmetra.apps.cherry.common.ui.base.ViewBindingAdapters;
import com.belmetra.lib.commons.cherry.api.entiy.TvChannel;
import com.belmetra.lib.ui.recyclerview.SelectableViewHolder;

public class ManagerChannelViewHolder extends SelectableViewHolder<TvChannel> {
    private final TextView titleView;
    private final ImageView logoView;
    private final ImageView moveTipView;

    public ManagerChannelViewHolder(View view) {
        super(view);
        titleView = view.findViewById(R.id.title);
        logoView = view.findViewById(R.id.logo);
        moveTipView = view.findViewById(R.id.move_tip);
    }

    /**
     * Visibility and background are set in both states on every bind, because holders are recycled
     * and would otherwise keep the previous channel's look.
     */
    @Override
    public void bindData(TvChannel item) {
        super.bindData(item);
        titleView.setText(item.name);
        ViewBindingAdapters.loadLiveIcon(logoView, item.logo);
        moveTipView.setVisibility(item.isSortable ? View.VISIBLE : View.GONE);
        itemView.setBackgroundResource(item.isSortable ?
                R.drawable.shape_group_channel_sortable_background : R.drawable.selector_btn_transparent);
    }
}
