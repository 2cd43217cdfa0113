package com.belmetra.apps.cherry.module.vod.view;

import com.belmetra.apps.cherry.binding.VodInfoBinding;
import com.belmetra.apps.cherry.module.vod.viewmodel.VodInfoViewModel;
import com.belmetra.lib.commons.cherry.api.entiy.Vod;

public class VodInfoDialog extends VodViewFragmentBase<VodInfoViewModel, VodInfoBinding> {
    private final Vod vod;

    public VodInfoDialog(Vod vod) {
        this.vod = vod;
    }

    @Override
    protected void setUp() {
        super.setUp();
        viewModel.setVod(vod);
    }
}
