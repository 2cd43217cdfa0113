/*
 * Holds typed references to the eight views of an EPG list item and provides static factories that
 * inflate the layout into a binding. The views are a progress bar, three indicator images, a logo,
 * a number and two texts. The inflate overloads without a component argument pass
 * DataBindingUtil's default component to the deprecated variants. Those variants call
 * ViewDataBinding.inflateInternal with the layout value and cast the result.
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

import com.belmetra.lib.ui.progressbar.ProgressBar;

public abstract class EpgItemBinding extends ViewDataBinding {
  private static final int LAYOUT = 1030189575;

  public final ProgressBar epgProgressBar;

  public final AppCompatImageView isDvr;

  public final AppCompatImageView isFav;

  public final AppCompatImageView isLock;

  public final AppCompatImageView logo;

  public final TextView number;

  public final TextView subtitle;

  public final TextView title;

  /**
   * Arguments are assigned to fields by name, so callers pass title before subtitle even though
   * the fields are declared in the opposite order.
   */
  protected EpgItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar epgProgressBar, AppCompatImageView isDvr, AppCompatImageView isFav,
      AppCompatImageView isLock, AppCompatImageView logo, TextView number, TextView title,
      TextView subtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.epgProgressBar = epgProgressBar;
    this.isDvr = isDvr;
    this.isFav = isFav;
    this.isLock = isLock;
    this.logo = logo;
    this.number = number;
    this.title = title;
    this.subtitle = subtitle;
  }

  @Deprecated
  public static EpgItemBinding inflateWithComponent(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // The second argument is the layout that inflateInternal inflates. When attachToRoot is false,
    // root only supplies layout parameters.
    return (EpgItemBinding)ViewDataBinding.<EpgItemBinding>inflateInternal(inflater, D.OoOOOoOOOoOoOoOOo(EpgItemBinding.class, 940709479), root, attachToRoot, component);
  }

  @Deprecated
  public static EpgItemBinding inflateWithoutParent(LayoutInflater inflater, Object component) {
    // A null parent with attachToRoot false yields a detached hierarchy that the caller must add
    // to a parent itself.
    return (EpgItemBinding)ViewDataBinding.<EpgItemBinding>inflateInternal(inflater, D.OoOOOoOOOoOoOoOOo(EpgItemBinding.class, 940709479), null, false, component);
  }

  public static EpgItemBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static EpgItemBinding inflate(LayoutInflater inflater) {
    return inflateWithoutParent(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static int getLayoutId() {
    return LAYOUT;
  }
}
