/*
 * Binds a channel row: number, name, logo, a subtitle built from the current programme title, and
 * three status icons. A channel whose id equals the NoFavorites special id is drawn as a
 * placeholder row with a filter icon and a hint instead of real channel data. The title colour
 * marks the channel that is playing, not the one that is focused. ChannelProgressViewHolder reuses
 * these protected views and overrides the subtitle.
 */
package com.belmetra.apps.cherry.iptv.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.belmetra.apps.cherry.R;
import com.belmetra.apps.cherry.common.ui.base.ViewBindingAdapters;
import com.belmetra.lib.commons.cherry.api.constants.SpecialIdentity;
import com.belmetra.lib.commons.cherry.api.entiy.TvChannel;
import com.belmetra.lib.commons.cherry.api.entiy.TvEpg;
import com.belmetra.lib.ui.recyclerview.SelectableViewHolder;
import com.bumptech.glide.Glide;

public class ChannelViewHolder extends SelectableViewHolder<TvChannel> {
    protected final TextView numberView;
    protected final TextView titleView;
    protected final TextView subtitleView;
    protected final AppCompatImageView logoView;
    protected final AppCompatImageView dvrIcon;
    protected final AppCompatImageView favIcon;
    protected final AppCompatImageView lockIcon;
    protected final int normalColor;
    protected final int selectedColor;

    public ChannelViewHolder(View itemView) {
        super(itemView);
        numberView = itemView.findViewById(R.id.number);
        titleView = itemView.findViewById(R.id.title);
        subtitleView = itemView.findViewById(R.id.subtitle);
        logoView = itemView.findViewById(R.id.logo);

        dvrIcon = itemView.findViewById(R.id.is_dvr);
        favIcon = itemView.findViewById(R.id.is_fav);
        lockIcon = itemView.findViewById(R.id.is_lock);

        normalColor = itemView.getContext().getResources().getColor(R.color.white);
        selectedColor = itemView.getContext().getResources().getColor(R.color.option_selected);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void bindData(TvChannel channel) {
        super.bindData(channel);
        String epgTitle;
        // Placeholder row: the number is cleared, a fixed filter icon is shown and the subtitle
        // becomes a prompt, so every view that a recycled row may have set is overwritten.
        if (channel.id == SpecialIdentity.NoFavorites.getId()) {
            numberView.setText("");
            Glide.with(logoView).clear(logoView);
            logoView.setImageResource(R.drawable.ic_filter_on);
            titleView.setText(R.string.no_favorites);
            epgTitle = " -  " + itemView.getContext().getString(R.string.press_ok_to_clear_favorite_filter);
        } else {
            // String concatenation turns the channel number into its text form.
            numberView.setText(channel.number + "");
            titleView.setText(channel.name);
            ViewBindingAdapters.loadLiveIcon(logoView, channel.logo);

            TvEpg epg = channel.currentEpg;
            // An empty title counts as missing, so the subtitle falls back to the no-information
            // string; for example, the title "News" gives " -  News".
            if (epg != null && !TextUtils.isEmpty(epg.title)) {
                epgTitle = " -  " + channel.currentEpg.title;
            } else {
                epgTitle = " - " + titleView.getContext().getString(R.string.no_information);
            }
        }

        titleView.setTextColor(channel.isPlaying ? selectedColor : normalColor);
        // The subtitle view is optional in the layout, so a missing one is skipped; the icon views
        // below are used without such a check.
        if (subtitleView != null) {
            subtitleView.setText(epgTitle);
        }

        // Each icon is set on every bind, both shown and hidden, so a recycled row never keeps
        // another channel's flags.
        dvrIcon.setVisibility(channel.hasDvr ? View.VISIBLE : View.GONE);
        favIcon.setVisibility(channel.isFav ? View.VISIBLE : View.GONE);
        lockIcon.setVisibility(channel.isLocked ? View.VISIBLE : View.GONE);
    }

}
