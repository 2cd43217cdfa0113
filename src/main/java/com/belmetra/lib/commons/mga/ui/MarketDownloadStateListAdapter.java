/*
 * RecyclerView adapter for market download states: it starts with an empty list, inflates the same
 * item layout for every view type and binds each row with a MarketDownloadStateListViewHolder.
 */
package com.belmetra.lib.commons.mga.ui;

import android.view.View;

import com.belmetra.lib.commons.mga.market.MarketDownloadState;
import com.belmetra.lib.commons.mga.market.impl.mga.entry.MarketApp;
import com.belmetra.lib.ui.recyclerview.LayoutInflatingAdapter;
import com.belmetra.lib.ui.recyclerview.SelectableViewHolder;

import java.util.ArrayList;

public class MarketDownloadStateListAdapter extends LayoutInflatingAdapter<MarketDownloadState<MarketApp>> {

    public MarketDownloadStateListAdapter() {
        super(new ArrayList<>());
    }

    @Override
    protected int getLayoutId(int viewType) {
        // viewType is ignored; all rows share one layout.
        return R.layout.mga_market_download_state_item_layout;
    }

    @Override
    protected SelectableViewHolder<MarketDownloadState<MarketApp>> buildViewHolder(View view, int viewType) {
        return new MarketDownloadStateListViewHolder(view);
    }
}
