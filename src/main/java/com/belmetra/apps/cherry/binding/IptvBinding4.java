/*
 * Binding for a screen with two UIRecyclerView lists, channelList and groupList, and a
 * LinearLayout container, plus a protected IptvViewModel reference. Callers inflate it and then
 * pass a model through the abstract setViewModel, which a concrete subclass implements. Inflation
 * follows the usual path: the default component is used when none is given, then
 * ViewDataBinding.inflateInternal runs with the layout value from D.
 */
package com.belmetra.apps.cherry.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.D;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belmetra.apps.cherry.module.iptv.viewmodel.IptvViewModel;
import com.belmetra.lib.ui.recyclerview.UIRecyclerView;

public abstract class IptvBinding4 extends ViewDataBinding {
  public final UIRecyclerView channelList;

  public final UIRecyclerView groupList;

  public final LinearLayout container;

  /**
   * Nothing in this class assigns this field, so it stays null unless a subclass sets it.
   */
  protected IptvViewModel viewModel;

  /**
   * Each view reference is assigned once here from the subclass's arguments and is final
   * afterwards.
   */
  protected IptvBinding4(Object _bindingComponent, View _root, int _localFieldCount,
      UIRecyclerView channelList, UIRecyclerView groupList, LinearLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.channelList = channelList;
    this.groupList = groupList;
    this.container = container;
  }

  public abstract void setViewModel(IptvViewModel viewModel);

  public static IptvBinding4 inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static IptvBinding4 inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IptvBinding4 inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<IptvBinding4>inflateInternal(inflater, D.OoOOOoOOOoOoOoOOo(IptvBinding4.class, 560874684), root, attachToRoot, component);
  }

  @Deprecated
  public static IptvBinding4 inflate(LayoutInflater inflater, Object component) {
    // Inflates with no parent and without attaching, so the caller must place the returned root
    // view in a hierarchy.
    return ViewDataBinding.<IptvBinding4>inflateInternal(inflater, D.OoOOOoOOOoOoOoOOo(IptvBinding4.class, 560874684), null, false, component);
  }

  public static int bindingKey() {
    return -1410024372;
  }
}
