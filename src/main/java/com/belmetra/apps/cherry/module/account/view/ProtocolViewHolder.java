/*
 * Binds a protocol into a row that shows the protocol's add-title text.
 */
package com.belmetra.apps.cherry.module.account.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.belmetra.apps.cherry.R;
import com.belmetra.lib.commons.cherry.api.constants.Protocol;
import com.belmetra.lib.ui.recyclerview.SelectableViewHolder;

class ProtocolViewHolder extends SelectableViewHolder<Protocol> {
    private final TextView titleText;

    public ProtocolViewHolder(View itemView) {
        super(itemView);
        titleText = itemView.findViewById(R.id.text);
    }

    @Override
    public void bindData(Protocol data) {
        super.bindData(data);
        // Both contexts belong to the same row view, so either one resolves the title resource.
        Context context = titleText.getContext();
        int resId = data.getAddTitleResId(context);
        String title = itemView.getContext().getString(resId);
        titleText.setText(title);
    }
}
