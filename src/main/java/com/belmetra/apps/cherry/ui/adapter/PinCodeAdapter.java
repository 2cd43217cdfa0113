/*
 * Adapter for a row of PIN cells. Each String in the list is one cell, every cell uses the same
 * layout, and a PinCodeViewHolder binds each one.
 */
package com.belmetra.apps.cherry.ui.adapter;

import android.view.View;

import com.belmetra.apps.cherry.R;
import com.belmetra.lib.ui.recyclerview.LayoutInflatingAdapter;
import com.belmetra.lib.ui.recyclerview.SelectableViewHolder;

import java.util.List;

public class PinCodeAdapter extends LayoutInflatingAdapter<String> {
    public PinCodeAdapter(List<String> data) {
        super(data);
    }

    @Override
    protected SelectableViewHolder<String> buildViewHolder(View itemView, int type) {
        // The view type is ignored, because every cell is the same kind of holder.
        return new PinCodeViewHolder(itemView);
    }

    @Override
    protected int getLayoutId(int type) {
        return R.layout.pin_code_item_layout;
    }
}
