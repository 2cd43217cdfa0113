/*
 * Declares an abstract data-binding base for a layout with a FrameLayout, a ScrollView and four
 * UIRecyclerView lists, plus a slot for an AccountManagerViewModel. Callers get an instance only
 * through the static inflate overloads. The two short overloads fill in missing arguments and
 * delegate to the longer ones. Every path ends in ViewDataBinding.inflateInternal, whose result is
 * cast to this type.
 */
package com.belmetra.apps.cherry.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.D;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belmetra.apps.cherry.module.account.viewmodel.AccountManagerViewModel;
import com.belmetra.lib.ui.recyclerview.UIRecyclerView;

/**
 * The view references are final and set once in the constructor, so each field points to the same
 * view for the whole life of the binding.
 */
public abstract class AccountManagerBinding extends ViewDataBinding {
  public final FrameLayout container;

  public final UIRecyclerView accountList;

  public final ScrollView scrollView;

  public final UIRecyclerView deviceList;

  public final UIRecyclerView historyList;

  public final UIRecyclerView favoriteList;

  /**
   * This is protected so that a concrete subclass can store the view model it binds; nothing in
   * this class writes or reads it.
   */
  protected AccountManagerViewModel viewModel;

  protected AccountManagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, UIRecyclerView accountList, ScrollView scrollView,
      UIRecyclerView deviceList, UIRecyclerView historyList, UIRecyclerView favoriteList) {
    // The local field count goes to ViewDataBinding, which sizes its table of observed fields from
    // it before the view fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.accountList = accountList;
    this.scrollView = scrollView;
    this.deviceList = deviceList;
    this.historyList = historyList;
    this.favoriteList = favoriteList;
  }

  @Deprecated
  public static AccountManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast expects inflateInternal to return the binding for this layout; the component
    // argument may be null.
    return (AccountManagerBinding) ViewDataBinding.inflateInternal(inflater, D.OoOOOoOOOoOoOoOOo(AccountManagerBinding.class, 1739669597), root, attachToRoot, component);
  }

  @Deprecated
  public static AccountManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the inflated view is returned detached.
    return (AccountManagerBinding) ViewDataBinding.inflateInternal(inflater, D.OoOOOoOOOoOoOoOOo(AccountManagerBinding.class, 1739669597), null, false, component);
  }

  public static AccountManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This overload is not deprecated: it supplies DataBindingUtil's default component and
    // delegates to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static AccountManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and goes through the two-argument form, so the view has no
    // parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  // Constant key of this binding class.
  public static int classKey() {
    return 231229399;
  }
}
