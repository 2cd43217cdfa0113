/*
 * An abstract binding for a search dialog layout that exposes its views as public final fields,
 * filled once by a subclass constructor. Static factories inflate the layout. Every inflate
 * overload ends in inflateWithGroupAndComponent, which calls inflateInternal with a layout
 * reference from D.OoOOOoOOOoOoOoOOo and casts the result to this type. The single-argument
 * inflate uses the default binding component and no parent.
 */
package com.belmetra.apps.cherry.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.D;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import eightbitlab.com.blurview.BlurView;

public abstract class SearchDialogBinding extends ViewDataBinding {
  public final FrameLayout backgroundFrame;

  public final BlurView blurView;

  public final Button confirmButton;

  public final LinearLayout buttonContainer;

  public final TextView hintText;

  public final AppCompatEditText searchInput;

  public final TextView titleText;

  /**
   * _localFieldCount goes to ViewDataBinding, which sizes its observed-field slots from it. The
   * view references are set only here.
   */
  protected SearchDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout backgroundFrame, BlurView blurView, AppCompatEditText searchInput,
      TextView titleText, LinearLayout buttonContainer, Button confirmButton, TextView hintText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundFrame = backgroundFrame;
    this.blurView = blurView;
    this.searchInput = searchInput;
    this.titleText = titleText;
    this.buttonContainer = buttonContainer;
    this.confirmButton = confirmButton;
    this.hintText = hintText;
  }

  public static SearchDialogBinding inflate(LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchDialogBinding inflateWithComponent(LayoutInflater inflater,
      Object component) {
    // With a null parent and attachToParent false, the root is not attached, and layout params
    // from a parent are not applied to it.
    return inflateWithGroupAndComponent(inflater, null, false, component);
  }

  public static SearchDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // This overload keeps the caller's parent and attach choice but always uses the default
    // component.
    return inflateWithGroupAndComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchDialogBinding inflateWithGroupAndComponent(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent,
      Object component) {
    // The cast only holds if the inflated layout yields a subclass of this type; otherwise it
    // throws ClassCastException.
    return (SearchDialogBinding)inflateInternal(inflater, D.OoOOOoOOOoOoOoOOo(SearchDialogBinding.class, 280961950), parent, attachToParent, component);
  }

  public static int getLayoutId() {
    // This fixed value is not used by the inflate methods, which resolve the layout through D
    // instead.
    return -1689937081;
  }
}
