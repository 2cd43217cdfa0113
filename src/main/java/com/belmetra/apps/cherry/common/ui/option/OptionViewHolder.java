/*
 * Binds one row of the single-choice list: the option_item TextView shows the pair's text, falling
 * back to its string resource id when the text is null.
 */
package com.belmetra.apps.cherry.common.ui.option;

import android.view.View;
import android.widget.TextView;

import com.belmetra.apps.cherry.R;
import com.belmetra.lib.ui.recyclerview.SelectableViewHolder;

public class OptionViewHolder<T> extends SelectableViewHolder<LabelValuePair<T>> {
    protected final TextView label;

    public OptionViewHolder(View itemView) {
        super(itemView);
        label = itemView.findViewById(R.id.option_item);
    }

    @Override
    public void bindData(LabelValuePair<T> data) {
        super.bindData(data);
        if(data.getText() == null) {
            label.setText(data.getTextRes());
        } else {
            label.setText(data.getText());
        }
    }
}
