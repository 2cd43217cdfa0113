/*
 * Abstract data-binding holder for a channel-list layout that also exposes a frame container, a
 * progress bar, content and footer layouts and an image view as public final fields, plus a
 * protected IptvViewModel slot. A concrete subclass supplies the views through the protected
 * constructor and implements setViewModel. Other code gets an instance through the static inflate
 * overloads, which add the default DataBindingComponent before calling
 * ViewDataBinding.inflateInternal.
 */
package com.belmetra.apps.cherry.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.D;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belmetra.apps.cherry.module.iptv.viewmodel.IptvViewModel;
import com.belmetra.lib.ui.progressbar.ProgressBar;
import com.belmetra.lib.ui.recyclerview.UIRecyclerView;

public abstract class IptvBinding3
  extends ViewDataBinding
{
  public final UIRecyclerView channelList;
  public final LinearLayout contentLayout;
  public final FrameLayout frameContainer;
  public final AppCompatImageView imageView;
  public final LinearLayout footerLayout;
  public final ProgressBar progressBar;
  /**
   * Declared here for subclasses, and nothing in this class reads or writes it.
   */
  protected IptvViewModel mViewModel;


  /**
   * Subclasses must follow this parameter order (channelList, frameContainer, progressBar,
   * contentLayout, imageView, footerLayout), not the field order above, because the two
   * LinearLayout arguments can be swapped without a compile error.
   */
  protected IptvBinding3(Object object, View view, int localFieldCount, UIRecyclerView channelList, FrameLayout frameContainer, ProgressBar progressBar, LinearLayout contentLayout, AppCompatImageView imageView, LinearLayout footerLayout) {
    super(object, view, localFieldCount);
    this.channelList = channelList;
    this.frameContainer = frameContainer;
    this.progressBar = progressBar;
    this.contentLayout = contentLayout;
    this.imageView = imageView;
    this.footerLayout = footerLayout;
  }

  @Deprecated
  public static IptvBinding3 inflateWithComponent(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot, Object object)
  {
    return (IptvBinding3)ViewDataBinding.inflateInternal(layoutInflater, D.OoOOOoOOOoOoOoOOo(IptvBinding3.class, 1294100017), viewGroup, attachToRoot, object);
  }

  @Deprecated
  public static IptvBinding3 inflateWithoutGroup(LayoutInflater layoutInflater, Object object)
  {
    return (IptvBinding3)ViewDataBinding.inflateInternal(layoutInflater, D.OoOOOoOOOoOoOoOOo(IptvBinding3.class, 1294100017), null, false, object);
  }

  public static IptvBinding3 inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean)
  {
    // When paramBoolean is true the new view is added to paramViewGroup; when it is false the
    // group only supplies layout parameters.
    return inflateWithComponent(paramLayoutInflater, paramViewGroup, paramBoolean, DataBindingUtil.getDefaultComponent());
  }

  public static IptvBinding3 inflate(LayoutInflater paramLayoutInflater)
  {
    return inflateWithoutGroup(paramLayoutInflater, DataBindingUtil.getDefaultComponent());
  }

  public static int getLayoutId()
  {
    return 676799036;
  }

  public abstract void setViewModel(IptvViewModel paramIptvViewModel);
}
