/*
 * Adapts a list of accounts in which the first row is always drawn as an add entry and every other
 * row as an account.
 */
package com.belmetra.apps.cherry.module.account.view;

import android.view.View;

import com.belmetra.apps.cherry.R;
import com.belmetra.lib.commons.cherry.api.entiy.Account;
import com.belmetra.lib.ui.recyclerview.LayoutInflatingAdapter;
import com.belmetra.lib.ui.recyclerview.SelectableViewHolder;

import java.util.List;

class AccountAdapter extends LayoutInflatingAdapter<Account> {
    public AccountAdapter(List<Account> data) {
        super(data);
    }

    @Override
    protected SelectableViewHolder<Account> buildViewHolder(View v, int viewType) {
        if (viewType == 0)
            return new AddAccountViewHolder(v);
        return new AccountViewHolder(v);
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends only on position: position 0 is type 0, everything else type 1, so the
        // item at index 0 is drawn by AddAccountViewHolder whatever it holds.
        return position == 0 ? 0 : 1;
    }

    @Override
    protected int getLayoutId(int viewType) {
        // Type 0 reuses the welcome screen's item layout.
        return viewType == 0 ? R.layout.welcome_add_item :
                R.layout.account_info_item;
    }
}
