/*
 * Binding base exposing an icon, a title TextView, a message TextView and a ProgressBar, each in a
 * final public field filled by the constructor. Inflation uses the default binding component and
 * passes the value of a D call to inflateInternal as the layout id.
 */
package com.belmetra.apps.cherry.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.D;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belmetra.lib.ui.progressbar.ProgressBar;

public abstract class LoadingBinding extends ViewDataBinding {
  public final AppCompatImageView iconView;

  public final TextView titleView;

  public final ProgressBar progressBar;

  public final TextView messageView;

  /**
   * titleView and messageView are both TextViews, so the argument order decides which widget each
   * field refers to.
   */
  protected LoadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView iconView, TextView titleView, ProgressBar progressBar,
      TextView messageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.titleView = titleView;
    this.progressBar = progressBar;
    this.messageView = messageView;
  }

  public static LoadingBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only lends layout parameters and the caller adds the view
    // itself.
    return inflateDeprecated(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static LoadingBinding inflate(LayoutInflater inflater) {
    return inflateDeprecated(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoadingBinding inflateDeprecated(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.inflateInternal(inflater, D.OoOOOoOOOoOoOoOOo(LoadingBinding.class, 901745779),
        root, attachToRoot, component);
  }

  @Deprecated
  public static LoadingBinding inflateDeprecated(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.inflateInternal(inflater, D.OoOOOoOOOoOoOoOOo(LoadingBinding.class, 901745779),
        null, false, component);
  }

  /**
   * Returns a fixed integer; neither inflate path here calls it.
   */
  public static int getLayoutId() {
    return 1069153498;
  }
}
