package com.belmetra.apps.cherry.module.rec.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.leanback.app.f_2;
import androidx.lifecycle.ViewModelProvider;

import d.a.b.d.c.a_2;
import d.a.c.c_2;
import d.a.c.d_2;
import d.a.c.e_2;

/** An abstract base for hilt fragment to easy re-using hilt logic. */
abstract class RecContentFragmentHiltBase
    extends f_2
    implements c_2 {

  // Lazily created component manager.
  private volatile d.a.b.d.d.f_2 componentManager;

  // Guards the lazy creation of the component manager.
  private final Object componentLock = new Object();

  private ContextWrapper componentContext;

  private boolean injected = false;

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
      ((RecMainContentFragmentInjector) b())
              .inject(((RecMainContentFragment) e_2.a(this)));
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
            wrapper == null || d.a.b.d.d.f_2.e(wrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

    ensureContext();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    return LayoutInflater.from(d.a.b.d.d.f_2.d(super.onGetLayoutInflater(savedInstanceState), this));
  }

  private void ensureContext() {
    if (componentContext == null) {
      componentContext = d.a.b.d.d.f_2.c(super.getContext(), this);
      injectMembers();
    }
  }

  public final d.a.b.d.d.f_2 getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected d.a.b.d.d.f_2 createComponentManager() { return new d.a.b.d.d.f_2(this); }

}
