/*
 * Settings row that adds a subtitle showing the item's current value.
 */
package com.belmetra.apps.cherry.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.belmetra.apps.cherry.R;

public class SettingsOptionViewHolder extends SettingsItemViewHolder {

    private final TextView subtitleView;

    public SettingsOptionViewHolder(View itemView) {
        super(itemView);
        subtitleView = itemView.findViewById(R.id.subtitle);
    }

    @Override
    public void bindData(SettingsItem item) {
        super.bindData(item);
        // An int of 0 shows the text value, and a null text shows as empty. A non-zero int goes
        // through setText(int) and is looked up as a string resource.
        if (item.getIntValue() == 0) {
            subtitleView.setText(item.getTextValue());
        } else {
            subtitleView.setText(item.getIntValue());
        }
    }
}
