package com.belmetra.apps.cherry.di;

import android.content.Context;

import com.belmetra.lib.commons.streamRecorder.StreamRecorder;
import com.belmetra.lib.commons.streamRecorder.StreamRecorderConfig;
import com.belmetra.lib.commons.webapi.httpclient.IHttpClient;

public final class StreamRecorderProvider implements f.a.a_2 {
  public static StreamRecorder provideStreamRecorder(Context context, IHttpClient httpClient,
      StreamRecorderConfig streamRecorderConfig) {
    return d.b.c_2.c(AppModule.createStreamRecorder(context, httpClient, streamRecorderConfig));
  }
}
