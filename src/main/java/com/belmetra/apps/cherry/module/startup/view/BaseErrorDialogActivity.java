package com.belmetra.apps.cherry.module.startup.view;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.belmetra.apps.cherry.common.ui.base.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

abstract class BaseErrorDialogActivity<B extends ViewDataBinding> extends BaseActivity<B> implements GeneratedComponentManagerHolder {
  // Lazily created component manager.
  private volatile ActivityComponentManager componentManager;

  // Guards the creation of the component manager.
  private final Object componentLock = new Object();

  // Makes sure the injection runs only once.
  private boolean injected = false;

  BaseErrorDialogActivity() {
    init();
  }

  private void init() {
    addOnContextAvailableListener(
        new OnContextAvailableListener() {
          @Override
          public void onContextAvailable(Context context) {
            injectOnce();
          }
        });
  }

  /*
   * Return generatedComponent class, which holds the dependencies injected into this activity. */
  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this);
  }

  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates the ComponentManager that is used within this Activity through
   * {@link #componentManager}.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  /**
   * Injects the dependencies of {@link ErrorDialogActivity} through the generated component.
   * */
  protected void injectOnce() {
    if (!injected) {
      injected = true;
      ((ErrorDialogActivityInjector) generatedComponent())
          .injectErrorDialog((ErrorDialogActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
