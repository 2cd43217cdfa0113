/*
 * Adapter for the category list. It starts with an empty list, inflates one fixed layout for every
 * view type and binds each TvCategory through a SortableCategoryViewHolder.
 */
package com.belmetra.apps.cherry.iptv.adapter;

import android.view.View;

import com.belmetra.apps.cherry.R;
import com.belmetra.lib.commons.cherry.api.entiy.TvCategory;
import com.belmetra.lib.ui.recyclerview.LayoutInflatingAdapter;
import com.belmetra.lib.ui.recyclerview.SelectableViewHolder;

import java.util.ArrayList;

public class CategoryAdapter extends LayoutInflatingAdapter<TvCategory> {

    public CategoryAdapter() {
        super(new ArrayList<>());
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.iptv_group_item_layout;
    }

    @Override
    protected SelectableViewHolder<TvCategory> buildViewHolder(View view, int viewType) {
        return new SortableCategoryViewHolder(view);
    }
}
