/*
 * Specializes the IPTV player activity for radio: it supplies the radio info and category
 * fragments and the RadioViewModel, opens the player menu, and sends the channel list request to
 * the Radio sidebar entry. isRadio returning true tells the shared base code to run in radio mode.
 */
package com.belmetra.apps.cherry.module.radio.view;

import androidx.lifecycle.ViewModelProvider;

import com.belmetra.apps.cherry.common.ui.KeyHandlingFragment;
import com.belmetra.apps.cherry.common.ui.remote.RemoteKey;
import com.belmetra.apps.cherry.module.iptv.view.IptvCategoryFragmentBase;
import com.belmetra.apps.cherry.module.iptv.viewmodel.IptvViewModel;
import com.belmetra.apps.cherry.module.main.viewmodel.SidebarMenuItem;
import com.belmetra.apps.cherry.module.radio.viewmodel.RadioViewModel;

public class RadioActivity extends RadioBaseActivity {
    @Override
    protected KeyHandlingFragment createInfoFragment() {
        return new RadioChannelFragment();
    }

    @Override
    protected IptvCategoryFragmentBase createChannelListFragment() {
        return new RadioCategoryFragment();
    }

    @Override
    protected IptvViewModel createViewModel() {
        // Scoped to this activity, so fragments that ask requireActivity() for RadioViewModel
        // receive this same instance and share its state.
        return new ViewModelProvider(this).get(RadioViewModel.class);
    }

    @Override
    protected void openMenu() {
        playerBinding.openRadio();
    }

    @Override
    protected void showChannelList() {
        playerBinding.openMainScreen(SidebarMenuItem.Radio);
    }

    @Override
    protected void setUp() {
        super.setUp();
        // Radio has no subtitles and no programme guide: those keys are left to the screen.
        keyDispatcher.disableKey(RemoteKey.Subtitle);
        keyDispatcher.disableKey(RemoteKey.Epg);
    }

    protected boolean isRadio() {
        return true;
    }
}
