/*
 * Binds one sort-order row: the OnlyFav row gets a filter on/off icon from its Boolean tag, and
 * every label is coloured by the pair's selected flag.
 */
package com.belmetra.apps.cherry.channel.order;

import android.annotation.SuppressLint;
import android.view.View;

import com.belmetra.apps.cherry.R;
import com.belmetra.apps.cherry.common.ui.option.LabelValuePair;
import com.belmetra.apps.cherry.common.ui.option.OptionViewHolder;
import com.belmetra.lib.commons.cherry.api.constants.IptvChannelOrder;

public class ChannelOrderViewHolder extends OptionViewHolder<IptvChannelOrder> {
    private final int whiteColor;
    private final int selectedColor;

    /**
     * Both colours are resolved once here rather than on every bind.
     */
    public ChannelOrderViewHolder(View itemView) {
        super(itemView);
        whiteColor = itemView.getContext().getResources().getColor(R.color.white);
        selectedColor = itemView.getContext().getResources().getColor(R.color.option_selected);
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void bindData(LabelValuePair<IptvChannelOrder> item) {
        super.bindData(item);
        if (item.getValue() == IptvChannelOrder.OnlyFav) {
            Object tag = item.getTag();
            // A null tag means the pair was built without the only-favourites state; the method
            // then returns before the icon and the text colour are set.
            if (tag == null) return;

            boolean showOnlyFav = (boolean) tag;
            label.setCompoundDrawablesWithIntrinsicBounds(showOnlyFav ? R.drawable.ic_filter_on : R.drawable.ic_filter_off, 0, 0, 0);
        } else {
            // Other rows clear any icon, since a recycled view may still carry the OnlyFav row's
            // drawable.
            label.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        label.setTextColor(item.isSelected() ? selectedColor : whiteColor);
    }
}
