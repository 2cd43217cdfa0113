package com.belmetra.apps.cherry.module.rec.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.belmetra.apps.cherry.common.ui.list.base.BaseListAdapter;
import com.belmetra.apps.cherry.common.ui.list.base.EpgOffsetResult;

import d.a.b.d.c.a_2;
import d.a.b.d.d.f_2;
import d.a.c.c_2;
import d.a.c.d_2;
import d.a.c.e_2;

/** An abstract base for hilt fragments to easy re-using hilt logic. */
abstract class RecListDialogHiltBase<T, B extends ViewDataBinding>
    extends BaseListAdapter<T, B>
    implements c_2 {

  // Lazily created component manager.
  private volatile f_2 componentManager;

  // Guards the lazy creation of the component manager.
  private final Object componentLock = new Object();

  private ContextWrapper componentContext;

  private boolean injected = false;

  RecListDialogHiltBase(EpgOffsetResult<T> offsetResult) {
    super(offsetResult);
  }

  @Override
  public Context getContext() {
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return a_2.b(this);
  }

  protected void injectMembers() {
    if (!injected) {
      injected = true;
      ((RecViewInjector) b())
              .inject(((RecView) e_2.a(this)));
    }
  }

  @Override
  public final Object b() {
    return getComponentManager().b();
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
    d_2.c(
            wrapper == null || f_2.e(wrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

    ensureContext();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    return LayoutInflater.from(f_2.d(super.onGetLayoutInflater(savedInstanceState), this));
  }

  private void ensureContext() {
    if (componentContext == null) {
      componentContext = f_2.c(super.getContext(), this);
      injectMembers();
    }
  }

  public final f_2 getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected f_2 createComponentManager() { return new f_2(this); }

}
