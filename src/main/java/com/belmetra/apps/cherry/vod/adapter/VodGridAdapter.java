/*
 * Adapts a list of Vod items for a RecyclerView, inflating R.layout.vod_card_item for every view
 * type and binding each row with a VodCardViewHolder; subclasses such as VodCardAdapter change
 * only the layout.
 */
package com.belmetra.apps.cherry.vod.adapter;

import android.view.View;

import com.belmetra.apps.cherry.R;
import com.belmetra.lib.commons.cherry.api.entiy.Vod;
import com.belmetra.lib.ui.recyclerview.LayoutInflatingAdapter;
import com.belmetra.lib.ui.recyclerview.SelectableViewHolder;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

public class VodGridAdapter extends LayoutInflatingAdapter<Vod> {

    private final RequestOptions requestManager;

    public VodGridAdapter(RequestOptions requestManager) {
        // Starts from a new empty ArrayList, and keeps the f_2 instance only to hand it to every
        // VodCardViewHolder this adapter builds.
        super(new ArrayList<>());
        this.requestManager = requestManager;
    }

    @Override
    protected SelectableViewHolder<Vod> buildViewHolder(View view, int viewType) {
        return new VodCardViewHolder(view, requestManager);
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.vod_card_item;
    }
}
