/*
 * Hilt injection for a DialogBase subclass: the first attach wraps the host context and has the
 * component, cast to AddChannelsInjector, inject this object as an IptvGroupSelectorRequest.
 * getContext and the layout inflater return the wrapped context, so lookups go through this
 * fragment's component. A single FragmentComponentManager, created lazily under a lock, backs
 * generatedComponent. Reattaching to a different activity fails a state check.
 */
package com.belmetra.apps.cherry.module.iptv.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.belmetra.apps.cherry.common.ui.base.BaseViewModel;
import com.belmetra.apps.cherry.common.ui.base.DialogBase;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

abstract class HiltInjectedViewModelFragment<VM extends BaseViewModel, B extends ViewDataBinding> extends DialogBase<VM, B> implements GeneratedComponentManager<Object> {
   /**
    * Null until the first attach; getContext returns it, so callers before onAttach get null.
    */
   private ContextWrapper contextWrapper;
   private volatile FragmentComponentManager componentManager;
   private final Object componentLock;
   /**
    * Set before the injector runs, so a second initContextWrapper call or a direct call does not
    * inject again.
    */
   private boolean injected;

   HiltInjectedViewModelFragment() {
      super();
      this.componentLock = new Object();
      this.injected = false;
   }

   // Wraps the host context once and injects on the first attach.
   private void initContextWrapper() {
      if (this.contextWrapper == null) {
         // Wraps super.getContext(), the plain host context, and injects right after, so injected
         // fields are set by the end of the first onAttach.
         this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
         this.injectComponent();
      }

   }

   @Override
   public final Object generatedComponent() {
      return this.componentManager().generatedComponent();
   }

   @Override
   public Context getContext() {
      return this.contextWrapper;
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // Default ViewModels come from Hilt's fragment factory, so ones created without an explicit
      // factory can take injected dependencies.
      return DefaultViewModelFactories.getFragmentFactory(this);
   }

   @Override
   public void onAttach(Context context) {
      super.onAttach(context);
      this.initContextWrapper();
   }

   @Override
   public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
   }

   public final FragmentComponentManager componentManager() {
      if (this.componentManager == null) {
         synchronized(this.componentLock) {
            if (this.componentManager == null) {
               this.componentManager = this.createComponentManager();
            }
         }
      }

      return this.componentManager;
   }

   protected FragmentComponentManager createComponentManager() {
      return new FragmentComponentManager(this);
   }

   protected void injectComponent() {
      if (!this.injected) {
         // AddChannelsInjector.inject takes an IptvGroupSelectorRequest; the cast holds only when
         // this object is one.
         this.injected = true;
         ((AddChannelsInjector)this.generatedComponent()).inject((IptvGroupSelectorRequest)UnsafeCasts.unsafeCast(this));
      }

   }

   @Override
   public void onAttach(Activity activity) {
      boolean sameActivity = true;
      super.onAttach(activity);
      ContextWrapper wrapper = this.contextWrapper;
      // Compared by identity against the activity found behind the existing wrapper.
      if (wrapper != null && FragmentComponentManager.findActivity(wrapper) != activity) {
         sameActivity = false;
      }

      Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initContextWrapper();
   }
}
