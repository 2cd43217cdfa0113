/*
 * Sidebar menu adapter with two view types. Items whose titleRes is -1 are dividers, which get the
 * divider layout and a non-interactive holder. All other items get the title-and-icon layout and
 * SidebarItemViewHolder.
 */
package com.belmetra.apps.cherry.ui.adapter;

import android.view.View;

import com.belmetra.apps.cherry.R;
import com.belmetra.apps.cherry.module.main.viewmodel.SidebarMenuItem;
import com.belmetra.lib.ui.recyclerview.LayoutInflatingAdapter;
import com.belmetra.lib.ui.recyclerview.SelectableViewHolder;

import java.util.List;

public class SidebarAdapter extends LayoutInflatingAdapter<SidebarMenuItem> {
    /**
     * These are final fields set to constant expressions, which makes them constant variables that
     * Java accepts as switch case labels in getLayoutId.
     */
    private final int itemType = 1;
    private final int dividerType = 2;
    public SidebarAdapter(List<SidebarMenuItem> data) {
        super(data);
    }

    @Override
    protected SelectableViewHolder<SidebarMenuItem> buildViewHolder(View itemView, int type) {
        if (type == dividerType) {
            return new SidebarDividerViewHolder(itemView);
        } else {
            // Every type other than dividerType, including unexpected ones, gets the item holder.
            return new SidebarItemViewHolder(itemView);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // An item without a title is shown as a divider
        return list.get(position).getTitleRes() == -1 ? dividerType : itemType;
    }

    @Override
    protected int getLayoutId(int type) {
        switch (type) {
            case dividerType:
                return R.layout.divider;
            case itemType:
                return R.layout.sidebar_list_item;
            default:
                return -1;
        }
    }
}
