/*
 * Binds one episode row: name, description with a fallback, watch progress and an optional icon.
 * The icon is reset on every bind and then loaded through ImageLoadUtil with a listener that shows
 * it once it arrives.
 */
package com.belmetra.apps.cherry.vod.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.belmetra.apps.cherry.R;
import com.belmetra.apps.cherry.common.ui.KeyboardUtil;
import com.belmetra.apps.cherry.common.util.ImageLoadUtil;
import com.belmetra.lib.commons.cherry.api.entiy.VodEpisode;
import com.belmetra.lib.ui.progressbar.ProgressBar;
import com.belmetra.lib.ui.recyclerview.SelectableViewHolder;

public class EpisodeViewHolder extends SelectableViewHolder<VodEpisode> {
    private final TextView titleView;
    private final TextView subtitleView;
    private final ProgressBar progressBar;
    private final ImageView iconView;

    /**
     * Returning false in both callbacks still lets Glide update the target itself. On success the
     * listener also makes the icon visible and switches it to center-crop.
     */
    private final RequestListener<Drawable> imageListener = new RequestListener<Drawable>() {

        @Override
        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
            iconView.setVisibility(View.VISIBLE);
            iconView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            iconView.setImageDrawable(resource);
            return false;
        }

        @Override
        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
            return false;
        }
    };

    public EpisodeViewHolder(View itemView) {
        super(itemView);
        this.titleView = itemView.findViewById(R.id.title);
        this.subtitleView = itemView.findViewById(R.id.subtitle);
        this.progressBar = itemView.findViewById(R.id.progress_bar);
        this.iconView = itemView.findViewById(R.id.icon);
    }

    @Override
    public void bindData(VodEpisode data) {
        super.bindData(data);
        titleView.setText(data.name);
        KeyboardUtil.setTextOrDefault(subtitleView, data.description);
        // Clears any earlier request and image first, because holders are reused and an unfinished
        // load for another episode could otherwise land here.
        Glide.with(iconView).clear(iconView);
        iconView.setImageDrawable(null);
        // INVISIBLE rather than GONE keeps the icon's space, so rows with and without icons keep
        // the same layout.
        iconView.setVisibility(View.INVISIBLE);
        // Progress of zero or less hides the bar entirely instead of showing it empty.
        if (data.process > 0) {
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setProgress(data.process);
        } else {
            progressBar.setVisibility(View.GONE);
        }
        // With no icon URL the icon stays invisible from the reset above.
        if (TextUtils.isEmpty(data.icon))
            return;

        iconView.setVisibility(View.VISIBLE);
        ImageLoadUtil.load(iconView.getContext(), data.icon)
                .addListener(imageListener)
                .into(iconView);
    }

}
