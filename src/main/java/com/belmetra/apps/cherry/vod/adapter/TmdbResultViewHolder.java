/*
 * Binds a TMDB search result row by handing the media item to a TmdbBinder built over the row's
 * views.
 */
package com.belmetra.apps.cherry.vod.adapter;

import android.annotation.SuppressLint;
import android.view.View;

import com.belmetra.lib.ui.recyclerview.SelectableViewHolder;

import com.belmetra.lib.commons.tmdb.model.TmdbMedia;

public class TmdbResultViewHolder extends SelectableViewHolder<TmdbMedia> {
    private final TmdbBinder binder;

    @SuppressLint("CheckResult")
    public TmdbResultViewHolder(View itemView) {
        super(itemView);
        binder = new TmdbBinder(itemView);
    }

    @Override
    public void bindData(TmdbMedia data) {
        super.bindData(data);
        binder.bindTmdbResult(data);
    }
}
