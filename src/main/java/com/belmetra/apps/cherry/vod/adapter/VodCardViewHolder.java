/*
 * Binds one Vod to a card view: the poster is loaded through ImageLoadUtil with the shared f_2
 * instance, the title and a year-plus-genres subtitle are set, and a favourite marker and a
 * progress bar are shown or hidden from the item's fields. Views are looked up once in the
 * constructor and reused on every bindData call, so each branch must reset whatever an earlier
 * item may have set.
 */
package com.belmetra.apps.cherry.vod.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belmetra.apps.cherry.R;
import com.belmetra.apps.cherry.common.util.ImageLoadUtil;
import com.belmetra.lib.commons.cherry.api.entiy.Vod;
import com.belmetra.lib.commons.deviceutil.ValueUtil;
import com.belmetra.lib.ui.progressbar.ProgressBar;
import com.belmetra.lib.ui.recyclerview.SelectableViewHolder;
import com.bumptech.glide.request.RequestOptions;

public class VodCardViewHolder extends SelectableViewHolder<Vod> {

    private final TextView titleView;
    private final TextView subtitleView;
    private final ImageView posterView;
    private final ImageView favView;
    private final ProgressBar progressBar;
    private final RequestOptions requestManager;

    @SuppressLint("CheckResult")
    public VodCardViewHolder(View itemView, RequestOptions requestManager) {
        super(itemView);

        this.titleView = itemView.findViewById(R.id.title);
        this.subtitleView = itemView.findViewById(R.id.subtitle);
        this.posterView = itemView.findViewById(R.id.image);
        this.favView = itemView.findViewById(R.id.fav);
        this.progressBar = itemView.findViewById(R.id.progress_bar);
        this.requestManager = requestManager;
    }

    @Override
    public void bindData(Vod data) {
        // The parent bindData runs before any view of this card is touched.
        super.bindData(data);

        ImageLoadUtil.load(posterView.getContext(), data.image)
                .apply(requestManager)
                .into(posterView);

        titleView.setText(data.name);

        // Subtitle is the year directly followed by the genres
        String year = ValueUtil.getValue(data.year, "");
        // No separator is added between year and genres: year "2020" and genres "Drama" give
        // "2020Drama". An empty year leaves just the genres, and ValueUtil.getValue supplies "" as
        // the fallback for either value.
        String subtitle = TextUtils.isEmpty(year) ?
                ValueUtil.getValue(data.genresText, "") :
                year + ValueUtil.getValue(data.genresText, "");
        subtitleView.setText(subtitle);

        // GONE rather than INVISIBLE removes the marker from layout for items that are not
        // favourites.
        favView.setVisibility(data.isFav ? View.VISIBLE : View.GONE);
        int process = data.process;
        // Only a positive process shows the bar. Zero or a negative value resets progress to 0 and
        // hides the bar, so a recycled holder never keeps the previous item's progress.
        if (process > 0) {
            progressBar.setProgress(process);
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setProgress(0);
            progressBar.setVisibility(View.GONE);
        }
    }
}
