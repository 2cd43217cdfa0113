/*
 * Lazily builds one shared OkHttp-backed HTTP client and returns the same instance to every
 * caller; the nested holder class creates the singleton on first access.
 */
package com.belmetra.lib.commons.webapi;

import android.content.Context;

import com.belmetra.lib.commons.webapi.httpclient.IHttpClient;
import com.belmetra.lib.commons.webapi.httpclient.okhttp.DefaultOkHttpClientCreator;
import com.belmetra.lib.commons.webapi.httpclient.okhttp.OkHttpHttpClient;

import okhttp3.OkHttpClient;

public class WebApiManager {
    public static WebApiManager getInstance(){
        return SingletonFactory.instance;
    }

    private static class SingletonFactory{
        private static final WebApiManager instance =  new WebApiManager();
    }

    /**
     * Set once; only the Context from the first successful call is kept, and later contexts are
     * ignored.
     */
    private IHttpClient httpClient;

    public synchronized IHttpClient getHttpClient(Context context) {
        if (httpClient != null) {
            return httpClient;
        }

        final OkHttpClient.Builder builder = DefaultOkHttpClientCreator.create();
        // With no builder, null is returned and the field stays unset, so a later call tries
        // again.
        if (builder == null) {
            return null;
        }
        httpClient = new OkHttpHttpClient(context, builder.build());
        return httpClient;
    }

    private WebApiManager(){}
}
