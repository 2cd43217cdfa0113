/*
 * Binds a TvCategory row by showing its name, coloured with the selected colour when its
 * isSelected flag is set and white otherwise.
 */
package com.belmetra.apps.cherry.iptv.adapter;

import android.view.View;
import android.widget.TextView;

import com.belmetra.apps.cherry.R;
import com.belmetra.lib.commons.cherry.api.entiy.TvCategory;
import com.belmetra.lib.ui.recyclerview.SelectableViewHolder;

public class CategoryViewHolder extends SelectableViewHolder<TvCategory> {
    private final TextView titleView;
    private final int normalColor;
    private final int selectedColor;

    public CategoryViewHolder(View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.title);
        // Colours are looked up once per holder; this getColor overload takes no theme argument,
        // unlike the one used in OptionViewHolder.
        normalColor = itemView.getContext().getResources().getColor(R.color.white);
        selectedColor = itemView.getContext().getResources().getColor(R.color.option_selected);
    }

    @Override
    public void bindData(TvCategory category) {
        super.bindData(category);

        titleView.setText(category.name);
        titleView.setTextColor(category.isSelected ? selectedColor : normalColor);
    }
}
