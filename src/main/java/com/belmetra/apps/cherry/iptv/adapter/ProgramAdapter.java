/*
 * Lists EPG programme entries with a single layout, starting with an empty list and binding each
 * TvEpg through EpgViewHolder.
 */
package com.belmetra.apps.cherry.iptv.adapter;

import android.view.View;

import com.belmetra.apps.cherry.R;
import com.belmetra.lib.commons.cherry.api.entiy.TvEpg;
import com.belmetra.lib.ui.recyclerview.LayoutInflatingAdapter;
import com.belmetra.lib.ui.recyclerview.SelectableViewHolder;

import java.util.ArrayList;

public class ProgramAdapter extends LayoutInflatingAdapter<TvEpg> {
    public ProgramAdapter() {
        super(new ArrayList<>());
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.iptv_epg_item_layout;
    }

    @Override
    protected SelectableViewHolder<TvEpg> buildViewHolder(View rootView, int viewType) {
        // viewType is ignored; every entry gets the same holder kind.
        return new EpgViewHolder(rootView);
    }
}
