/*
 * Hands out OkHttpClient builders preset with 60-second connect and read timeouts and one
 * process-wide DNS-over-HTTPS resolver. The resolver is created lazily on first use, so every
 * client shares its providers, its cache and its preferred-provider index.
 */
package com.belmetra.lib.commons.webapi.httpclient.okhttp;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class DefaultOkHttpClientCreator {
    private static DefaultDnsOverHttpsDns sharedDns;

    private static synchronized DefaultDnsOverHttpsDns sharedDns() {
        if (sharedDns == null) {
            sharedDns = new DefaultDnsOverHttpsDns();
        }
        return sharedDns;
    }

    public static OkHttpClient.Builder create() {
        return new OkHttpClient.Builder()
                .dns(sharedDns())
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS);
    }
}
