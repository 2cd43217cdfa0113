/*
 * Binding base exposing a FrameLayout and two UIRecyclerView lists, with a protected IptvViewModel
 * that subclasses set through the abstract setViewModel. Both inflate forms use the default
 * binding component and end in inflateInternal, with the value of a D call as the layout id.
 */
package com.belmetra.apps.cherry.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.D;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belmetra.apps.cherry.module.iptv.viewmodel.IptvViewModel;
import com.belmetra.lib.ui.recyclerview.UIRecyclerView;

public abstract class IptvBinding2 extends ViewDataBinding {
  public final FrameLayout frameLayout;

  public final UIRecyclerView primaryList;

  public final UIRecyclerView secondaryList;

  protected IptvViewModel viewModel;

  protected IptvBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameLayout, UIRecyclerView primaryList, UIRecyclerView secondaryList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameLayout = frameLayout;
    this.primaryList = primaryList;
    this.secondaryList = secondaryList;
  }

  public static IptvBinding2 inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflateDeprecated(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Parent is null and attachToRoot is false, so the caller must add the returned root view to a
   * container.
   */
  public static IptvBinding2 inflate(LayoutInflater inflater) {
    return inflateDeprecated(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IptvBinding2 inflateDeprecated(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.inflateInternal(inflater, D.OoOOOoOOOoOoOoOOo(IptvBinding2.class, 1095592866),
        root, attachToRoot, component);
  }

  @Deprecated
  public static IptvBinding2 inflateDeprecated(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.inflateInternal(inflater, D.OoOOOoOOOoOoOoOOo(IptvBinding2.class, 1095592866),
        null, false, component);
  }

  /**
   * Returns a fixed integer; the inflate methods here do not read it.
   */
  public static int getLayoutId() {
    return 875306218;
  }

  /**
   * Abstract, so each subclass decides how the view model is stored and rebound; callers go
   * through this method because the field is protected.
   */
  public abstract void setViewModel(IptvViewModel viewModel);
}
