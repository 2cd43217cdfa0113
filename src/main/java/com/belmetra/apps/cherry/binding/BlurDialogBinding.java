/*
 * Holds direct references to the views of a dialog layout with a blur view and two button and text
 * pairs, and builds instances by inflating that layout. The two public inflate overloads fill in
 * DataBindingUtil.getDefaultComponent() and hand off to the deprecated overloads. Those call
 * ViewDataBinding.inflateInternal with the layout value from D.
 */
package com.belmetra.apps.cherry.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.D;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import eightbitlab.com.blurview.BlurView;

public abstract class BlurDialogBinding extends ViewDataBinding {
  public final BlurView blurView;

  public final Button leftButton;

  public final TextView leftText;

  public final Button rightButton;

  public final TextView rightText;

  /**
   * Called by a concrete subclass with views it has already located. Each reference is assigned
   * once here, and because the fields are final they cannot be pointed at other views later.
   */
  protected BlurDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BlurView blurView, Button leftButton, TextView leftText, Button rightButton,
      TextView rightText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.blurView = blurView;
    this.leftButton = leftButton;
    this.leftText = leftText;
    this.rightButton = rightButton;
    this.rightText = rightText;
  }

  public static BlurDialogBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static BlurDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BlurDialogBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<BlurDialogBinding>inflateInternal(inflater, D.OoOOOoOOOoOoOoOOo(BlurDialogBinding.class, 1467275635), root, attachToRoot, component);
  }

  @Deprecated
  public static BlurDialogBinding inflate(LayoutInflater inflater,
      Object component) {
    // Passes a null parent and false for attach, so the returned root view has no parent and the
    // caller must add it to a view hierarchy itself.
    return ViewDataBinding.<BlurDialogBinding>inflateInternal(inflater, D.OoOOOoOOOoOoOoOOo(BlurDialogBinding.class, 1467275635), null, false, component);
  }

  public static int bindingKey() {
    return 503623649;
  }
}
