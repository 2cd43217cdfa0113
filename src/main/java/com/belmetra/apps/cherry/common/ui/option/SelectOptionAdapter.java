/*
 * Supplies check-box option rows: rows inflate option_select_item_layout and bind through
 * SelectOptionViewHolder. The selectable flag is handed to each holder when it is built, so
 * setSelectable must be called before any rows are created.
 */
package com.belmetra.apps.cherry.common.ui.option;

import android.view.View;

import com.belmetra.apps.cherry.R;
import com.belmetra.lib.ui.recyclerview.SelectableViewHolder;

import java.util.List;

public class SelectOptionAdapter<T> extends OptionAdapter<T> {
    protected boolean selectable = false;

    public SelectOptionAdapter(List<LabelValuePair<T>> data) {
        super(data);
    }

    @Override
    protected SelectableViewHolder<LabelValuePair<T>> buildViewHolder(View view, int viewType) {
        return new SelectOptionViewHolder<>(view, selectable);
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.option_select_item_layout;
    }
}
