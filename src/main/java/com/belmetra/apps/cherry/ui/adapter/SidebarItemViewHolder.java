/*
 * Binds a sidebar menu entry's title string resource and icon drawable resource to the row's
 * views.
 */
package com.belmetra.apps.cherry.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belmetra.apps.cherry.R;
import com.belmetra.apps.cherry.module.main.viewmodel.SidebarMenuItem;
import com.belmetra.lib.ui.recyclerview.SelectableViewHolder;

public class SidebarItemViewHolder extends SelectableViewHolder<SidebarMenuItem> {

    private final TextView titleView;
    private final ImageView iconView;

    public SidebarItemViewHolder(View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.title);
        iconView = itemView.findViewById(R.id.icon);
    }

    @Override
    public void bindData(SidebarMenuItem sidebarItem) {
        super.bindData(sidebarItem);
        // getTitleRes must be a real string id. SidebarAdapter routes items with -1 to the divider
        // holder, so they never reach this call through that adapter.
        String title = itemView.getContext().getString(sidebarItem.getTitleRes());
        titleView.setText(title);
        iconView.setImageResource(sidebarItem.getIconRes());
    }
}
