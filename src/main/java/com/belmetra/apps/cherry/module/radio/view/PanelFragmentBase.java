/*
 * Base of RadioRequest that connects it to its component. injectIfNeeded, called from both
 * onAttach variants, wraps the host context once and then injects through
 * RadioPanelFragmentInjector. getContext and layout inflaters use that wrapper afterwards, and
 * attaching again to a different activity fails a state check.
 */
package com.belmetra.apps.cherry.module.radio.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.belmetra.apps.cherry.module.iptv.view.IptvEpgRequest;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

abstract class PanelFragmentBase extends IptvEpgRequest {
  /**
   * Null until the first attach, so getContext returns null before then; once set it is never
   * replaced.
   */
  private ContextWrapper componentContext;

  private boolean injected = false;

  private void injectIfNeeded() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Runs only on the first attach, because later calls find the wrapper already set.
      inject();
    }
  }

  @Override
  public Context getContext() {
    return componentContext;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    injectIfNeeded();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Wrapping the inflater means views inflated by this fragment see the component-aware context,
    // not the bare host context.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((RadioPanelFragmentInjector) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent())
      .injectPanelFragment(((RadioRequest) UnsafeCasts.unsafeCast(this)));
    }
  }

  /** Ensures the fragment is not attached again to a different activity. */
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = this.componentContext;
    // The first attach passes because no wrapper exists yet; a later attach passes only if the
    // stored wrapper resolves to this same activity, otherwise the check fails with the message
    // below.
    Preconditions.checkState(
        contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not"
            + " be retained.");
    injectIfNeeded();
  }
}
