/*
 * Supplies a RecyclerView adapter whose rows are all inflated from add_account_option_list_item
 * and bound by an AccountOptionViewHolder to one SettingItem, whatever the view type. The
 * no-argument constructor starts from an empty mutable list.
 */
package com.belmetra.apps.cherry.common.ui.accountoption;

import android.view.View;

import com.belmetra.apps.cherry.R;
import com.belmetra.lib.ui.recyclerview.LayoutInflatingAdapter;
import com.belmetra.lib.ui.recyclerview.SelectableViewHolder;

import java.util.ArrayList;
import java.util.List;

public class AccountOptionAdapter extends LayoutInflatingAdapter<SettingItem> {
    public AccountOptionAdapter() {
        this(new ArrayList<>());
    }

    public AccountOptionAdapter(List<SettingItem> data) {
        super(data);
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.add_account_option_list_item;
    }

    @Override
    protected SelectableViewHolder<SettingItem> buildViewHolder(View view, int viewType) {
        return new AccountOptionViewHolder(view);
    }

}
