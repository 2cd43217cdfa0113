package com.belmetra.apps.cherry.module.rec.view;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.belmetra.apps.cherry.common.ui.base.ActivityBase;
import com.belmetra.apps.cherry.common.ui.base.BaseViewModel;

import d.a.b.d.d.a_2;
import d.a.c.c_2;
import d.a.c.e_2;

/** An abstract base for hilt activities to easy re-using hilt logic. */
abstract class RecActivityHiltBase<VM extends BaseViewModel, B extends ViewDataBinding>
    extends ActivityBase<VM, B>
    implements c_2 {

  // Lazily created component manager.
  private volatile a_2 componentManager;

  // Guards the lazy creation of the component manager.
  private final Object componentLock = new Object();

  private boolean injected = false;

  RecActivityHiltBase() {
    super();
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
    return d.a.b.d.c.a_2.a(this);
  }

  protected void injectMembers() {
    if (!injected) {
      injected = true;
      ((RecMainActivityInjector) b())
              .inject((RecMainActivity) e_2.a(this));
    }
  }

  @Override
  public final Object b() {
    return getComponentManager().b();
  }

  public final a_2 getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected a_2 createComponentManager() {
    return new a_2(this);
  }
}
