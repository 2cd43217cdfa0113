/*
 * Wraps a single message TextView from an inflated layout. The inflate overloads differ only in
 * whether the caller supplies a parent and a component, and DataBindingUtil.getDefaultComponent()
 * is used when no component is given.
 */
package com.belmetra.apps.cherry.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.D;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class TitleBinding extends ViewDataBinding {
  public final TextView messageText;

  /**
   * The subclass passes the located TextView, which is stored once in a final field.
   */
  protected TitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView messageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.messageText = messageText;
  }

  public static TitleBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static TitleBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TitleBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<TitleBinding>inflateInternal(inflater, D.OoOOOoOOOoOoOoOOo(TitleBinding.class, 1768835516), root, attachToRoot, component);
  }

  @Deprecated
  public static TitleBinding inflate(LayoutInflater inflater, Object component) {
    // A null parent with attach set to false returns a detached root view, which the caller must
    // add itself.
    return ViewDataBinding.<TitleBinding>inflateInternal(inflater, D.OoOOOoOOOoOoOoOOo(TitleBinding.class, 1768835516), null, false, component);
  }

  public static int bindingKey() {
    return -202063697;
  }
}
