/*
 * Holds typed references to a connect-account layout's two frame containers and its number
 * progress bar, plus a protected view-model slot that subclasses use. The public inflate overloads
 * take the default binding component from DataBindingUtil. They then delegate to the deprecated
 * component-taking variants, so every path ends in the same inflateInternal call with the same
 * layout argument.
 */
package com.belmetra.apps.cherry.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.D;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.belmetra.apps.cherry.module.account.viewmodel.ConnectAccountViewModel;

public abstract class ConnectAccountBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout bottomContainer;

  @NonNull
  public final NumberProgressBar progressBar;

  @NonNull
  public final FrameLayout topContainer;

  /**
   * Nothing in this class assigns the view model; only subclasses read or set it.
   */
  protected ConnectAccountViewModel viewModel;

  /**
   * The view arguments come in the order bottom, top, progress bar, which differs from the field
   * declaration order, so subclasses must pass them in this order.
   */
  protected ConnectAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout bottomContainer, FrameLayout topContainer, NumberProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomContainer = bottomContainer;
    this.topContainer = topContainer;
    this.progressBar = progressBar;
  }

  @Deprecated
  @NonNull
  public static ConnectAccountBinding inflateWithGroup(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot true, the inflated view is added to root; otherwise
    // root only supplies layout parameters.
    return ViewDataBinding.<ConnectAccountBinding>inflateInternal(inflater, D.OoOOOoOOOoOoOoOOo(ConnectAccountBinding.class, -27822101), root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ConnectAccountBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns an unattached root view that the caller must
    // add to a hierarchy itself.
    return ViewDataBinding.<ConnectAccountBinding>inflateInternal(inflater, D.OoOOOoOOOoOoOoOOo(ConnectAccountBinding.class, -27822101), null, false, component);
  }

  @NonNull
  public static ConnectAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateWithGroup(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ConnectAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static int getLayoutId() {
    return 1998721108;
  }
}
