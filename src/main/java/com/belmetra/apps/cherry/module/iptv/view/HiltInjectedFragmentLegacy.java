/*
 * Hilt injection for a BaseDialogFragment subclass: the first attach wraps the host context and
 * injects fields once, treating this instance as an IptvEditorRequest. getContext and the layout
 * inflater hand out the wrapped context, so lookups resolve through this fragment's component.
 * generatedComponent goes through one lazily built FragmentComponentManager, guarded by a lock and
 * a volatile field. A second attach to a different activity fails a state check.
 */
package com.belmetra.apps.cherry.module.iptv.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.belmetra.apps.cherry.portal.BaseDialogFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

abstract class HiltInjectedFragmentLegacy extends BaseDialogFragment implements GeneratedComponentManager<Object> {
   /**
    * Null until the first onAttach; getContext returns this field, so it gives null before attach.
    */
   private ContextWrapper contextWrapper;
   private volatile FragmentComponentManager componentManager;
   private final Object componentLock;
   /**
    * Guards injectComponent so the injector call happens at most once, even if attach runs again.
    */
   private boolean injected;

   HiltInjectedFragmentLegacy() {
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

   protected void injectComponent() {
      if (!this.injected) {
         // The component is cast to IptvEditorRequestInjector and this to IptvEditorRequest, which
         // holds only when the runtime class is that subclass.
         this.injected = true;
         ((IptvEditorRequestInjector)this.generatedComponent()).injectIptvEditor((IptvEditorRequest)UnsafeCasts.unsafeCast(this));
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
      // Inflated views get a context wrapped around the inflater, which ties them to this
      // fragment's component.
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

   @Override
   public void onAttach(Activity activity) {
      boolean sameActivity = true;
      super.onAttach(activity);
      ContextWrapper wrapper = this.contextWrapper;
      if (wrapper != null && FragmentComponentManager.findActivity(wrapper) != activity) {
         sameActivity = false;
      }

      // Throws IllegalStateException when the instance is reattached to a new activity; the first
      // attach always passes because the wrapper is still null.
      Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initContextWrapper();
   }
}
