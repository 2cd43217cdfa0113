package com.belmetra.apps.cherry.di;

import org.greenrobot.eventbus.EventBus;

public final class EventBusProvider implements f.a.a_2 {
  public static EventBus provideEventBus() {
    return d.b.c_2.c(AppModule.createEventBus());
  }
}
