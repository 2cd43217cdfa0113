/*
 * Factory that gives every auth module it creates the same settings and repository, supplied once
 * at construction. The HTTP client and MGA context are passed per call, and each create call
 * returns a new RemoteAuthModule.
 */
package com.belmetra.apps.cherry.iptv.account;

import com.belmetra.lib.commons.cherry.api.IRepository;
import com.belmetra.lib.commons.mga.IAuthModuleFactory;
import com.belmetra.lib.commons.mga.MgaContext;
import com.belmetra.lib.commons.mga.auth.IAuthModule;
import com.belmetra.lib.commons.settings.ISettings;
import com.belmetra.lib.commons.webapi.httpclient.IHttpClient;

public class AuthModuleFactoryImpl implements IAuthModuleFactory {
    private final ISettings settings;
    private final IRepository repository;

    public AuthModuleFactoryImpl(ISettings settings, IRepository repository) {
        this.settings = settings;
        this.repository = repository;
    }

    @Override
    public IAuthModule create(final IHttpClient httpClient,MgaContext mgaContext) {
        return new RemoteAuthModule(settings, httpClient, repository, mgaContext);
    }
}
