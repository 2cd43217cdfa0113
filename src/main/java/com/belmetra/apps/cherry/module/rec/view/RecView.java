package com.belmetra.apps.cherry.module.rec.view;

import com.belmetra.apps.cherry.common.ui.epg.offset.EpgOffsetResult;

public class RecView extends RecListDialogHiltBase {
    public RecView(EpgOffsetResult listener) {
        super(listener);
    }
}
