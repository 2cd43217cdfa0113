/*
 * Binds one player episode row: name, a now-playing marker, watch progress and an optional icon
 * loaded with a placeholder.
 */
package com.belmetra.apps.cherry.vod.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belmetra.apps.cherry.R;
import com.belmetra.apps.cherry.common.ui.base.ViewBindingAdapters;
import com.belmetra.lib.commons.cherry.api.entiy.VodEpisode;
import com.belmetra.lib.ui.progressbar.ProgressBar;
import com.belmetra.lib.ui.recyclerview.SelectableViewHolder;

public class PlayerEpisodeViewHolder extends SelectableViewHolder<VodEpisode> {
    private final TextView titleView;
    private final TextView playingView;
    private final ProgressBar progressBar;
    private final ImageView iconView;

    public PlayerEpisodeViewHolder(View itemView) {
        super(itemView);
        this.titleView = itemView.findViewById(R.id.title);
        this.playingView = itemView.findViewById(R.id.is_playing);
        this.progressBar = itemView.findViewById(R.id.progress_bar);
        this.iconView = itemView.findViewById(R.id.icon);
    }

    @Override
    public void bindData(VodEpisode data) {
        super.bindData(data);
        titleView.setText(data.name);
        // Only the episode flagged as playing shows the marker. The others collapse it with GONE.
        playingView.setVisibility(data.isPlaying ? View.VISIBLE : View.GONE);
        // A bar is shown only for progress above zero.
        if (data.process > 0) {
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setProgress(data.process);
        } else {
            progressBar.setVisibility(View.GONE);
        }
        // Unlike the browse episode row, a missing icon uses GONE here, so the row collapses the
        // icon's space.
        if (TextUtils.isEmpty(data.icon)) {
            iconView.setVisibility(View.GONE);
        } else {
            iconView.setVisibility(View.VISIBLE);
            ViewBindingAdapters.loadImageWithPlaceholder(iconView, data.icon);
        }
    }

}
