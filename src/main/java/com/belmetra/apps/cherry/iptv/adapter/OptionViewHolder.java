/*
 * Binds one option row: the option's literal text or, when that is null, its string resource, plus
 * an optional left icon and a text colour that marks the selected option. Both colours are
 * resolved once per holder in the constructor, so rebinding during scrolling only swaps cached
 * ints.
 */
package com.belmetra.apps.cherry.iptv.adapter;

import android.view.View;
import android.widget.TextView;

import com.belmetra.apps.cherry.R;
import com.belmetra.apps.cherry.common.ui.option.LabelValuePair;
import com.belmetra.lib.ui.recyclerview.SelectableViewHolder;

public class OptionViewHolder<T> extends SelectableViewHolder<LabelValuePair<T>> {
    private final TextView titleView;
    private final int normalColor;
    private final int selectedColor;

    public OptionViewHolder(View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.title);
        normalColor = itemView.getContext().getResources().getColor(R.color.white,null);
        selectedColor = itemView.getContext().getResources().getColor(R.color.option_selected,null);
    }

    @Override
    public void bindData(LabelValuePair<T> labelValuePair) {
        super.bindData(labelValuePair);
        // A null text means the label comes from getTextRes instead; a non-null empty string is
        // still shown as it is.
        if (labelValuePair.getText() == null) {
            titleView.setText(labelValuePair.getTextRes());
        } else {
            titleView.setText(labelValuePair.getText());
        }

        // The extra value doubles as a drawable resource id; zero or a negative value means no
        // icon, and the else branch clears any icon left over from a recycled row.
        if (labelValuePair.getExtraValue() > 0) {
            titleView.setCompoundDrawablesWithIntrinsicBounds(labelValuePair.getExtraValue(),0,0,0);
        } else {
            titleView.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
        }

        titleView.setTextColor(labelValuePair.isSelected() ? selectedColor : normalColor);
    }
}
