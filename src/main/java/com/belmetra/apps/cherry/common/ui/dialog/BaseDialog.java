/*
 * Base for DialogFragmentWrapper with the same attach-time setup as the file picker base. The
 * first attach wraps the context, then casts the object from b() to DialogInjector and injects the
 * DialogFragmentWrapper once, and later attaches reuse the wrapper. The layout inflater is built
 * from f_2.d applied to the superclass inflater, and the component manager behind b() is created
 * lazily.
 */
package com.belmetra.apps.cherry.common.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.belmetra.apps.cherry.common.ui.base.BaseDialogFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

abstract class BaseDialog<B extends ViewDataBinding>
        extends BaseDialogFragment<B>
        implements GeneratedComponentManagerHolder {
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
    // Null until the first onAttach.
    return contextWrapper;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContext();
  }

  /** Initialize the context if it is not initialized. */
  private void initContext() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      injectDialog();
    }
  }

  /** Inject the fragment instance once. */
  protected void injectDialog() {
    // The flag keeps injection to one call per instance, even if this protected method is called
    // again.
    if (!injected) {
      injected = true;
      ((DialogInjector) generatedComponent())
              .inject((DialogFragmentWrapper) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A previously created context must belong to the same activity.
    ContextWrapper wrapper = contextWrapper;
    // Rejects a reattach to a different activity once a wrapper exists; a first attach always
    // passes.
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
    // Double-checked locking on the volatile field creates the manager at most once, even with
    // concurrent callers.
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
