/*
 * Adapter for the selected-channel list. It starts with an empty list, inflates one fixed layout
 * for every view type and binds each TvChannel through a SelectedChannelViewHolder.
 */
package com.belmetra.apps.cherry.iptv.adapter;

import android.view.View;

import com.belmetra.apps.cherry.R;
import com.belmetra.lib.commons.cherry.api.entiy.TvChannel;
import com.belmetra.lib.ui.recyclerview.LayoutInflatingAdapter;
import com.belmetra.lib.ui.recyclerview.SelectableViewHolder;

import java.util.ArrayList;

public class SelectedChannelAdapter extends LayoutInflatingAdapter<TvChannel> {

    public SelectedChannelAdapter() {
        super(new ArrayList<>());
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.iptv_group_selected_channel_item_layout;
    }

    @Override
    protected SelectableViewHolder<TvChannel> buildViewHolder(View view, int viewType) {
        return new SelectedChannelViewHolder(view);
    }
}
