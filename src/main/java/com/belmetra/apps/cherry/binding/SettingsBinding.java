/*
 * Holds the settings screen's container and two UIRecyclerView lists, together with a
 * SettingsViewModel variable. It provides static factories that inflate the layout into a binding.
 * inflate supplies DataBindingUtil's default component to the deprecated variants, which call
 * ViewDataBinding.inflateInternal and cast the result.
 */
package com.belmetra.apps.cherry.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.D;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belmetra.apps.cherry.module.main.viewmodel.SettingsViewModel;
import com.belmetra.lib.ui.recyclerview.UIRecyclerView;

public abstract class SettingsBinding extends ViewDataBinding {
  private static final int LAYOUT = -902112919;

  // views for binding
  public final FrameLayout container;

  public final UIRecyclerView firstList;

  public final UIRecyclerView secondList;

  // variables for binding
  protected SettingsViewModel settingsViewModel;

  /**
   * The view model field is not set by this constructor, so it starts as null.
   */
  protected SettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, UIRecyclerView firstList, UIRecyclerView secondList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.firstList = firstList;
    this.secondList = secondList;
  }

  @Deprecated
  public static SettingsBinding inflateWithComponent(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // Returns the binding cast to SettingsBinding; the object's concrete type is determined inside
    // inflateInternal.
    return (SettingsBinding)ViewDataBinding.<SettingsBinding>inflateInternal(inflater, D.OoOOOoOOOoOoOoOOo(SettingsBinding.class, 1068786311), root, attachToRoot, component);
  }

  @Deprecated
  public static SettingsBinding inflateWithoutParent(LayoutInflater inflater, Object component) {
    return (SettingsBinding)ViewDataBinding.<SettingsBinding>inflateInternal(inflater, D.OoOOOoOOOoOoOoOOo(SettingsBinding.class, 1068786311), null, false, component);
  }

  public static SettingsBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Without a parent, the new hierarchy is not attached anywhere, and the caller must place the
   * root view itself.
   */
  public static SettingsBinding inflate(LayoutInflater inflater) {
    return inflateWithoutParent(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static int getLayoutId() {
    return LAYOUT;
  }
}
