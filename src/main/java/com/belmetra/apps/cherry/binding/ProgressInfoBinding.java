/*
 * Holds typed references to the five views of a progress-info layout and provides static factories
 * that inflate that layout into a binding. The views are a container, an icon, a progress bar, and
 * title and subtitle texts. The two non-deprecated inflate methods supply DataBindingUtil's
 * default component and delegate to the deprecated ones. Those call
 * ViewDataBinding.inflateInternal and cast its result to this type.
 */
package com.belmetra.apps.cherry.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.D;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belmetra.lib.ui.progressbar.ProgressBar;

public abstract class ProgressInfoBinding extends ViewDataBinding {
  private static final int LAYOUT = 1182065177;

  // views for binding
  public final LinearLayout container;

  public final AppCompatImageView icon;

  public final ProgressBar progressBar;

  public final TextView subtitleText;

  public final TextView titleText;

  /**
   * _localFieldCount tells ViewDataBinding how many observable slots to reserve. Each view is
   * stored once in a final field.
   */
  protected ProgressInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, AppCompatImageView icon, ProgressBar progressBar,
      TextView subtitleText, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.icon = icon;
    this.progressBar = progressBar;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Deprecated
  public static ProgressInfoBinding inflateWithComponent(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // The second argument is the layout resource that inflateInternal inflates. root becomes the
    // parent only when attachToRoot is true.
    return (ProgressInfoBinding)ViewDataBinding.<ProgressInfoBinding>inflateInternal(inflater, D.OoOOOoOOOoOoOoOOo(ProgressInfoBinding.class, 788834092), root, attachToRoot, component);
  }

  @Deprecated
  public static ProgressInfoBinding inflateWithoutParent(LayoutInflater inflater,
      Object component) {
    return (ProgressInfoBinding)ViewDataBinding.<ProgressInfoBinding>inflateInternal(inflater, D.OoOOOoOOOoOoOoOOo(ProgressInfoBinding.class, 788834092), null, false, component);
  }

  public static ProgressInfoBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Convenience overload for callers that use no custom binding component.
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ProgressInfoBinding inflate(LayoutInflater inflater) {
    return inflateWithoutParent(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static int getLayoutId() {
    return LAYOUT;
  }
}
