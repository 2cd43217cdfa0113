/*
 * Dialog that shows one Vod. The Vod is passed as a Serializable argument under "vod" and handed
 * to the view model in setUp.
 */
package com.belmetra.apps.cherry.module.vod.view;

import android.os.Bundle;

import com.belmetra.apps.cherry.binding.VodInfoBinding;
import com.belmetra.apps.cherry.module.vod.viewmodel.VodInfoViewModel;
import com.belmetra.lib.commons.cherry.api.entiy.Vod;

public class VodInfoDialog extends VodViewFragmentBase<VodInfoViewModel, VodInfoBinding> {
    private Vod vod;

    public VodInfoDialog() {
    }

    public VodInfoDialog(Vod vod) {
        Bundle args = new Bundle();
        args.putSerializable("vod", vod);
        setArguments(args);
    }

    @Override
    protected void setUp() {
        super.setUp();
        // Read from the arguments on every setUp, so a re-created dialog gets the same Vod back.
        vod = (Vod) requireArguments().getSerializable("vod");
        viewModel.setVod(vod);
    }
}
