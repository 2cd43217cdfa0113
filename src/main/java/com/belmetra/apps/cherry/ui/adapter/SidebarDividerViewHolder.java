/*
 * Holder for sidebar divider rows. It overrides both listener setters with empty bodies, so any
 * click or focus listener the adapter passes in is dropped. It does not override bindData, so
 * nothing beyond the base binding happens.
 */
package com.belmetra.apps.cherry.ui.adapter;

import android.view.View;

import com.belmetra.apps.cherry.module.main.viewmodel.SidebarMenuItem;
import com.belmetra.lib.ui.recyclerview.OnItemClickListener;
import com.belmetra.lib.ui.recyclerview.OnItemFocusChangeListener;
import com.belmetra.lib.ui.recyclerview.SelectableViewHolder;

public class SidebarDividerViewHolder extends SelectableViewHolder<SidebarMenuItem> {

    public SidebarDividerViewHolder(View itemView) {
        super(itemView);
    }

    // Dividers are not clickable
    @Override
    public void setOnItemClickListener(OnItemClickListener<SidebarMenuItem, SelectableViewHolder<SidebarMenuItem>> listener) {

    }

    // Dividers are not focusable
    @Override
    public void setOnItemFocusChangeListener(OnItemFocusChangeListener<SidebarMenuItem, SelectableViewHolder<SidebarMenuItem>> listener) {

    }
}
