/*
 * Adapts the protocol list on the welcome screen, with one layout and one holder type for every
 * row.
 */
package com.belmetra.apps.cherry.module.account.view;

import android.view.View;

import com.belmetra.apps.cherry.R;
import com.belmetra.lib.commons.cherry.api.constants.Protocol;
import com.belmetra.lib.ui.recyclerview.LayoutInflatingAdapter;
import com.belmetra.lib.ui.recyclerview.SelectableViewHolder;

import java.util.List;

class ProtocolAdapter extends LayoutInflatingAdapter<Protocol> {
    public ProtocolAdapter(List<Protocol> data) {
        super(data);
    }

    @Override
    protected SelectableViewHolder<Protocol> buildViewHolder(View v, int viewType) {
        return new ProtocolViewHolder(v);
    }

    @Override
    protected int getLayoutId(int viewType) {
        // The same layout AccountAdapter uses for its add row, so both screens share this row
        // look.
        return R.layout.welcome_add_item;
    }
}
