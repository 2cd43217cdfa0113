/*
 * Extends the channel row with the current programme: after the base binding it replaces the
 * subtitle and drives a progress bar from the channel's current EPG entry.
 */
package com.belmetra.apps.cherry.iptv.adapter;

import android.annotation.SuppressLint;
import android.view.View;

import com.belmetra.apps.cherry.R;
import com.belmetra.apps.cherry.common.ui.KeyboardUtil;
import com.belmetra.lib.commons.cherry.api.entiy.TvChannel;
import com.belmetra.lib.commons.cherry.api.entiy.TvEpg;
import com.belmetra.lib.ui.progressbar.ProgressBar;

public class ChannelProgressViewHolder extends ChannelViewHolder {
    private final ProgressBar progressBar;

    public ChannelProgressViewHolder(View itemView) {
        super(itemView);
        progressBar = itemView.findViewById(R.id.epg_progress_bar);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void bindData(TvChannel channel) {
        // Must run first: the base class writes a subtitle prefixed with " - ", which the lines
        // below overwrite with the bare programme title or the no-information text.
        super.bindData(channel);
        TvEpg epg = channel.currentEpg;
        if (epg == null) {
            subtitleView.setText(R.string.no_information);
            progressBar.setVisibility(View.GONE);
        } else {
            KeyboardUtil.setTextOrDefault(subtitleView, epg.title);
            progressBar.setVisibility(View.VISIBLE);
            // calProcess supplies the value fed straight to the bar; the bar is hidden entirely
            // when there is no EPG entry, so progress from a recycled row is never shown.
            int progress = epg.calProcess();
            progressBar.setProgress(progress);
        }
    }
}
