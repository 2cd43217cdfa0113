/*
 * Decides whether a stored login must be refreshed, based on the LoginUpdateMode setting.
 */
package com.belmetra.apps.cherry.session;

import com.belmetra.apps.cherry.settings.SettingKeys;
import com.belmetra.lib.commons.cherry.api.AppContext;
import com.belmetra.lib.commons.cherry.api.constants.LoginMode;
import com.belmetra.lib.commons.settings.ISettings;

public class AccessChecker {

    private final ISettings settings;
    private final AppContext appContext;

    public AccessChecker(AppContext appContext, ISettings settings) {
        this.appContext = appContext;
        this.settings = settings;
    }

    /**
     * Reads the mode on every call, so a settings change applies at once. PeriodUpdate refreshes
     * only when more than LoginUpdatePeriod has passed: now 10000, last login 4000 and period 5000
     * give 6000 > 5000, so true. FastLogin refreshes only when beforeLastLoginAt is 0, and any
     * other mode always refreshes.
     */
    public boolean shouldUpdateLogin(long beforeLastLoginAt) {
        boolean doUpdateLogin = true;
        LoginMode loginMode = LoginMode.of(this.settings.getInt(SettingKeys.LoginUpdateMode));


        switch (loginMode) {
            case PeriodUpdate:
                long period = this.settings.getLong(SettingKeys.LoginUpdatePeriod);
                doUpdateLogin = this.appContext.now() - beforeLastLoginAt > period;
                break;
            case FastLogin:
                doUpdateLogin = beforeLastLoginAt == 0;
                break;
            default:
                break;
        }
        return doUpdateLogin;
    }
}
