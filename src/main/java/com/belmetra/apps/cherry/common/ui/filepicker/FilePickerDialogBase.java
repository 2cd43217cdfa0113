/*
 * Base for the file picker dialog that wraps its context and layout inflater when it is attached
 * and injects its dependencies once. The first attach builds contextWrapper from the original
 * context, then casts the object from b() to FilePickerDialogInjector and injects the
 * FilePickerRequest. From then on, getContext returns that wrapper. The component manager behind
 * b() is created lazily and shared across threads.
 */
package com.belmetra.apps.cherry.common.ui.filepicker;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.belmetra.apps.cherry.common.ui.base.BaseBindingFragment;
import com.belmetra.apps.cherry.common.ui.base.BaseViewModel;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

abstract class FilePickerDialogBase<VM extends BaseViewModel, B extends ViewDataBinding>
        extends BaseBindingFragment<VM, B> implements GeneratedComponentManagerHolder {
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this);
  }

  // The component manager.
  private volatile FragmentComponentManager componentManager;
  private ContextWrapper contextWrapper;
  // Whether this has been injected.
  private boolean injected = false;

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Returns null until onAttach has built the wrapper.
    return contextWrapper;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContext();
  }

  /** Initialize the context if it is not initialized. */
  private void initContext() {
    // Both onAttach overloads reach here, and the null check lets only the first one build the
    // wrapper and inject.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      injectDialog();
    }
  }

  /** Inject the fragment instance once. */
  protected void injectDialog() {
    if (!injected) {
      // Set before the inject call, so a later call never injects again.
      injected = true;
      ((FilePickerDialogInjector) generatedComponent())
              .inject((FilePickerRequest) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A previously created context must belong to the same activity.
    ContextWrapper wrapper = contextWrapper;
    // Fails when a wrapper already exists for a different activity, which means the fragment is
    // being attached to a new host.
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    initContext();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle bundle) {
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(bundle), this));
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  private final Object componentLock = new Object();

  public final FragmentComponentManager componentManager() {
    // Double-checked locking: the volatile field makes the unlocked read see a fully built
    // manager, and the lock keeps creation to one instance.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

}
