/*
 * Adapter for channels in the group manager list. It starts with an empty list, inflates the same
 * layout for every view type and wraps each row in a ManagerChannelViewHolder that binds a
 * TvChannel.
 */
package com.belmetra.apps.cherry.iptv.adapter;

import android.view.View;

import com.belmetra.apps.cherry.R;
import com.belmetra.lib.commons.cherry.api.entiy.TvChannel;
import com.belmetra.lib.ui.recyclerview.LayoutInflatingAdapter;
import com.belmetra.lib.ui.recyclerview.SelectableViewHolder;

import java.util.ArrayList;

public class ManagerChannelAdapter extends LayoutInflatingAdapter<TvChannel> {

    public ManagerChannelAdapter() {
        super(new ArrayList<>());
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.iptv_group_manager_channel_item_layout;
    }

    @Override
    protected SelectableViewHolder<TvChannel> buildViewHolder(View view, int viewType) {
        return new ManagerChannelViewHolder(view);
    }
}
