/*
 * Binds a channel in a search list with a check mark. Exactly one of the on and off check views is
 * visible, chosen by the channel's isSelected flag, next to its name and logo.
 */
package com.belmetra.apps.cherry.iptv.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belmetra.apps.cherry.R;
import com.belmetra.apps.cherry.common.ui.base.ViewBindingAdapters;
import com.belmetra.lib.commons.cherry.api.entiy.TvChannel;
import com.belmetra.lib.ui.recyclerview.SelectableViewHolder;

public class SearchChannelViewHolder extends SelectableViewHolder<TvChannel> {
    private final TextView titleView;
    private final ImageView logoView;
    private final ImageView checkOnView;
    private final ImageView checkOffView;

    public SearchChannelViewHolder(View view) {
        super(view);
        titleView = view.findViewById(R.id.title);
        logoView = view.findViewById(R.id.logo);
        checkOnView = view.findViewById(R.id.check_on);
        checkOffView = view.findViewById(R.id.check_off);
    }

    /**
     * Both check views are set on every bind, so a recycled row never shows both marks or neither.
     */
    @Override
    public void bindData(TvChannel item) {
        super.bindData(item);
        titleView.setText(item.name);
        checkOnView.setVisibility(item.isSelected ? View.VISIBLE : View.GONE);
        checkOffView.setVisibility(item.isSelected ? View.GONE : View.VISIBLE);
        ViewBindingAdapters.loadLiveIcon(logoView, item.logo);
    }
}
