/*
 * List adapter for VOD items bound through VodListItemBinding; it adds only two constructors to
 * BaseListAdapter.
 */
package com.belmetra.apps.cherry.module.vod.view;

import com.belmetra.apps.cherry.binding.VodListItemBinding;
import com.belmetra.apps.cherry.common.ui.option.BaseListAdapter;
import com.belmetra.apps.cherry.common.ui.option.EpgOffsetResult;

public class VodListAdapter<T> extends BaseListAdapter<T, VodListItemBinding> {

    public VodListAdapter() {
        // Passes a null EpgOffsetResult to the base.
        super(null);
    }

    public VodListAdapter(EpgOffsetResult<T> offsetResult) {
        super(offsetResult);
    }
}
