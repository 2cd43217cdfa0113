/*
 * Recycler adapter for seasons that wraps the given list. It reuses the category list-item layout,
 * so season rows look like category rows, and binds them with SeasonViewHolder.
 */
package com.belmetra.apps.cherry.vod.adapter;

import android.view.View;

import com.belmetra.apps.cherry.R;
import com.belmetra.lib.commons.cherry.api.entiy.VodSeason;
import com.belmetra.lib.ui.recyclerview.LayoutInflatingAdapter;
import com.belmetra.lib.ui.recyclerview.SelectableViewHolder;

import java.util.List;

public class SeasonAdapter extends LayoutInflatingAdapter<VodSeason> {
    public SeasonAdapter(List<VodSeason> data) {
        super(data);
    }

    @Override
    protected SelectableViewHolder<VodSeason> buildViewHolder(View itemView, int viewType) {
        return new SeasonViewHolder(itemView);
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.vod_category_list_item;
    }
}
