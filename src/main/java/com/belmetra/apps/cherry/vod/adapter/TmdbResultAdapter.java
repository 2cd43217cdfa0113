package com.belmetra.apps.cherry.vod.adapter;

import android.view.View;

import com.belmetra.apps.cherry.R;
import com.belmetra.lib.ui.recyclerview.LayoutInflatingAdapter;
import com.belmetra.lib.ui.recyclerview.BaseViewHolder;

import core.media.vod.data.api.model.TmdbSearchResult;

import java.util.ArrayList;

public class TmdbResultAdapter extends LayoutInflatingAdapter<TmdbSearchResult> {
    public TmdbResultAdapter() {
        super(new ArrayList<>());
    }

    @Override
    protected BaseViewHolder buildViewHolder(View itemView, int viewType) {
        return new TmdbResultViewHolder(itemView);
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.vod_tmdb_result_list_item;
    }
}
