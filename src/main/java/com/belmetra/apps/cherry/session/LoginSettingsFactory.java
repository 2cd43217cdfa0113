/*
 * Builds logins through the base LoginFactory. When the result is an AbstractLoginDataHandler, it
 * configures the login with the update mode and period read from settings at creation time; other
 * ILogin types pass through unchanged. Settings are read on each create call, so later changes
 * reach only logins created afterwards.
 */
package com.belmetra.apps.cherry.session;

import androidx.lifecycle.MutableLiveData;

import com.belmetra.apps.cherry.settings.SettingKeys;
import com.belmetra.lib.commons.cherry.api.IRepository;
import com.belmetra.lib.commons.cherry.api.constants.LoginMode;
import com.belmetra.lib.commons.cherry.api.entiy.Account;
import com.belmetra.lib.commons.cherry.api.login.ILogin;
import com.belmetra.lib.commons.cherry.api.login.LoginFactory;
import com.belmetra.lib.commons.cherry.api.login.handler.AbstractLoginDataHandler;
import com.belmetra.lib.commons.settings.ISettings;

public class LoginSettingsFactory extends LoginFactory {

    private final ISettings settings;

    public LoginSettingsFactory(ISettings settings) {
        this.settings = settings;
    }

    @Override
    public ILogin create(Account account, IRepository repository, MutableLiveData<Integer> userState) {
        ILogin login = super.create(account, repository, userState);

        // The instanceof check applies the mode and period only to login types that have these
        // setters and returns the rest untouched.
        if (login instanceof AbstractLoginDataHandler) {
            LoginMode loginMode = LoginMode.of(this.settings.getInt(SettingKeys.LoginUpdateMode));
            long loginUpdatePeriod = this.settings.getLong(SettingKeys.LoginUpdatePeriod);

            ((AbstractLoginDataHandler) login).setLoginMode(loginMode);
            ((AbstractLoginDataHandler) login).setLoginUpdatePeriod(loginUpdatePeriod);
        }
        return login;
    }
}
