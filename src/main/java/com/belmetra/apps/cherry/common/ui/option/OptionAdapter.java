/*
 * Supplies the plain single-choice option rows: every row, whatever its view type, inflates
 * option_list_dialog_item and is bound by an OptionViewHolder. BaseListAdapter uses this adapter
 * unless a subclass overrides createAdapter.
 */
package com.belmetra.apps.cherry.common.ui.option;

import android.view.View;

import com.belmetra.apps.cherry.R;
import com.belmetra.lib.ui.recyclerview.LayoutInflatingAdapter;
import com.belmetra.lib.ui.recyclerview.SelectableViewHolder;

import java.util.List;

public class OptionAdapter<T> extends LayoutInflatingAdapter<LabelValuePair<T>> {
    public OptionAdapter(List<LabelValuePair<T>> data) {
        super(data);
    }

    @Override
    protected SelectableViewHolder<LabelValuePair<T>> buildViewHolder(View view, int viewType) {
        return new OptionViewHolder<>(view);
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.option_list_dialog_item;
    }
}
