/*
 * An abstract binding for a settings menu layout made of a single UIRecyclerView. It carries an
 * ISettings object that subclasses receive through setSettings. Static factories inflate the
 * layout and cast the result to this type; those without a component use the default binding
 * component.
 */
package com.belmetra.apps.cherry.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.D;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belmetra.lib.commons.settings.ISettings;
import com.belmetra.lib.ui.recyclerview.UIRecyclerView;

public abstract class SettingsMenuBaseBinding extends ViewDataBinding {
  public final UIRecyclerView list;

  /**
   * Holds the settings object for subclasses; this class only declares it.
   */
  protected ISettings mSettings;

  protected SettingsMenuBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      UIRecyclerView list) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
  }

  /**
   * Subclasses implement this to store the settings and schedule any dependent bindings.
   */
  public abstract void setSettings(ISettings settings);

  public static SettingsMenuBaseBinding inflate(LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SettingsMenuBaseBinding inflateWithComponent(LayoutInflater inflater,
      Object component) {
    // With no parent, the root stays detached and gets no parent layout params.
    return inflateWithGroupAndComponent(inflater, null, false, component);
  }

  public static SettingsMenuBaseBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    return inflateWithGroupAndComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SettingsMenuBaseBinding inflateWithGroupAndComponent(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object component) {
    // The cast only holds if the inflated layout's binding subclasses this type.
    return (SettingsMenuBaseBinding)inflateInternal(inflater, D.OoOOOoOOOoOoOoOOo(SettingsMenuBaseBinding.class, 1133089164), parent, attachToParent, component);
  }

  public static int getLayoutId() {
    // A fixed value that the inflate path does not use.
    return 837810072;
  }
}
