/*
 * An abstract binding for an account connection layout with a root FrameLayout and five TextViews
 * exposed as public final fields. It declares a protected AccountManagerViewModel field but no
 * setter for it. Static factories inflate the layout through inflateInternal and cast the result
 * to this type. The overloads without a component use DataBindingUtil's default component.
 */
package com.belmetra.apps.cherry.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.D;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belmetra.apps.cherry.module.account.viewmodel.AccountManagerViewModel;

public abstract class AccountConnectionBaseBinding extends ViewDataBinding {
  public final TextView actionText;

  public final TextView footerText;

  public final TextView nameText;

  public final TextView phoneText;

  public final FrameLayout rootFrame;

  public final TextView statusText;

  /**
   * Declared for subclasses; nothing in this class assigns or reads it.
   */
  protected AccountManagerViewModel mViewModel;

  /**
   * The arguments follow the subclass's binding order, not the field order, and each is stored in
   * the field of the same name.
   */
  protected AccountConnectionBaseBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout rootFrame, TextView nameText, TextView phoneText,
      TextView statusText, TextView actionText, TextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootFrame = rootFrame;
    this.nameText = nameText;
    this.phoneText = phoneText;
    this.statusText = statusText;
    this.actionText = actionText;
    this.footerText = footerText;
  }

  public static AccountConnectionBaseBinding inflate(LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AccountConnectionBaseBinding inflateWithComponent(LayoutInflater inflater,
      Object component) {
    // A null parent with attachToParent false leaves the root detached and ignores parent layout
    // params.
    return inflateWithGroupAndComponent(inflater, null, false, component);
  }

  public static AccountConnectionBaseBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    return inflateWithGroupAndComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AccountConnectionBaseBinding inflateWithGroupAndComponent(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent,
      Object component) {
    // The result is cast to this type, so the inflated layout must produce a subclass of it.
    return (AccountConnectionBaseBinding)inflateInternal(inflater, D.OoOOOoOOOoOoOoOOo(AccountConnectionBaseBinding.class, 90623160), parent, attachToParent, component);
  }

  public static int getLayoutId() {
    // A fixed value that the inflate path does not use.
    return -1880275833;
  }
}
