/*
 * Fills a title, subtitle and poster view from either VOD TMDB binding info or a TMDB search
 * result. Both bind methods reduce to bindViews, and a null input blanks the texts and removes the
 * poster.
 */
package com.belmetra.apps.cherry.vod.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belmetra.apps.cherry.R;
import com.belmetra.apps.cherry.common.ui.base.ViewBindingAdapters;
import com.belmetra.lib.commons.cherry.api.entiy.VodTmdbBindingInfo;

import com.belmetra.lib.commons.tmdb.model.TmdbMedia;
import com.bumptech.glide.Glide;

public class TmdbBinder {
    private final TextView titleView;
    private final TextView subtitleView;
    private final ImageView posterView;

    public TmdbBinder(View view) {
        titleView = view.findViewById(R.id.title);
        subtitleView = view.findViewById(R.id.subtitle);
        posterView = view.findViewById(R.id.icon);
    }

    public void bindInfo(VodTmdbBindingInfo bindingInfo) {
        if (bindingInfo == null) {
            // A null binding info clears both texts and the poster, so a reused view shows nothing
            // stale.
            bindViews("", "", null);
        } else {
            // The title joins title and date with " - ". For example, "Alien" and "1979" show as
            // "Alien - 1979".
            bindViews(
                    bindingInfo.title + " - " + bindingInfo.date,
                    bindingInfo.description,
                    bindingInfo.poster
            );
        }
    }

    public void bindTmdbResult(TmdbMedia data) {
        if (data == null) {
            bindViews("", "", null);
        } else {
            bindViews(
                    data.title + " - " + data.date,
                    data.description,
                    data.poster
            );
        }
    }

    protected void bindViews(String title, String subtitle, String posterUrl){
        titleView.setText(title);
        subtitleView.setText(subtitle);
        // An empty poster URL cancels any pending load and removes the bitmap, so an earlier
        // poster cannot remain or arrive later.
        if(TextUtils.isEmpty(posterUrl)){
            Glide.with(posterView).clear(posterView);
            posterView.setImageBitmap(null);
            return;
        }
        ViewBindingAdapters.loadImageWithPlaceholder(posterView, posterUrl);
    }
}
