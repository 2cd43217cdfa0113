package com.belmetra.apps.cherry.vod.adapter;

import android.annotation.SuppressLint;
import android.view.View;

import com.belmetra.lib.ui.recyclerview.BaseViewHolder;

import core.media.vod.data.api.model.TmdbSearchResult;

public class TmdbResultViewHolder extends BaseViewHolder<TmdbSearchResult> {
    private final TmdbBinder binder;

    @SuppressLint("CheckResult")
    public TmdbResultViewHolder(View itemView) {
        super(itemView);
        binder = new TmdbBinder(itemView);
    }

    @Override
    public void bindData(TmdbSearchResult data) {
        super.bindData(data);
        binder.bindTmdbResult(data);
    }
}
