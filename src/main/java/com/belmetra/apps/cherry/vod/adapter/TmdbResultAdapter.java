/*
 * Recycler adapter for TMDB search results. It starts with an empty mutable list and binds each
 * row through TmdbResultViewHolder on the result list-item layout.
 */
package com.belmetra.apps.cherry.vod.adapter;

import android.view.View;

import com.belmetra.apps.cherry.R;
import com.belmetra.lib.ui.recyclerview.LayoutInflatingAdapter;
import com.belmetra.lib.ui.recyclerview.SelectableViewHolder;

import com.belmetra.lib.commons.tmdb.model.TmdbMedia;

import java.util.ArrayList;

public class TmdbResultAdapter extends LayoutInflatingAdapter<TmdbMedia> {
    public TmdbResultAdapter() {
        super(new ArrayList<>());
    }

    @Override
    protected SelectableViewHolder buildViewHolder(View itemView, int viewType) {
        return new TmdbResultViewHolder(itemView);
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.vod_tmdb_result_list_item;
    }
}
