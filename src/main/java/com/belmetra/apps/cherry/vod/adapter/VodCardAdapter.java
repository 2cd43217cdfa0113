/*
 * Same Vod adapter and VodCardViewHolder binding as VodGridAdapter, but each item is inflated from
 * R.layout.vod_recommend_card_item instead.
 */
package com.belmetra.apps.cherry.vod.adapter;

import com.belmetra.apps.cherry.R;
import com.bumptech.glide.request.RequestOptions;

public class VodCardAdapter extends VodGridAdapter {

    public VodCardAdapter(RequestOptions requestManager) {
        super(requestManager);
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.vod_recommend_card_item;
    }
}
