package com.belmetra.lib.commons.webapi.httpclient.okhttp;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class DefaultOkHttpClientCreator {
    public static OkHttpClient.Builder create() {
        return new OkHttpClient.Builder()
                .dns(new DefaultDnsOverHttpsDns())
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS);
    }
}
