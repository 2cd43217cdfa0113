/*
 * A dialog view over File items with a blur-overlay binding; the no-argument constructor gives the
 * base a null listener.
 */
package com.belmetra.apps.cherry.module.rec.view;

import com.belmetra.apps.cherry.binding.BlurOverlayBinding;
import com.belmetra.apps.cherry.common.ui.option.EpgOffsetResult;

import java.io.File;

public class RecView extends RecListDialogHiltBase<File, BlurOverlayBinding> {
    public RecView() {
        super(null);
    }

    public RecView(EpgOffsetResult listener) {
        super(listener);
    }
}
