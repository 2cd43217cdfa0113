/*
 * Supplies the StreamRecorder from AppModule.createStreamRecorder, with a null result rejected by
 * Dagger's Preconditions. The config argument is the one made by StreamRecorderConfigProvider.
 */
package com.belmetra.apps.cherry.di;

import android.content.Context;

import com.belmetra.lib.commons.streamRecorder.StreamRecorder;
import com.belmetra.lib.commons.streamRecorder.StreamRecorderConfig;
import com.belmetra.lib.commons.webapi.httpclient.IHttpClient;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StreamRecorderProvider {
  public static StreamRecorder provideStreamRecorder(Context context, IHttpClient httpClient,
      StreamRecorderConfig streamRecorderConfig) {
    return Preconditions.checkNotNullFromProvides(AppModule.createStreamRecorder(context, httpClient, streamRecorderConfig));
  }
}
