/*
 * Adapts a list of LabelValuePair options into rows that all use one fixed item layout, with an
 * OptionViewHolder binding each row. The list passed in is handed straight to the base adapter.
 */
package com.belmetra.apps.cherry.iptv.adapter;

import android.view.View;

import com.belmetra.apps.cherry.R;
import com.belmetra.apps.cherry.common.ui.option.LabelValuePair;
import com.belmetra.lib.ui.recyclerview.LayoutInflatingAdapter;
import com.belmetra.lib.ui.recyclerview.SelectableViewHolder;

import java.util.List;

public class OptionListAdapter<T> extends LayoutInflatingAdapter<LabelValuePair<T>> {

    public OptionListAdapter(List<LabelValuePair<T>> optionDataList) {
        super(optionDataList);
        isIgnoreToSetItemSelected = true;
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.iptv_setting_option_item_layout;
    }

    @Override
    protected SelectableViewHolder<LabelValuePair<T>> buildViewHolder(View rootView, int viewType) {
        // viewType is ignored here, as it is in getLayoutId, because every option row uses the
        // same holder kind.
        return new OptionViewHolder<T>(rootView);
    }
}
