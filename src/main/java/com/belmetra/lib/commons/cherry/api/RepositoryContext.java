package com.belmetra.lib.commons.cherry.api;

import android.content.Context;

import com.belmetra.lib.commons.webapi.httpclient.IHttpClient;

/** What the repository works with: the app's context, the session state and the HTTP client. */
public class RepositoryContext {
    private final Context context;
    private final AppContext appContext;
    private final IHttpClient httpClient;

    public RepositoryContext(Context context, AppContext appContext, IHttpClient httpClient) {
        this.context = context;
        this.appContext = appContext;
        this.httpClient = httpClient;
    }

    public Context getContext() {
        return context;
    }

    public AppContext getAppContext() {
        return appContext;
    }

    public IHttpClient getHttpClient() {
        return httpClient;
    }
}
