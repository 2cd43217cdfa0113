/*
 * Holder for one day entry. After the base binding, it shows the item's date as the title and its
 * weekday as the subtitle, using views looked up once in the constructor.
 */
package com.belmetra.apps.cherry.iptv.adapter;

import android.view.View;
import android.widget.TextView;

import com.belmetra.apps.cherry.R;
import com.belmetra.lib.commons.cherry.api.entiy.TvEpgWeek;
import com.belmetra.lib.ui.recyclerview.SelectableViewHolder;

public class EpgWeekViewHolder extends SelectableViewHolder<TvEpgWeek> {
    private final TextView titleView;
    private final TextView subtitleView;

    public EpgWeekViewHolder(View view) {
        super(view);
        titleView = view.findViewById(R.id.title);
        subtitleView = view.findViewById(R.id.subtitle);
    }

    /**
     * Both texts are set on every bind, so a recycled holder never keeps the previous day.
     */
    @Override
    public void bindData(TvEpgWeek item) {
        super.bindData(item);
        titleView.setText(item.getDate());
        subtitleView.setText(item.getWeek());
    }
}
