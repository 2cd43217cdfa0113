/*
 * Adds Hilt member injection and Hilt view-model creation to a player activity by hand. A lazily
 * created component manager supplies the generated component, which is cast to
 * RecPlayerActivityInjector and used once, when the activity's context becomes available, to
 * inject the instance as a RecPlayerActivity. Later calls reuse the same manager.
 */
package com.belmetra.apps.cherry.module.rec.view;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.belmetra.apps.cherry.common.ui.playercontrol.BaseActivity;
import com.belmetra.apps.cherry.common.ui.player.seek.BasePlayerViewModel;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/** An abstract base for hilt activities to easy re-using hilt logic. */
abstract class RecPlayerActivityHiltBase<T extends BasePlayerViewModel, B extends ViewDataBinding>
    extends BaseActivity<T, B>
    implements GeneratedComponentManagerHolder {

  // Lazily created component manager.
  private volatile ActivityComponentManager componentManager;

  // Guards the lazy creation of the component manager.
  private final Object componentLock = new Object();

  private boolean injected = false;

  RecPlayerActivityHiltBase() {
    super();
    // Registered from the constructor, so the listener exists before the activity receives its
    // context.
    init();
  }

  private void init() {
    addOnContextAvailableListener(
            new OnContextAvailableListener() {
              @Override
              public void onContextAvailable(Context context) {
                injectMembers();
              }
            });
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // View models requested from this activity are built through Hilt's factory.
    return DefaultViewModelFactories.getActivityFactory(this);
  }

  protected void injectMembers() {
    if (!injected) {
      // Set before injection, so a repeated callback does nothing; the casts throw
      // ClassCastException unless this is a RecPlayerActivity and the component implements
      // RecPlayerActivityInjector.
      injected = true;
      ((RecPlayerActivityInjector) generatedComponent())
              .inject((RecPlayerActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public final ActivityComponentManager componentManager() {
    // Double-checked locking: the volatile read avoids the lock after creation, and the inner
    // check prevents a second manager when two threads race.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }
}
