/*
 * Configures Glide's networking. It builds an OkHttp client from DefaultOkHttpClientCreator with
 * 20-second connect and read timeouts. It then registers an OkHttpUrlLoader.Factory wrapping that
 * client for loading GlideUrl models as InputStreams.
 */
package com.belmetra.apps.cherry.common.util;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;
import com.belmetra.lib.commons.webapi.httpclient.okhttp.DefaultOkHttpClientCreator;

import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

@GlideModule
public class OkHttpAppGlideModule extends AppGlideModule {
    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        // The read timeout limits each wait for data, not the whole download, so a large image
        // that arrives steadily can take longer than 20 seconds.
        final OkHttpClient client = DefaultOkHttpClientCreator.create()
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .build();

        registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(client));
    }
}
