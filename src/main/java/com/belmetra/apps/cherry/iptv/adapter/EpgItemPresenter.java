/*
 * Leanback presenter for guide rows: it inflates a row layout, wraps it in an EpgItem and binds
 * each ChannelItem to it, then resets the row when Leanback unbinds it. The click and focus
 * listeners live on the presenter and are copied into each EpgItem when it is created, so they
 * must be set before any rows are created; later changes do not reach existing holders.
 */
package com.belmetra.apps.cherry.iptv.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.leanback.widget.Presenter;

import com.belmetra.apps.cherry.R;
import com.belmetra.lib.commons.cherry.api.entiy.TvEpg;

public class EpgItemPresenter extends Presenter {
    protected OnEpgSelectedListener focusListener;
    protected OnEpgClickListener clickListener;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        Context context = parent.getContext();
        // Let row children draw outside the parent bounds
        parent.setClipChildren(false);
        parent.setClipToPadding(false);
        View view = LayoutInflater.from(context)
                .inflate(R.layout.iptv_epg_list_row_layout, parent, false);
        EpgItem epgItem = new EpgItem(view);
        epgItem.setFocusListener(focusListener);
        epgItem.setClickListener(clickListener);
        return epgItem;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object item) {
        EpgItem epgItem = (EpgItem) viewHolder;
        // Items handed to this presenter must be ChannelItem instances; anything else fails the
        // cast.
        epgItem.bindRow((ChannelItem) item);
    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {
        ((EpgItem) viewHolder).resetRow();
    }

    public void setOnEpgClickListener(OnEpgClickListener listener) {
        this.clickListener = listener;
    }

    public void setOnEpgSelectedListener(OnEpgSelectedListener listener) {
        this.focusListener = listener;
    }

    /**
     * Callbacks receive the row holder, the view and the programme entry; onEpgSelected also
     * reports whether focus was gained or lost.
     */
    public interface OnEpgClickListener {
        void onEpgClick(EpgItem epgItem, View view, TvEpg epg);
    }

    public interface OnEpgSelectedListener {
        void onEpgSelected(EpgItem epgItem, View view, TvEpg epg, boolean hasFocus);
    }
}
