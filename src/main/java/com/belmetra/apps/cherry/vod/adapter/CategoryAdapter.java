/*
 * Recycler adapter for VOD categories. It starts from an empty mutable list, inflates one
 * list-item layout for all view types and binds each row with CategoryViewHolder.
 */
package com.belmetra.apps.cherry.vod.adapter;

import android.view.View;

import com.belmetra.apps.cherry.R;
import com.belmetra.lib.commons.cherry.api.entiy.VodCategory;
import com.belmetra.lib.ui.recyclerview.LayoutInflatingAdapter;
import com.belmetra.lib.ui.recyclerview.SelectableViewHolder;

import java.util.ArrayList;

public class CategoryAdapter extends LayoutInflatingAdapter<VodCategory> {
    public CategoryAdapter() {
       super(new ArrayList<>());
    }

    @Override
    protected SelectableViewHolder<VodCategory> buildViewHolder(View itemView, int viewType) {
        return new CategoryViewHolder(itemView);
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.vod_category_list_item;
    }
}
