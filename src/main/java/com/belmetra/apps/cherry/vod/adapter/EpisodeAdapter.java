/*
 * Recycler adapter for VOD episodes that wraps the list it is given. Every view type uses the same
 * episode layout and EpisodeViewHolder.
 */
package com.belmetra.apps.cherry.vod.adapter;

import android.view.View;

import com.belmetra.apps.cherry.R;
import com.belmetra.lib.commons.cherry.api.entiy.VodEpisode;
import com.belmetra.lib.ui.recyclerview.LayoutInflatingAdapter;
import com.belmetra.lib.ui.recyclerview.SelectableViewHolder;

import java.util.List;

public class EpisodeAdapter extends LayoutInflatingAdapter<VodEpisode> {
    public EpisodeAdapter(List<VodEpisode> data) {
        super(data);
    }

    @Override
    protected SelectableViewHolder<VodEpisode> buildViewHolder(View itemView, int viewType) {
        return new EpisodeViewHolder(itemView);
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.vod_episode_item_layout;
    }
}
