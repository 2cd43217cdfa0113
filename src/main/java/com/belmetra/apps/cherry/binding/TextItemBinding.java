/*
 * Wraps a layout with a single TextView, exposed as text, and provides static factories that
 * inflate the layout into a binding through ViewDataBinding.inflateInternal. DataBindingUtil's
 * default component is used unless a component is passed in.
 */
package com.belmetra.apps.cherry.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.D;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class TextItemBinding extends ViewDataBinding {
  private static final int LAYOUT = -192988584;

  // views for binding
  public final TextView text;

  /**
   * The one view reference is final and is set only here.
   */
  protected TextItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.text = text;
  }

  @Deprecated
  public static TextItemBinding inflateWithComponent(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return (TextItemBinding)ViewDataBinding.<TextItemBinding>inflateInternal(inflater, D.OoOOOoOOOoOoOoOOo(TextItemBinding.class, 1777910627), root, attachToRoot, component);
  }

  @Deprecated
  public static TextItemBinding inflateWithoutParent(LayoutInflater inflater, Object component) {
    // A null parent with attachToRoot false produces a hierarchy that the caller must attach
    // itself.
    return (TextItemBinding)ViewDataBinding.<TextItemBinding>inflateInternal(inflater, D.OoOOOoOOOoOoOoOOo(TextItemBinding.class, 1777910627), null, false, component);
  }

  public static TextItemBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // The default component is fetched on each call and passed through unchanged.
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static TextItemBinding inflate(LayoutInflater inflater) {
    return inflateWithoutParent(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static int getLayoutId() {
    return LAYOUT;
  }
}
