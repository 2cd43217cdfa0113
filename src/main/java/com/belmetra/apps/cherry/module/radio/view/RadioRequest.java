/*
 * Radio panel fragment that takes RadioViewModel from the activity scope, so it reads and drives
 * the same state as RadioActivity and its other fragments.
 */
package com.belmetra.apps.cherry.module.radio.view;

import androidx.lifecycle.ViewModelProvider;

import com.belmetra.apps.cherry.module.iptv.viewmodel.IptvViewModel;
import com.belmetra.apps.cherry.module.radio.viewmodel.RadioViewModel;

public class RadioRequest extends PanelFragmentBase {
    @Override
    protected IptvViewModel createViewModel() {
        return new ViewModelProvider(requireActivity()).get(RadioViewModel.class);
    }
}
