/*
 * Settings row that shows a boolean value on a switch.
 */
package com.belmetra.apps.cherry.ui.adapter;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import com.belmetra.apps.cherry.R;

public class SettingsSwitchViewHolder extends SettingsItemViewHolder {
    private final SwitchCompat switchView;

    public SettingsSwitchViewHolder(View itemView) {
        super(itemView);
        switchView = itemView.findViewById(R.id.value_switch);
    }

    @Override
    public void bindData(SettingsItem item) {
        super.bindData(item);
        Object value = item.getValue();
        // Null or non-Boolean values uncheck the switch, so a recycled holder never keeps the
        // previous row's state.
        if (value instanceof Boolean) {
            switchView.setChecked((Boolean) value);
        } else {
            switchView.setChecked(false);
        }
    }
}
