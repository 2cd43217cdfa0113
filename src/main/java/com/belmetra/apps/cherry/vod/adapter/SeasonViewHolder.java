/*
 * Holds a season row's title view and shows the season name in it after the base class binding.
 */
package com.belmetra.apps.cherry.vod.adapter;

import android.view.View;
import android.widget.TextView;

import com.belmetra.apps.cherry.R;
import com.belmetra.lib.commons.cherry.api.entiy.VodSeason;
import com.belmetra.lib.ui.recyclerview.SelectableViewHolder;

public class SeasonViewHolder extends SelectableViewHolder<VodSeason> {
    private final TextView titleView;

    public SeasonViewHolder(View itemView) {
        super(itemView);
        this.titleView = itemView.findViewById(R.id.title);
    }

    @Override
    public void bindData(VodSeason data) {
        super.bindData(data);
        titleView.setText(data.name);
    }

}
