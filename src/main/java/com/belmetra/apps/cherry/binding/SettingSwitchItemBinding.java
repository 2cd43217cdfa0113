/*
 * Base binding for a settings row: an icon, a title and a SwitchCompat toggle, exposed as public
 * final fields. It holds no model field and declares no abstract setter, so callers can set the
 * views directly after creating the binding through one of the static inflate methods.
 */
package com.belmetra.apps.cherry.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.D;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class SettingSwitchItemBinding extends ViewDataBinding {
  public final AppCompatImageView icon;

  public final TextView title;

  /**
   * Calling setChecked fires any OnCheckedChangeListener already attached, so restore a saved
   * state before attaching a listener if that call should not count as a user change.
   */
  public final SwitchCompat toggle;

  /**
   * The icon, title and toggle are stored in argument order. A subclass must pass them to match
   * the layout.
   */
  protected SettingSwitchItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView icon, TextView title, SwitchCompat toggle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.title = title;
    this.toggle = toggle;
  }

  @Deprecated
  public static SettingSwitchItemBinding inflateWithGroup(LayoutInflater inflater, ViewGroup group,
      boolean attachToParent, Object component) {
    return ViewDataBinding.inflateInternal(inflater, D.OoOOOoOOOoOoOoOOo(SettingSwitchItemBinding.class, 1730142252), group, attachToParent, component);
  }

  @Deprecated
  public static SettingSwitchItemBinding inflateDefault(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.inflateInternal(inflater, D.OoOOOoOOOoOoOoOOo(SettingSwitchItemBinding.class, 1730142252), null, false, component);
  }

  public static SettingSwitchItemBinding inflate(LayoutInflater inflater, ViewGroup group,
      boolean attachToParent) {
    // Delegates with the default component; when attachToParent is true, inflation also adds the
    // view to group.
    return inflateWithGroup(inflater, group, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  public static SettingSwitchItemBinding inflate(LayoutInflater inflater) {
    return inflateDefault(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static int getBindingCode() {
    return -240756983;
  }
}
