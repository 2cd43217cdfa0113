package com.belmetra.apps.cherry.di;

import android.content.Context;

import com.belmetra.apps.cherry.dvr.ErrorAwareNavigator;
import com.belmetra.lib.commons.streamRecorder.StreamRecorderConfig;

public final class StreamRecorderConfigProvider implements f.a.a_2 {
  public static StreamRecorderConfig provideStreamRecorderConfig(Context context, ErrorAwareNavigator navigator) {
    return d.b.c_2.c(AppModule.createStreamRecorderConfig(context, navigator));
  }
}
