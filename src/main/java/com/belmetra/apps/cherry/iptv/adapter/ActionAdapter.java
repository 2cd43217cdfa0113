/*
 * Adapter for menu actions. Unlike the other adapters here, it is built from a caller-supplied
 * list; it inflates one fixed layout and binds each IptvMenuItem through an ActionViewHolder.
 */
package com.belmetra.apps.cherry.iptv.adapter;

import android.view.View;

import com.belmetra.apps.cherry.R;
import com.belmetra.apps.cherry.module.iptv.viewmodel.IptvMenuItem;
import com.belmetra.lib.ui.recyclerview.LayoutInflatingAdapter;
import com.belmetra.lib.ui.recyclerview.SelectableViewHolder;

import java.util.List;

public class ActionAdapter extends LayoutInflatingAdapter<IptvMenuItem> {

    public ActionAdapter(List<IptvMenuItem> items) {
        super(items);
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.iptv_action_item_layout;
    }

    @Override
    protected SelectableViewHolder<IptvMenuItem> buildViewHolder(View view, int viewType) {
        return new ActionViewHolder(view);
    }
}
