/*
 * Declares an abstract data-binding base for a progress overlay: left and right image icons, a
 * ProgressBar, and title and subtitle TextViews. It has no view-model field, so nothing here is
 * driven by data. Instances come only from the four static inflate overloads. Each one reaches
 * ViewDataBinding.inflateInternal either directly or through an overload that adds the default
 * component.
 */
package com.belmetra.apps.cherry.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.D;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belmetra.lib.ui.progressbar.ProgressBar;

/**
 * The view fields are final and public, set once in the constructor.
 */
public abstract class ProgressOverlayBinding extends ViewDataBinding {
  public final AppCompatImageView leftIcon;

  public final AppCompatImageView rightIcon;

  public final ProgressBar progressBar;

  public final TextView titleView;

  public final TextView subtitleView;

  protected ProgressOverlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView leftIcon, AppCompatImageView rightIcon, ProgressBar progressBar,
      TextView titleView, TextView subtitleView) {
    // The local field count sizes the base class's observer table.
    super(_bindingComponent, _root, _localFieldCount);
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.progressBar = progressBar;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  @Deprecated
  public static ProgressOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The deprecated form takes an explicit component, which may be null, and casts the inflated
    // binding to this type.
    return (ProgressOverlayBinding) ViewDataBinding.inflateInternal(inflater, D.OoOOOoOOOoOoOoOOo(ProgressOverlayBinding.class, 1489163711), root, attachToRoot, component);
  }

  @Deprecated
  public static ProgressOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return (ProgressOverlayBinding) ViewDataBinding.inflateInternal(inflater, D.OoOOOoOOOoOoOoOOo(ProgressOverlayBinding.class, 1489163711), null, false, component);
  }

  public static ProgressOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component and delegates.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ProgressOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Reaches inflateInternal with a null parent through the component overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  // Constant key of this binding class.
  public static int classKey() {
    return 481735552;
  }
}
