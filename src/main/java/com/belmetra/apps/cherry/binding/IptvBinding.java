/*
 * Abstract binding for an Iptv layout with two FrameLayouts, a logo ImageView and a SpinKitView
 * loading indicator, plus an IptvViewModel that a subclass binds through setViewModel. The
 * constructor stores the four views by position. The static inflate methods all send one computed
 * layout id to ViewDataBinding.inflateInternal and cast the result. The overloads without a
 * component use DataBindingUtil's default.
 */
package com.belmetra.apps.cherry.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.D;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.ybq.android.spinkit.SpinKitView;
import com.belmetra.apps.cherry.module.iptv.viewmodel.IptvViewModel;

abstract public class IptvBinding extends ViewDataBinding {

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final FrameLayout emptyFrame;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final SpinKitView loadingView;

  /**
   * Bindable and protected; the subclass's implementation of setViewModel writes it.
   */
  @Bindable
  protected IptvViewModel mViewModel;

  /**
   * contentFrame and emptyFrame share a type, so swapping them in a subclass call would compile
   * and silently exchange the two frames.
   */
  protected IptvBinding(Object _bindingComponent, View _root, int _localFieldCount
       ,FrameLayout contentFrame ,FrameLayout emptyFrame ,ImageView logoImage ,SpinKitView loadingView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentFrame = contentFrame;
    this.emptyFrame = emptyFrame;
    this.logoImage = logoImage;
    this.loadingView = loadingView;
  }

  public abstract void setViewModel(@Nullable IptvViewModel ViewModel);

  @Deprecated
  public static IptvBinding inflateWithGroup(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object bindingComponent_) {
    return (IptvBinding) ViewDataBinding.inflateInternal(inflater, D.OoOOOoOOOoOoOoOOo(IptvBinding.class, 1855493463), root, attachToRoot , bindingComponent_);
  }

  @Deprecated
  public static IptvBinding inflateWithComponent(LayoutInflater inflater,
      Object bindingComponent_) {
    // No parent and attachToRoot false, so the view is returned detached.
    return (IptvBinding) ViewDataBinding.inflateInternal(inflater, D.OoOOOoOOOoOoOoOOo(IptvBinding.class, 1855493463), null, false , bindingComponent_);
  }

  public static IptvBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflateWithGroup(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static IptvBinding inflate(LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A literal that is unrelated to the computed id passed to inflateInternal.
   */
  public static int getLayoutId() {
    return 115405618;
  }
}
