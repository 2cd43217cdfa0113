/*
 * An abstract binding for a player-controls layout that exposes four icons, a container, a
 * progress frame and two text views as public final fields. A subclass constructor supplies the
 * views, and static factories inflate the layout. All inflate overloads reach
 * inflateWithGroupAndComponent, which hands a layout reference from D.OoOOOoOOOoOoOoOOo to
 * inflateInternal and casts the result. Overloads without a component use DataBindingUtil's
 * default component.
 */
package com.belmetra.apps.cherry.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.D;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class PlayerControlsBinding extends ViewDataBinding {
  public final AppCompatImageView iconFirst;

  public final AppCompatImageView iconFourth;

  public final AppCompatImageView iconSecond;

  public final AppCompatImageView iconThird;

  public final LinearLayout container;

  public final FrameLayout progressFrame;

  public final TextView subtitleText;

  public final TextView titleText;

  /**
   * The arguments follow the subclass's binding order, which differs from the field declaration
   * order. Each value is stored in the field of the same name, so callers must pass them by
   * position.
   */
  protected PlayerControlsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, AppCompatImageView iconFirst, AppCompatImageView iconSecond,
      AppCompatImageView iconThird, FrameLayout progressFrame, AppCompatImageView iconFourth,
      TextView titleText, TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.iconFirst = iconFirst;
    this.iconSecond = iconSecond;
    this.iconThird = iconThird;
    this.progressFrame = progressFrame;
    this.iconFourth = iconFourth;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  public static PlayerControlsBinding inflate(LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PlayerControlsBinding inflateWithComponent(LayoutInflater inflater,
      Object component) {
    // A null parent with attachToParent false leaves the root detached and ignores any parent
    // layout params.
    return inflateWithGroupAndComponent(inflater, null, false, component);
  }

  public static PlayerControlsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    return inflateWithGroupAndComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PlayerControlsBinding inflateWithGroupAndComponent(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent,
      Object component) {
    // The result is cast to this type, so an inflated layout whose binding is not a subclass
    // throws ClassCastException.
    return (PlayerControlsBinding)inflateInternal(inflater, D.OoOOOoOOOoOoOoOOo(PlayerControlsBinding.class, -105531446), parent, attachToParent, component);
  }

  public static int getLayoutId() {
    // A fixed value that the inflate path does not read; inflation resolves the layout through D.
    return -2076430509;
  }
}
