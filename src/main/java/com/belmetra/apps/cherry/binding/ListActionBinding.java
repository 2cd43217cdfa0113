/*
 * Binding base exposing two buttons and a UIRecyclerView list in final public fields set once by
 * the constructor. Both inflate overloads use the default binding component and end in
 * inflateInternal with the value of a D call as the layout id; no variable field is declared, so
 * the binding carries views only.
 */
package com.belmetra.apps.cherry.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.databinding.D;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belmetra.lib.ui.recyclerview.UIRecyclerView;

public abstract class ListActionBinding extends ViewDataBinding {
  public final Button primaryButton;

  public final Button secondaryButton;

  public final UIRecyclerView listView;

  /**
   * primaryButton and secondaryButton share a type, so only the argument order tells them apart.
   */
  protected ListActionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button primaryButton, Button secondaryButton, UIRecyclerView listView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.listView = listView;
  }

  public static ListActionBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflateDeprecated(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ListActionBinding inflate(LayoutInflater inflater) {
    return inflateDeprecated(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListActionBinding inflateDeprecated(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.inflateInternal(inflater, D.OoOOOoOOOoOoOoOOo(ListActionBinding.class, 1233901000),
        root, attachToRoot, component);
  }

  @Deprecated
  public static ListActionBinding inflateDeprecated(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.inflateInternal(inflater, D.OoOOOoOOOoOoOoOOo(ListActionBinding.class, 1233901000),
        null, false, component);
  }

  /**
   * Returns a fixed integer that the inflate methods in this class do not use.
   */
  public static int getLayoutId() {
    return -736998222;
  }
}
