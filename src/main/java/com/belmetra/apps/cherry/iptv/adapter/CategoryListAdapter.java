/*
 * Shows TV categories as a single-layout list that starts empty and is filled later through the
 * base adapter, with CategoryViewHolder binding each row.
 */
package com.belmetra.apps.cherry.iptv.adapter;

import android.view.View;

import com.belmetra.apps.cherry.R;
import com.belmetra.lib.commons.cherry.api.entiy.TvCategory;
import com.belmetra.lib.ui.recyclerview.LayoutInflatingAdapter;
import com.belmetra.lib.ui.recyclerview.SelectableViewHolder;

import java.util.ArrayList;

public class CategoryListAdapter extends LayoutInflatingAdapter<TvCategory> {

    public CategoryListAdapter() {
        super(new ArrayList<>());
    }

    @Override
    protected SelectableViewHolder<TvCategory> buildViewHolder(View rootView, int viewType) {
        return new CategoryViewHolder(rootView);
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.iptv_category_list_item_layout;
    }
}
