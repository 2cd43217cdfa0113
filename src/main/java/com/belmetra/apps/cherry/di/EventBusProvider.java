package com.belmetra.apps.cherry.di;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class EventBusProvider implements Provider {
  public static EventBus provideEventBus() {
    return Preconditions.checkNotNullFromProvides(AppModule.createEventBus());
  }
}
