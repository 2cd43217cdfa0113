/*
 * Activity base that Hilt injects as an IptvGroupManagerActivity as soon as a context is
 * available. Registering the listener in the constructor puts it in place before the activity has
 * a context, and a flag limits injection to one call. The component and the default view model
 * factory both come from a single ActivityComponentManager, created on first use under a lock.
 */
package com.belmetra.apps.cherry.module.iptv.view;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.belmetra.apps.cherry.common.ui.base.ActivityBase;
import com.belmetra.apps.cherry.common.ui.base.BaseViewModel;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

abstract class HiltInjectedGroupManagerActivity<VM extends BaseViewModel, B extends ViewDataBinding> extends ActivityBase<VM, B> implements GeneratedComponentManager<Object> {
   /**
    * Volatile, so a manager published under the lock is seen fully built by later unlocked reads.
    */
   private volatile ActivityComponentManager componentManager;
   private final Object componentLock;
   private boolean injected;

   HiltInjectedGroupManagerActivity() {
      super();
      this.componentLock = new Object();
      this.injected = false;
      this.init();
   }

   // Injects as soon as the activity has a context.
   private void init() {
      this.addOnContextAvailableListener(new OnContextAvailableListener() {
         @Override
         public void onContextAvailable(Context context) {
            // Later callbacks are no-ops, because injectComponent checks the flag first.
            HiltInjectedGroupManagerActivity.this.injectComponent();
         }
      });
   }

   @Override
   public final Object generatedComponent() {
      return this.componentManager().generatedComponent();
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // Default ViewModels come from Hilt's activity factory, so they can take injected
      // dependencies.
      return DefaultViewModelFactories.getActivityFactory(this);
   }

   public final ActivityComponentManager componentManager() {
      if (this.componentManager == null) {
         synchronized(this.componentLock) {
            if (this.componentManager == null) {
               this.componentManager = this.createComponentManager();
            }
         }
      }

      return this.componentManager;
   }

   protected ActivityComponentManager createComponentManager() {
      return new ActivityComponentManager(this);
   }

   protected void injectComponent() {
      if (!this.injected) {
         // The cast to IptvGroupManagerActivity holds only when the runtime object is that
         // subclass.
         this.injected = true;
         ((IptvGroupManagerActivityInjector)this.generatedComponent()).injectIptvGroupManager((IptvGroupManagerActivity)UnsafeCasts.unsafeCast(this));
      }

   }
}
