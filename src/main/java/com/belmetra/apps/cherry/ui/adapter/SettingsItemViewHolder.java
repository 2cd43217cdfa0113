/*
 * Base holder for settings rows. It binds the definition's title string resource and icon drawable
 * resource; subclasses call super first and then bind their value.
 */
package com.belmetra.apps.cherry.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belmetra.apps.cherry.R;
import com.belmetra.lib.ui.recyclerview.SelectableViewHolder;

public class SettingsItemViewHolder extends SelectableViewHolder<SettingsItem> {
    private final TextView titleView;
    private final ImageView iconView;

    public SettingsItemViewHolder(View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.title);
        iconView = itemView.findViewById(R.id.icon);
    }

    @Override
    public void bindData(SettingsItem item) {
        super.bindData(item);
        com.belmetra.apps.cherry.model.SettingsItem definition = item.getDefinition();
        // getTitleRes must be a valid string resource id, because Resources.getString throws
        // NotFoundException otherwise.
        String title = itemView.getContext().getString(definition.getTitleRes());
        titleView.setText(title);
        iconView.setImageResource(definition.getIconRes());
    }
}
