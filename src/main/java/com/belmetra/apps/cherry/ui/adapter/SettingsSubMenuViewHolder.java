/*
 * Sub-menu row that binds only the title and icon; SettingsAdapter gives it its own layout.
 */
package com.belmetra.apps.cherry.ui.adapter;

import android.view.View;

public class SettingsSubMenuViewHolder extends SettingsItemViewHolder {
    public SettingsSubMenuViewHolder(View itemView) {
        super(itemView);
    }
}
