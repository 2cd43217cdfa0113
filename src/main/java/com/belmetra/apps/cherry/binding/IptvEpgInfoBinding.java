/*
 * Base binding for an IPTV EPG info layout. It exposes a container layout and a ProgressBar as
 * public fields and holds an IptvViewModel for a subclass to bind. setViewModel is abstract, so
 * the concrete subclass decides which model values reach the views. The static inflate methods
 * create it from the layout with either the default or a given binding component.
 */
package com.belmetra.apps.cherry.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.D;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belmetra.apps.cherry.module.iptv.viewmodel.IptvViewModel;
import com.belmetra.lib.ui.progressbar.ProgressBar;

public abstract class IptvEpgInfoBinding extends ViewDataBinding {
  public final LinearLayout container;

  /**
   * This is com.belmetra.lib.ui.progressbar.ProgressBar, not the android.widget class, so platform
   * ProgressBar methods may not apply.
   */
  public final ProgressBar progressBar;

  protected IptvViewModel viewModel;

  protected IptvEpgInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.progressBar = progressBar;
  }

  /**
   * Accepts null. Nothing in this class reads mViewModel, so the subclass is what turns it into
   * view state.
   */
  public abstract void setViewModel(@Nullable IptvViewModel viewModel);

  @Deprecated
  public static IptvEpgInfoBinding inflateWithGroup(LayoutInflater inflater, ViewGroup group,
      boolean attachToParent, Object component) {
    return ViewDataBinding.inflateInternal(inflater, D.OoOOOoOOOoOoOoOOo(IptvEpgInfoBinding.class, 878858320), group, attachToParent, component);
  }

  @Deprecated
  public static IptvEpgInfoBinding inflateDefault(LayoutInflater inflater, Object component) {
    // With a null parent, the root's layout parameters from XML are not resolved against any
    // container until the caller attaches the view.
    return ViewDataBinding.inflateInternal(inflater, D.OoOOOoOOOoOoOoOOo(IptvEpgInfoBinding.class, 878858320), null, false, component);
  }

  public static IptvEpgInfoBinding inflate(LayoutInflater inflater, ViewGroup group,
      boolean attachToParent) {
    return inflateWithGroup(inflater, group, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  public static IptvEpgInfoBinding inflate(LayoutInflater inflater) {
    return inflateDefault(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static int getBindingCode() {
    return -1092040759;
  }
}
