/*
 * Adapter for the day list of a weekly guide. It starts empty, inflates one fixed layout for every
 * view type and binds each TvEpgWeek through an EpgWeekViewHolder.
 */
package com.belmetra.apps.cherry.iptv.adapter;

import android.view.View;

import com.belmetra.apps.cherry.R;
import com.belmetra.lib.commons.cherry.api.entiy.TvEpgWeek;
import com.belmetra.lib.ui.recyclerview.LayoutInflatingAdapter;
import com.belmetra.lib.ui.recyclerview.SelectableViewHolder;

import java.util.ArrayList;

public class DayAdapter extends LayoutInflatingAdapter<TvEpgWeek> {

    public DayAdapter() {
        super(new ArrayList<>());
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.iptv_epg_week_item_layout;
    }

    @Override
    protected SelectableViewHolder<TvEpgWeek> buildViewHolder(View view, int viewType) {
        return new EpgWeekViewHolder(view);
    }
}
