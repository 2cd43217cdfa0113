/*
 * Supplies AppModule's EventBus; Dagger's Preconditions throws if the factory returns null.
 */
package com.belmetra.apps.cherry.di;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class EventBusProvider {
  public static EventBus provideEventBus() {
    return Preconditions.checkNotNullFromProvides(AppModule.createEventBus());
  }
}
