/*
 * Supplies the StreamRecorderConfig from AppModule.createStreamRecorderConfig, which wraps the
 * navigator in a RecordFileSource. A null result is rejected by Dagger's Preconditions.
 */
package com.belmetra.apps.cherry.di;

import android.content.Context;

import com.belmetra.apps.cherry.dvr.ErrorAwareNavigator;
import com.belmetra.lib.commons.streamRecorder.StreamRecorderConfig;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StreamRecorderConfigProvider {
  public static StreamRecorderConfig provideStreamRecorderConfig(Context context, ErrorAwareNavigator navigator) {
    return Preconditions.checkNotNullFromProvides(AppModule.createStreamRecorderConfig(context, navigator));
  }
}
