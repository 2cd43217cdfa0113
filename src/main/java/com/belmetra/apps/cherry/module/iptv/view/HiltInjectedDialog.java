/*
 * Hilt injection for the BaseFragment that IptvChannelPickerRequest extends. On the first attach
 * the host context is wrapped, and the component, cast to HistoryDialogInjector, injects this
 * object's fields. getContext and the layout inflater return wrapped contexts that resolve through
 * this fragment's component. A single FragmentComponentManager, built lazily under a lock, backs
 * generatedComponent. Reattaching to another activity fails a state check.
 */
package com.belmetra.apps.cherry.module.iptv.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.belmetra.apps.cherry.common.ui.BaseFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

abstract class HiltInjectedDialog extends BaseFragment implements GeneratedComponentManager<Object> {
   private ContextWrapper contextWrapper;
   /**
    * Volatile, so the lock-free first read in getComponentManager sees a complete manager.
    */
   private volatile FragmentComponentManager componentManager;
   private final Object componentLock;
   private boolean injected;

   HiltInjectedDialog() {
      super();
      this.componentLock = new Object();
      this.injected = false;
   }

   // Wraps the host context once and injects on the first attach.
   private void initContextWrapper() {
      if (this.contextWrapper == null) {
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
      // Returns null before onAttach, because the wrapper is created there.
      return this.contextWrapper;
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return DefaultViewModelFactories.getFragmentFactory(this);
   }

   public final FragmentComponentManager componentManager() {
      if (this.componentManager == null) {
         synchronized(this.componentLock) {
            if (this.componentManager == null) {
               // Rechecked under the lock, so concurrent first calls create just one manager.
               this.componentManager = this.createComponentManager();
            }
         }
      }

      return this.componentManager;
   }

   @Override
   public void onAttach(Context context) {
      super.onAttach(context);
      this.initContextWrapper();
   }

   @Override
   public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      // Views inflated through this inflater get a context bound to this fragment's component.
      return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
   }

   protected FragmentComponentManager createComponentManager() {
      return new FragmentComponentManager(this);
   }

   protected void injectComponent() {
      if (!this.injected) {
         // The flag is raised before the cast, and the cast to IptvChannelPickerRequest holds only
         // when this instance is one.
         this.injected = true;
         ((HistoryDialogInjector)this.generatedComponent()).injectHistoryDialog((IptvChannelPickerRequest)UnsafeCasts.unsafeCast(this));
      }

   }

   @Override
   public void onAttach(Activity activity) {
      boolean sameActivity = true;
      super.onAttach(activity);
      ContextWrapper wrapper = this.contextWrapper;
      if (wrapper != null && FragmentComponentManager.findActivity(wrapper) != activity) {
         sameActivity = false;
      }

      // Throws IllegalStateException if the instance comes back attached to a different activity
      // from the one its wrapper found.
      Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initContextWrapper();
   }
}
