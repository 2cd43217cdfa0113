/*
 * Holds the title view of a category row and sets it to the category name, after the base class
 * has taken the item.
 */
package com.belmetra.apps.cherry.vod.adapter;

import android.view.View;
import android.widget.TextView;

import com.belmetra.apps.cherry.R;
import com.belmetra.lib.commons.cherry.api.entiy.VodCategory;
import com.belmetra.lib.ui.recyclerview.SelectableViewHolder;

public class CategoryViewHolder extends SelectableViewHolder<VodCategory> {
    private final TextView titleView;

    public CategoryViewHolder(View itemView) {
        super(itemView);
        this.titleView = itemView.findViewById(R.id.title);
    }

    @Override
    public void bindData(VodCategory data) {
        super.bindData(data);
        titleView.setText(data.name);
    }
}
