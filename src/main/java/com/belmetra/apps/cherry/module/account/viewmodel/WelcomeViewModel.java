/*
 * Supplies the welcome screen with the device MAC, serial number and version text, all fixed at
 * construction. It also supplies the protocols the settings enable, in the fixed order Stalker,
 * Xtream, PlayList, WebAdd. Selecting an index in that list opens the add screen for a blank
 * account of that protocol.
 */
package com.belmetra.apps.cherry.module.account.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.belmetra.apps.cherry.common.ui.base.BaseViewModel;
import com.belmetra.apps.cherry.settings.SettingKeys;
import com.belmetra.apps.cherry.dvr.ErrorAwareNavigator;
import com.belmetra.lib.commons.cherry.api.AppContext;
import com.belmetra.lib.commons.cherry.api.constants.Protocol;
import com.belmetra.lib.commons.cherry.api.entiy.Account;
import com.belmetra.lib.commons.settings.ISettings;

import java.util.ArrayList;
import java.util.List;

public class WelcomeViewModel extends BaseViewModel {

    private final List<Protocol> protocols;
    private final ISettings settings;
    private final LiveData<String> mac;
    private final LiveData<String> sn;
    private final LiveData<String> version;
    private final ErrorAwareNavigator navigator;

    public WelcomeViewModel(AppContext appContext,
                            ISettings settings,
                            ErrorAwareNavigator navigator
    ) {
        this.settings = settings;
        this.mac = new MutableLiveData<>(appContext.getMacWithPoint());
        this.sn = new MutableLiveData<>(appContext.getSn());
        // The version name followed by the code in parentheses, e.g. name "N" and code 12 give
        // "N(12)".
        this.version = new MutableLiveData<>(appContext.getVersionName()
                + "(" + appContext.getVersionCode() + ")");

        // A protocol whose setting is off is left out entirely, so the list can be empty and later
        // entries shift down.
        protocols = new ArrayList<>();
        if (settings.getBoolean(SettingKeys.SupportStalker)) {
            protocols.add(Protocol.Stalker);
        }
        if (settings.getBoolean(SettingKeys.SupportXtream)) {
            protocols.add(Protocol.Xtream);
        }
        if (settings.getBoolean(SettingKeys.SupportPlayList)) {
            protocols.add(Protocol.PlayList);
        }
        if (settings.getBoolean(SettingKeys.SupportWebAdd)) {
            protocols.add(Protocol.WebAdd);
        }
        this.navigator = navigator;
    }

    public List<Protocol> getProtocols() {
        return protocols;
    }

    public ISettings getSettings() {
        return settings;
    }

    public void onProtocolSelected(int index) {
        // Indexes refer to the filtered list, e.g. with only Xtream and PlayList enabled, 1 picks
        // PlayList, while 2 and any negative index are ignored.
        if (protocols.size() > index && index >= 0) {
            Account account = new Account();
            account.protocol = protocols.get(index);
            navigator.openAddEditAccount(account, true);
        }
    }

    public LiveData<String> getMac() {
        return mac;
    }

    public LiveData<String> getSn() {
        return sn;
    }

    public LiveData<String> getVersion() {
        return version;
    }
}
