/*
 * Hilt injection for a BaseListAdapter subclass that runs as a fragment. Attaching wraps the host
 * context, and the first wrap injects fields once through the component held by a
 * FragmentComponentManager. getContext and onGetLayoutInflater both hand out wrapped contexts, so
 * views and lookups resolve through this fragment's component. The manager is built lazily under a
 * lock and shared by every generatedComponent call. Attaching again to a different activity fails
 * a state check instead of reusing the old wrapper.
 */
package com.belmetra.apps.cherry.module.iptv.view;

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
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

abstract class HiltInjectedFragment<T, B extends ViewDataBinding> extends BaseListAdapter<T, B> implements GeneratedComponentManager<Object> {
   private ContextWrapper componentContext;
   /**
    * Volatile so the double-checked read in getComponentManager sees a fully built manager from
    * any thread.
    */
   private volatile FragmentComponentManager componentManager;
   private final Object componentLock;
   /**
    * Set before the injector call, so injectComponent does its work at most once per instance.
    */
   private boolean injected;

   HiltInjectedFragment(EpgOffsetResult<T> result) {
      super(result);
      this.componentLock = new Object();
      this.injected = false;
   }

   // Wraps the host context once and injects on the first attach.
   private void initContextWrapper() {
      if (this.componentContext == null) {
         // super.getContext() is the unwrapped host context; until this line runs, the overriding
         // getContext returns null.
         this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
         this.injectComponent();
      }

   }

   @Override
   public final Object generatedComponent() {
      return this.componentManager().generatedComponent();
   }

   @Override
   public Context getContext() {
      return this.componentContext;
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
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
               // Checked again inside the lock, so two threads that both saw null build only one
               // manager.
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
         // The cast assumes that the runtime object is an IptvChannelSelectorRequest and that the
         // component implements IptvChannelSelectorRequestInjector.
         this.injected = true;
         ((IptvChannelSelectorRequestInjector)this.generatedComponent()).inject((IptvChannelSelectorRequest)UnsafeCasts.unsafeCast(this));
      }

   }

   @Override
   public void onAttach(Activity activity) {
      boolean sameActivity = true;
      super.onAttach(activity);
      ContextWrapper wrapper = this.componentContext;
      // On the first attach the wrapper is still null, so the check passes; later attaches must
      // come from the same activity, compared by identity.
      if (wrapper != null && FragmentComponentManager.findActivity(wrapper) != activity) {
         sameActivity = false;
      }

      Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initContextWrapper();
   }
}
