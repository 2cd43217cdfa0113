/*
 * Stand-in for ExoPlayer's okhttp extension (com.google.android.exoplayer:extension-okhttp, which no
 * registry here serves): OkHttpDataSource.Factory with only the members iptv.player.PlayerBuilder
 * calls. It hands each stream to ExoPlayer's own DefaultHttpDataSource, following redirects across
 * protocols as the builder's client does; the OkHttp client itself is not used.
 */
package com.google.android.exoplayer2.ext.okhttp;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;

import okhttp3.Call;

public class OkHttpDataSource {

    public static final class Factory implements DataSource.Factory {
        private final DefaultHttpDataSource.Factory factory =
                new DefaultHttpDataSource.Factory().setAllowCrossProtocolRedirects(true);

        public Factory(Call.Factory callFactory) {
        }

        public Factory setUserAgent(String userAgent) {
            factory.setUserAgent(userAgent);
            return this;
        }

        @Override
        public DataSource createDataSource() {
            return factory.createDataSource();
        }
    }
}
