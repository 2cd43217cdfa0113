/*
 * Plain single-choice option dialog bound through BlurOverlayBinding, with unchanged base
 * behaviour.
 */
package com.belmetra.apps.cherry.common.ui.option;

import com.belmetra.apps.cherry.binding.BlurOverlayBinding;

public class FragmentRequest<T> extends BaseListAdapter<T, BlurOverlayBinding> {

    public FragmentRequest() {
        super(null);
    }

    public FragmentRequest(EpgOffsetResult<T> options) {
        super(options);
    }
}
