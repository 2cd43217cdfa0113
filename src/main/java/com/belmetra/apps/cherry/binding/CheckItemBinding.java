/*
 * Holds typed references to the four views of a check-item layout (two check images, a logo and a
 * title) and provides static factories that inflate that layout into a binding. Both inflate
 * overloads pass DataBindingUtil's default component on to the deprecated variants. Those variants
 * hand the layout value and any parent to ViewDataBinding.inflateInternal and cast the result to
 * this type.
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

public abstract class CheckItemBinding extends ViewDataBinding {
  private static final int LAYOUT = -1461836892;

  public final AppCompatImageView checkOff;

  public final AppCompatImageView checkOn;

  public final AppCompatImageView logo;

  public final TextView title;

  /**
   * Subclasses pass in the views found in the inflated hierarchy. The fields are final, so each
   * reference is fixed for the life of the binding.
   */
  protected CheckItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView checkOff, AppCompatImageView checkOn, AppCompatImageView logo,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkOff = checkOff;
    this.checkOn = checkOn;
    this.logo = logo;
    this.title = title;
  }

  @Deprecated
  public static CheckItemBinding inflateWithComponent(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return (CheckItemBinding)ViewDataBinding.<CheckItemBinding>inflateInternal(inflater, D.OoOOOoOOOoOoOoOOo(CheckItemBinding.class, 509062183), root, attachToRoot, component);
  }

  @Deprecated
  public static CheckItemBinding inflateWithoutParent(LayoutInflater inflater, Object component) {
    return (CheckItemBinding)ViewDataBinding.<CheckItemBinding>inflateInternal(inflater, D.OoOOOoOOOoOoOoOOo(CheckItemBinding.class, 509062183), null, false, component);
  }

  /**
   * When attachToRoot is true, the new hierarchy is added to root; when it is false, root only
   * supplies layout parameters.
   */
  public static CheckItemBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static CheckItemBinding inflate(LayoutInflater inflater) {
    return inflateWithoutParent(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static int getLayoutId() {
    return LAYOUT;
  }
}
