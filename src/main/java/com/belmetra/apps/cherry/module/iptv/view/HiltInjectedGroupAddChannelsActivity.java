/*
 * Activity base that has Hilt inject it as an IptvGroupAddChannelsActivity once its context is
 * available. The constructor registers the context listener, so the listener is in place before
 * the activity gets its context, and the injected flag limits the injector call to once per
 * instance. generatedComponent and the view model factory both resolve through one
 * ActivityComponentManager, built lazily under a lock.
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

abstract class HiltInjectedGroupAddChannelsActivity<VM extends BaseViewModel, B extends ViewDataBinding> extends ActivityBase<VM, B> implements GeneratedComponentManager<Object> {
   /**
    * Volatile for the double-checked creation in getComponentManager.
    */
   private volatile ActivityComponentManager componentManager;
   private final Object componentLock;
   private boolean injected;

   HiltInjectedGroupAddChannelsActivity() {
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
            // Repeated callbacks do nothing after the first, because injectComponent checks the
            // flag.
            HiltInjectedGroupAddChannelsActivity.this.injectComponent();
         }
      });
   }

   @Override
   public final Object generatedComponent() {
      return this.componentManager().generatedComponent();
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // ViewModels created by default come from Hilt's activity factory, so they can receive
      // injected dependencies.
      return DefaultViewModelFactories.getActivityFactory(this);
   }

   public final ActivityComponentManager componentManager() {
      if (this.componentManager == null) {
         synchronized(this.componentLock) {
            if (this.componentManager == null) {
               // The second null check inside the lock keeps racing threads from building two
               // managers.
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
         this.injected = true;
         ((IptvGroupAddChannelsActivityInjector)this.generatedComponent()).injectIptvGroupAddChannels((IptvGroupAddChannelsActivity)UnsafeCasts.unsafeCast(this));
      }

   }
}
