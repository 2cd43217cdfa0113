package com.belmetra.lib.commons.cherry.api;

import android.content.Context;

import com.belmetra.lib.commons.cherry.api.login.LoginFactory;
import com.belmetra.lib.commons.cherry.api.repository.CherryDatabase;
import com.belmetra.lib.commons.cherry.api.repository.Repository;
import com.belmetra.lib.commons.cherry.api.watchdog.WatchdogOwner;
import com.belmetra.lib.commons.webapi.httpclient.IHttpClient;

/** Builds the repository; with recording enabled its schedule timer runs. */
public class RepositoryBuilder {
    private AppContext appContext;
    private IHttpClient httpClient;
    private WatchdogOwner watchdogOwner;
    private LoginFactory loginFactory = new LoginFactory();
    private boolean enableRec;

    public void setAppContext(AppContext appContext) {
        this.appContext = appContext;
    }

    public void setHttpClient(IHttpClient httpClient) {
        this.httpClient = httpClient;
    }

    public void setWatchdogOwner(WatchdogOwner watchdogOwner) {
        this.watchdogOwner = watchdogOwner;
    }

    public void setLoginFactory(LoginFactory loginFactory) {
        this.loginFactory = loginFactory;
    }

    public void setEnableRec(boolean enableRec) {
        this.enableRec = enableRec;
    }

    public IRepository build(Context context) {
        return new Repository(context.getApplicationContext(), appContext, httpClient, watchdogOwner, loginFactory,
                enableRec, CherryDatabase.NAME);
    }
}
