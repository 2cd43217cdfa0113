/*
 * Base of RadioActivity that runs member injection exactly once. The constructor registers a
 * context-available listener, and when the activity gets its context the listener calls inject,
 * which hands the activity to its component through RadioActivityInjector.
 */
package com.belmetra.apps.cherry.module.radio.view;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.belmetra.apps.cherry.module.iptv.view.IptvActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

abstract class RadioBaseActivity extends IptvActivity {
  /**
   * Set on the first inject call, so any later call returns without injecting again.
   */
  private boolean injected = false;

  /**
   * Creates a new instance of the Hilt-injected Activity RadioActivity. Adds a listener that
   * injects Hilt members once a context is available.
   */
  RadioBaseActivity() {
    init();
  }

  private void init() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((RadioActivityInjector) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent())
      .injectActivity(((RadioActivity) UnsafeCasts.unsafeCast(this)));
    }
  }
}
