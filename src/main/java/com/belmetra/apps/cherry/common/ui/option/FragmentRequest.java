/*
 * Plain single-choice option dialog bound through VodPlayerComponent, with unchanged base
 * behaviour.
 */
package com.belmetra.apps.cherry.common.ui.option;

import com.belmetra.apps.cherry.binding.VodPlayerComponent;

public class FragmentRequest<T> extends BaseListAdapter<T, VodPlayerComponent> {

    public FragmentRequest(EpgOffsetResult<T> options) {
        super(options);
    }
}
