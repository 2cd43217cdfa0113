/*
 * Exposes the icon, title and subtitle views of an inflated layout as final fields and supplies
 * the inflate overloads that create it. Callers that give no component get
 * DataBindingUtil.getDefaultComponent(). Both deprecated overloads pass the layout value from D to
 * ViewDataBinding.inflateInternal, and they differ only in the parent and attach arguments.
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

public abstract class IconTitleSubtitleBinding extends ViewDataBinding {
  public final AppCompatImageView iconImage;

  public final TextView titleText;

  public final TextView subtitleText;

  /**
   * Called by a concrete subclass with the three views already located. Each is stored once in a
   * final field.
   */
  protected IconTitleSubtitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView iconImage, TextView titleText, TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  public static IconTitleSubtitleBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static IconTitleSubtitleBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IconTitleSubtitleBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<IconTitleSubtitleBinding>inflateInternal(inflater, D.OoOOOoOOOoOoOoOOo(IconTitleSubtitleBinding.class, 225735671), root, attachToRoot, component);
  }

  @Deprecated
  public static IconTitleSubtitleBinding inflate(LayoutInflater inflater,
      Object component) {
    // A null parent and false for attach mean the root view comes back without a parent, so adding
    // it to the screen is left to the caller.
    return ViewDataBinding.<IconTitleSubtitleBinding>inflateInternal(inflater, D.OoOOOoOOOoOoOoOOo(IconTitleSubtitleBinding.class, 225735671), null, false, component);
  }

  public static int bindingKey() {
    return 1745163562;
  }
}
