/*
 * Binds the add entry at the head of an account list, titled with the add-title resource of the
 * item's protocol.
 */
package com.belmetra.apps.cherry.module.account.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.belmetra.apps.cherry.R;
import com.belmetra.lib.commons.cherry.api.entiy.Account;
import com.belmetra.lib.ui.recyclerview.SelectableViewHolder;

class AddAccountViewHolder extends SelectableViewHolder<Account> {
    private final TextView titleText;

    public AddAccountViewHolder(View itemView) {
        super(itemView);
        titleText = itemView.findViewById(R.id.text);
    }

    @Override
    public void bindData(Account data) {
        super.bindData(data);
        Context context = itemView.getContext();
        // Only the protocol of the item is read; its id, nickname and other fields do not affect
        // this row.
        int resId = data.protocol.getAddTitleResId(context);
        String title = context.getString(resId);

        titleText.setText(title);
    }
}
