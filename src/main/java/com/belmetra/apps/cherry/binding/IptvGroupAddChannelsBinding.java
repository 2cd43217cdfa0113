/*
 * Binding base for a layout with a FrameLayout, two divider views, three buttons and two
 * UIRecyclerView lists, plus a protected IptvGroupAddChannelsViewModel field for subclasses. Every
 * view arrives through the constructor and is kept in a final public field, so callers read views
 * directly instead of searching the view tree. The inflate overloads use the default binding
 * component and forward to inflateDeprecated, which calls inflateInternal with the value of a D
 * call as the layout id.
 */
package com.belmetra.apps.cherry.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.databinding.D;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belmetra.apps.cherry.module.iptv.viewmodel.IptvGroupAddChannelsViewModel;
import com.belmetra.lib.ui.recyclerview.UIRecyclerView;

public abstract class IptvGroupAddChannelsBinding extends ViewDataBinding {
  public final FrameLayout frameLayout;

  public final View headerDivider;

  public final View footerDivider;

  public final Button firstButton;

  public final Button secondButton;

  public final UIRecyclerView channelsList;

  public final UIRecyclerView groupList;

  public final Button addButton;

  protected IptvGroupAddChannelsViewModel viewModel;

  /**
   * Views are stored in the order the subclass supplies them; swapping two arguments of the same
   * type, such as two buttons or the two lists, would still compile but point the fields at the
   * wrong widgets.
   */
  protected IptvGroupAddChannelsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameLayout, View headerDivider, View footerDivider, Button firstButton,
      Button secondButton, UIRecyclerView channelsList, UIRecyclerView groupList, Button addButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameLayout = frameLayout;
    this.headerDivider = headerDivider;
    this.footerDivider = footerDivider;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.channelsList = channelsList;
    this.groupList = groupList;
    this.addButton = addButton;
  }

  public static IptvGroupAddChannelsBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflateDeprecated(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static IptvGroupAddChannelsBinding inflate(LayoutInflater inflater) {
    // Returns an unattached binding whose root has no parent until the caller adds it.
    return inflateDeprecated(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IptvGroupAddChannelsBinding inflateDeprecated(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.inflateInternal(inflater,
        D.OoOOOoOOOoOoOoOOo(IptvGroupAddChannelsBinding.class, 323038942), root, attachToRoot, component);
  }

  @Deprecated
  public static IptvGroupAddChannelsBinding inflateDeprecated(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.inflateInternal(inflater,
        D.OoOOOoOOOoOoOoOOo(IptvGroupAddChannelsBinding.class, 323038942), null, false, component);
  }

  public static int getLayoutId() {
    return -1647860127;
  }
}
