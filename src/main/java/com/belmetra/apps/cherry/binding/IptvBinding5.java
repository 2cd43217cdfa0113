/*
 * An abstract binding for an IPTV screen layout. It holds three frames and two included bindings
 * (footerView and channelList) as public fields. An IptvViewModel is set through an abstract
 * setter that a subclass implements. Static factories inflate the layout and cast the result to
 * this type; those without a component argument use DataBindingUtil's default component.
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

public abstract class IptvBinding5 extends ViewDataBinding {
  /**
   * An included layout's binding, typed as IptvBinding, rather than a plain view.
   */
  public final IptvBinding footerView;

  public final FrameLayout mainContainer;

  public final FrameLayout overlayContainer;

  /**
   * Another included binding, typed as IptvEpgInfoBinding.
   */
  public final IptvEpgInfoBinding channelList;

  public final FrameLayout sideContainer;

  /**
   * Holds the view model for subclasses; this class never reads it.
   */
  protected IptvViewModel mViewModel;

  protected IptvBinding5(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout mainContainer, IptvEpgInfoBinding channelList, FrameLayout sideContainer,
      FrameLayout overlayContainer, IptvBinding footerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mainContainer = mainContainer;
    this.channelList = channelList;
    this.sideContainer = sideContainer;
    this.overlayContainer = overlayContainer;
    this.footerView = footerView;
  }

  /**
   * Subclasses implement this to store the view model and schedule the views that depend on it.
   */
  public abstract void setViewModel(IptvViewModel viewModel);

  public static IptvBinding5 inflate(LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IptvBinding5 inflateWithComponent(LayoutInflater inflater,
      Object component) {
    // With no parent, the root stays detached and parent layout params are not applied.
    return inflateWithGroupAndComponent(inflater, null, false, component);
  }

  public static IptvBinding5 inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    return inflateWithGroupAndComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IptvBinding5 inflateWithGroupAndComponent(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object component) {
    // The cast only holds if the inflated layout produces a subclass of this type.
    return (IptvBinding5)inflateInternal(inflater, D.OoOOOoOOOoOoOoOOo(IptvBinding5.class, -48856926), parent, attachToParent, component);
  }

  public static int getLayoutId() {
    // A fixed value that the inflate path does not use.
    return -2019756006;
  }
}
