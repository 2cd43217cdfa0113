/*
 * Binds a chosen channel's name and logo into a row, using views looked up once in the
 * constructor.
 */
package com.belmetra.apps.cherry.iptv.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belmetra.apps.cherry.R;
import com.belmetra.apps.cherry.common.ui.base.ViewBindingAdapters;
import com.belmetra.lib.commons.cherry.api.entiy.TvChannel;
import com.belmetra.lib.ui.recyclerview.SelectableViewHolder;

public class SelectedChannelViewHolder extends SelectableViewHolder<TvChannel> {
    private final TextView titleView;
    private final ImageView logoView;

    public SelectedChannelViewHolder(View view) {
        super(view);
        titleView = view.findViewById(R.id.title);
        logoView = view.findViewById(R.id.logo);
    }

    /**
     * Only the name and logo change per item; the row carries no selection or sorting state.
     */
    @Override
    public void bindData(TvChannel item) {
        super.bindData(item);
        titleView.setText(item.name);
        ViewBindingAdapters.loadLiveIcon(logoView, item.logo);
    }
}
