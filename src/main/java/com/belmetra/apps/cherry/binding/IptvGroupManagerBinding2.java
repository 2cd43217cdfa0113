/*
 * Abstract data-binding holder for a group-manager layout with a group list, a channel list, left,
 * center, right and empty frames, a button, an add image and a title. The views arrive from a
 * concrete subclass through the protected constructor and are published as public final fields.
 * The static inflate overloads attach the default DataBindingComponent and delegate to
 * ViewDataBinding.inflateInternal. No setViewModel is declared here, so mViewModel is assigned
 * only by subclass or same-package code.
 */
package com.belmetra.apps.cherry.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.D;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belmetra.apps.cherry.module.iptv.viewmodel.IptvGroupManagerViewModel;
import com.belmetra.lib.ui.recyclerview.UIRecyclerView;

public abstract class IptvGroupManagerBinding2
  extends ViewDataBinding
{
  public final Button button;
  public final FrameLayout centerFrame;
  public final UIRecyclerView channelList;
  public final FrameLayout emptyFrame;
  public final UIRecyclerView groupList;
  public final FrameLayout leftFrame;
  public final AppCompatImageView addImage;
  public final FrameLayout rightFrame;
  public final TextView titleText;
  /**
   * Being protected, it is reachable only from subclasses and from classes in this package.
   */
  protected IptvGroupManagerViewModel mViewModel;

  /**
   * Views must come in this parameter order: button, the left, center and right frames, groupList,
   * addImage, emptyFrame, channelList, titleText. Swapping two arguments of the same type still
   * compiles but binds the wrong view to a field.
   */
  protected IptvGroupManagerBinding2(Object object, View view, int localFieldCount, Button button, FrameLayout leftFrame, FrameLayout centerFrame, FrameLayout rightFrame, UIRecyclerView groupList, AppCompatImageView addImage, FrameLayout emptyFrame, UIRecyclerView channelList, TextView titleText) {
    super(object, view, localFieldCount);
    this.button = button;
    this.leftFrame = leftFrame;
    this.centerFrame = centerFrame;
    this.rightFrame = rightFrame;
    this.groupList = groupList;
    this.addImage = addImage;
    this.emptyFrame = emptyFrame;
    this.channelList = channelList;
    this.titleText = titleText;
  }

  @Deprecated
  public static IptvGroupManagerBinding2 inflateWithComponent(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot, Object object)
  {
    return (IptvGroupManagerBinding2)ViewDataBinding.inflateInternal(layoutInflater, D.OoOOOoOOOoOoOoOOo(IptvGroupManagerBinding2.class, 1413158215), viewGroup, attachToRoot, object);
  }

  @Deprecated
  public static IptvGroupManagerBinding2 inflateWithoutGroup(LayoutInflater layoutInflater, Object object)
  {
    return (IptvGroupManagerBinding2)ViewDataBinding.inflateInternal(layoutInflater, D.OoOOOoOOOoOoOoOOo(IptvGroupManagerBinding2.class, 1413158215), null, false, object);
  }

  public static IptvGroupManagerBinding2 inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean)
  {
    return inflateWithComponent(paramLayoutInflater, paramViewGroup, paramBoolean, DataBindingUtil.getDefaultComponent());
  }

  public static IptvGroupManagerBinding2 inflate(LayoutInflater paramLayoutInflater)
  {
    return inflateWithoutGroup(paramLayoutInflater, DataBindingUtil.getDefaultComponent());
  }

  public static int getLayoutId()
  {
    return -557740859;
  }
}
