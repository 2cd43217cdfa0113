/*
 * Binds one account into a list row: its nickname, a connected marker and an expiry line.
 */
package com.belmetra.apps.cherry.module.account.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.belmetra.apps.cherry.R;
import com.belmetra.lib.commons.cherry.api.entiy.Account;
import com.belmetra.lib.ui.recyclerview.SelectableViewHolder;

class AccountViewHolder extends SelectableViewHolder<Account> {
    private final TextView nicknameText, expiresText;
    private final View connectedIndicator;

    public AccountViewHolder(View itemView) {
        super(itemView);
        nicknameText = itemView.findViewById(R.id.nickname);
        connectedIndicator = itemView.findViewById(R.id.connected);
        expiresText = itemView.findViewById(R.id.expires);
    }

    @Override
    public void bindData(Account data) {
        super.bindData(data);
        String nickname = data.nickname;
        // An id of exactly 0 gets a leading "* ", so a nickname "Home" is shown as "* Home".
        if (data.id == 0L)
            nickname = "* " + nickname;
        nicknameText.setText(nickname);
        // GONE rather than INVISIBLE, so the marker takes no space in the row when the account is
        // not connected.
        connectedIndicator.setVisibility(data.isConnected ? View.VISIBLE : View.GONE);
        Context context = itemView.getContext();
        String expires = data.getExpireShowStr();
        // Shown as the expires string, then ": ", then the text from getExpireShowStr.
        expires = context.getString(R.string.expires) + ": " + expires;
        expiresText.setText(expires);
    }
}
