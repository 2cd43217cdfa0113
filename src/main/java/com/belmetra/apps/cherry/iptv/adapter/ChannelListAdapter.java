/*
 * Lists channels in one of two row styles chosen by the bigLayout flag: view type 1 gives the big
 * layout with a ChannelProgressViewHolder, and any other type gives the plain layout with a
 * ChannelViewHolder.
 */
package com.belmetra.apps.cherry.iptv.adapter;

import android.view.View;

import com.belmetra.apps.cherry.R;
import com.belmetra.lib.commons.cherry.api.entiy.TvChannel;
import com.belmetra.lib.ui.recyclerview.LayoutInflatingAdapter;
import com.belmetra.lib.ui.recyclerview.SelectableViewHolder;

import java.util.ArrayList;

public class ChannelListAdapter extends LayoutInflatingAdapter<TvChannel> {
    private boolean bigLayout = false;

    public ChannelListAdapter() {
        super(new ArrayList<>());
    }

    @Override
    protected int getLayoutId(int viewType) {
        if (viewType == 1) {
            return R.layout.iptv_channel_list_item_big_layout;
        }
        return R.layout.iptv_channel_list_item_layout;
    }

    @Override
    protected SelectableViewHolder<TvChannel> buildViewHolder(View rootView, int viewType) {
        if (viewType == 1) {
            return new ChannelProgressViewHolder(rootView);
        }
        return new ChannelViewHolder(rootView);
    }

    /**
     * Only stores the flag; rows already created keep their style until the adapter is notified
     * and asks for their view types again.
     */
    public void setBigLayout(boolean bigLayout) {
        this.bigLayout = bigLayout;
    }

    @Override
    public int getItemViewType(int position) {
        // All rows share one type at a time; 2 is never checked by name and simply falls through
        // to the plain-layout branches.
        return bigLayout ? 1 : 2;
    }
}
