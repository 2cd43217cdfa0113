/*
 * Adds Hilt wiring to a BaseListAdapter subclass that the library calls treat as a fragment. On
 * the first attach, ensureContext wraps the host context in a fragment-bound ContextWrapper, which
 * getContext then returns. It then casts the generated component to RecActionListener once and
 * calls onAction with this instance as a RecView. The inflater is rebuilt over a similar wrapper,
 * and the component manager is created lazily under a lock.
 */
package com.belmetra.apps.cherry.module.rec.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.belmetra.apps.cherry.common.ui.option.BaseListAdapter;
import com.belmetra.apps.cherry.common.ui.option.EpgOffsetResult;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/** An abstract base for hilt fragments to easy re-using hilt logic. */
abstract class RecListDialogHiltBase<T, B extends ViewDataBinding>
    extends BaseListAdapter<T, B>
    implements GeneratedComponentManagerHolder {

  // Lazily created component manager.
  private volatile FragmentComponentManager componentManager;

  // Guards the lazy creation of the component manager.
  private final Object componentLock = new Object();

  /**
   * Null before the first attach, so getContext returns null until then and returns the Hilt
   * wrapper afterwards.
   */
  private ContextWrapper componentContext;

  private boolean injected = false;

  RecListDialogHiltBase(EpgOffsetResult<T> offsetResult) {
    // Passes the offset result to BaseListAdapter; no other state is set here.
    super(offsetResult);
  }

  @Override
  public Context getContext() {
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this);
  }

  protected void injectMembers() {
    if (!injected) {
      // Set before the casts, so onAction runs once; the casts throw ClassCastException unless
      // this is a RecView and the component is a RecActionListener.
      injected = true;
      ((RecActionListener) generatedComponent())
              .onAction(((RecView) UnsafeCasts.unsafeCast(this)));
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);

    ensureContext();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);

    ContextWrapper wrapper = componentContext;
    // A repeat attach must target the activity the stored wrapper was made for, or
    // IllegalStateException is thrown.
    Preconditions.checkState(
            wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

    ensureContext();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    // Inflated views receive a context wrapper tied to this fragment.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
  }

  private void ensureContext() {
    if (componentContext == null) {
      // Takes super.getContext because the overridden getContext returns componentContext, which
      // is null here. Both onAttach overloads can land here, and the null check runs wrapping and
      // onAction once.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      injectMembers();
    }
  }

  public final FragmentComponentManager componentManager() {
    // Double-checked locking with a volatile field builds one manager and skips the lock
    // afterwards.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected FragmentComponentManager createComponentManager() { return new FragmentComponentManager(this); }

}
