/*
 * Binds a SettingItem into one list row. The constructor looks up the five child views once.
 * bindData, called for each item shown, then copies the item's icons and texts into those views
 * through two helpers that hide a view when its value is null.
 */
package com.belmetra.apps.cherry.common.ui.accountoption;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belmetra.apps.cherry.R;
import com.belmetra.lib.ui.recyclerview.SelectableViewHolder;

public class AccountOptionViewHolder extends SelectableViewHolder<SettingItem> {

    private final ImageView mainIconView;
    private final TextView titleView;
    private final TextView subtitleView;
    private final ImageView extraIcon1View;
    private final ImageView extraIcon2View;

    public AccountOptionViewHolder(View itemView) {
        super(itemView);

        mainIconView = itemView.findViewById(R.id.main_icon);
        titleView = itemView.findViewById(R.id.title);
        subtitleView = itemView.findViewById(R.id.subtitle);
        extraIcon1View = itemView.findViewById(R.id.extra_icon_1);
        extraIcon2View = itemView.findViewById(R.id.extra_icon_2);
    }

    /**
     * Rows are recycled, so a view hidden for one item must be made VISIBLE again when a later
     * item has a value; the else branch sets the content and restores visibility.
     */
    private void bindIcon(ImageView iconView, Integer icon) {
        if (icon == null) {
            iconView.setVisibility(View.GONE);
        } else {
            iconView.setImageResource(icon);
            iconView.setVisibility(View.VISIBLE);
        }
    }

    private void bindText(TextView textView, String text) {
        if (text == null) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setText(text);
            textView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void bindData(SettingItem data) {
        // Runs the SelectableViewHolder binding first, then fills the row's own views.
        super.bindData(data);

        bindIcon(mainIconView, data.getMainIcon());
        bindText(titleView, data.getTitle());
        bindText(subtitleView, data.getSubtitle());
        bindIcon(extraIcon1View, data.getExtraIcon1());
        bindIcon(extraIcon2View, data.getExtraIcon2());
    }

}
