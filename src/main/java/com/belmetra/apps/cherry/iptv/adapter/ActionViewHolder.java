/*
 * Binds a menu action: the title comes from a string resource, and a main icon and a badge icon
 * each show only when their resource id is positive.
 */
package com.belmetra.apps.cherry.iptv.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belmetra.apps.cherry.R;
import com.belmetra.apps.cherry.module.iptv.viewmodel.IptvMenuItem;
import com.belmetra.lib.ui.recyclerview.SelectableViewHolder;

public class ActionViewHolder extends SelectableViewHolder<IptvMenuItem> {
    private final TextView titleView;
    private final ImageView iconView;
    private final ImageView extraIconView;

    public ActionViewHolder(View view) {
        super(view);
        titleView = view.findViewById(R.id.title);
        iconView = view.findViewById(R.id.icon);
        extraIconView = view.findViewById(R.id.extra_icon);
    }

    /**
     * A resource id of 0 or less hides the view with GONE, so it takes no space in the row.
     */
    private void bindIcon(ImageView iv, int drawRes) {
        if (drawRes > 0) {
            iv.setImageResource(drawRes);
            iv.setVisibility(View.VISIBLE);
        } else {
            iv.setVisibility(View.GONE);
        }
    }

    @Override
    public void bindData(IptvMenuItem item) {
        super.bindData(item);
        titleView.setText(item.getTitleRes());
        bindIcon(iconView, item.getDisplayIcon());
        bindIcon(extraIconView, item.getBadgeIcon());
    }
}
