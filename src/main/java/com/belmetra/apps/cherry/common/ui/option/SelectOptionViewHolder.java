/*
 * Binds one check-box option row: the title shows the text or its resource fallback, and the check
 * image follows the pair's selected flag.
 */
package com.belmetra.apps.cherry.common.ui.option;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belmetra.apps.cherry.R;
import com.belmetra.lib.ui.recyclerview.SelectableViewHolder;

public class SelectOptionViewHolder<T> extends SelectableViewHolder<LabelValuePair<T>> {
    protected final TextView titleView;
    protected final ImageView checkView;
    protected final boolean selectable;


    public SelectOptionViewHolder(View itemView, boolean selectable) {
        super(itemView);
        titleView = itemView.findViewById(R.id.title);
        checkView = itemView.findViewById(R.id.selected);
        this.selectable = selectable;
        // The flag is fixed per holder; when it is true the check box is hidden for good and
        // bindData never touches it.
        if(selectable) {
            checkView.setVisibility(View.GONE);
        }
    }

    @Override
    public void bindData(LabelValuePair<T> data) {
        super.bindData(data);
        if(data.getText() == null) {
            titleView.setText(data.getTextRes());
        } else {
            titleView.setText(data.getText());
        }
        // Each bind sets the image again, so a recycled view never keeps an old check state.
        if(!selectable) {
            checkView.setImageResource(data.isSelected() ?
                    R.drawable.new_ic_check_box_on : R.drawable.new_ic_check_box_off);
        }
    }
}
