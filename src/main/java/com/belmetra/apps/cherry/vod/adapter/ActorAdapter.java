/*
 * Recycler adapter for actor entries. It starts with an empty mutable list, inflates
 * vod_actor_item for every view type and binds each row with ActorViewHolder.
 */
package com.belmetra.apps.cherry.vod.adapter;

import android.view.View;

import com.belmetra.apps.cherry.R;
import com.belmetra.lib.ui.recyclerview.LayoutInflatingAdapter;
import com.belmetra.lib.ui.recyclerview.SelectableViewHolder;

import com.belmetra.lib.commons.tmdb.db.ActorEntity;

import java.util.ArrayList;

public class ActorAdapter extends LayoutInflatingAdapter<ActorEntity> {
    public ActorAdapter() {
        super(new ArrayList<>());
    }

    @Override
    protected SelectableViewHolder<ActorEntity> buildViewHolder(View itemView, int viewType) {
        return new ActorViewHolder(itemView);
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.vod_actor_item;
    }
}
