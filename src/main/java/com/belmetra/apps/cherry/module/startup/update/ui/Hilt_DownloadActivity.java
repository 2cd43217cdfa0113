/*
 * Wires Hilt injection into the download activity. The constructor registers a listener that calls
 * injectOnce as soon as the activity has a context. injectOnce casts the component from
 * componentManager to DownloadActivityMembersInjector and injects this activity a single time,
 * guarded by the injected flag. The component manager is created lazily with double-checked
 * locking on a volatile field, so concurrent first calls share one instance. View models get
 * Hilt's default activity factory.
 */
package com.belmetra.apps.cherry.module.startup.update.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

abstract class Hilt_DownloadActivity extends com.belmetra.lib.commons.appupdater.ui.DownloadActivity implements GeneratedComponentManager<Object> {
  /**
   * volatile so that a thread seeing a non-null value also sees the fully built manager, as the
   * double-checked locking in componentManager requires.
   */
  private volatile ActivityComponentManager component;

  private final Object lock = new Object();

  private boolean injected = false;

  Hilt_DownloadActivity() {
    super();
    init();
  }

  private void init() {
    // Inject as soon as the activity has a context
    addOnContextAvailableListener(new OnContextAvailableListener() {
        @Override
        public void onContextAvailable(Context context) {
          injectOnce();
        }
      });
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this);
  }

  /**
   * Returns the {@link ActivityComponentManager}, creating it on first use.
   */
  public final ActivityComponentManager componentManager() {
    if (component == null) {
      synchronized (lock) {
        // The check is repeated inside the lock because another thread may have created the
        // manager while this one waited.
        if (component == null) {
          component = createComponentManager();
        }
      }
    }
    return component;
  }

  /**
   * Creates an instance of {@link ActivityComponentManager} for this activity.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  /**
   * Injects the activity's members, only the first time it is called.
   */
  protected void injectOnce() {
    if (!injected) {
      // The flag is set before injecting, so a second context-available callback will not inject
      // again.
      injected = true;
      ((DownloadActivityMembersInjector) generatedComponent()).inject(((DownloadActivity) UnsafeCasts.unsafeCast(this)));
    }
  }
}
