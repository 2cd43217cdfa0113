/*
 * Exposes the icon image and the title text of an inflated layout as final fields and supplies the
 * inflate overloads that create it. The overloads without a component use
 * DataBindingUtil.getDefaultComponent(). Every path ends in ViewDataBinding.inflateInternal with
 * the layout value from D.
 */
package com.belmetra.apps.cherry.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.D;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class IconTitleBinding2 extends ViewDataBinding {
  public final AppCompatImageView iconImage;

  public final TextView titleText;

  /**
   * Subclasses pass in the views they have found. Each one is assigned once and cannot be replaced
   * afterwards.
   */
  protected IconTitleBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView iconImage, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.titleText = titleText;
  }

  public static IconTitleBinding2 inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static IconTitleBinding2 inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IconTitleBinding2 inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<IconTitleBinding2>inflateInternal(inflater, D.OoOOOoOOOoOoOoOOo(IconTitleBinding2.class, 1681866094), root, attachToRoot, component);
  }

  @Deprecated
  public static IconTitleBinding2 inflate(LayoutInflater inflater, Object component) {
    // With a null parent and attach set to false, the new root view is returned detached, and the
    // caller must add it to a parent itself.
    return ViewDataBinding.<IconTitleBinding2>inflateInternal(inflater, D.OoOOOoOOOoOoOoOOo(IconTitleBinding2.class, 1681866094), null, false, component);
  }

  public static int bindingKey() {
    return 289032983;
  }
}
