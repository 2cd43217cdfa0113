/*
 * Abstract binding for a RecPlayer layout that holds a player FrameLayout, two side LinearLayouts
 * and a nested PlayerControllerBarBinding for its top bar. It also holds a RecPlayerViewModel
 * field. The constructor stores each of these by position. The static inflate methods route one
 * computed layout id through ViewDataBinding.inflateInternal, and the short overloads supply the
 * default DataBindingComponent. No setter for viewModel is declared in this type.
 */
package com.belmetra.apps.cherry.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.D;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belmetra.apps.cherry.module.rec.viewmodel.RecPlayerViewModel;

abstract public class RecPlayerBinding extends ViewDataBinding {

  @NonNull
  public final FrameLayout playerContainer;

  /**
   * A binding object rather than a View, so the views of the top bar are reached through its own
   * fields.
   */
  @NonNull
  public final PlayerControllerBarBinding topBar;

  @NonNull
  public final LinearLayout leftPanel;

  @NonNull
  public final LinearLayout rightPanel;

  @Bindable
  protected RecPlayerViewModel viewModel;

  /**
   * leftPanel and rightPanel have the same type, so a swapped argument order would compile and
   * exchange the two panels.
   */
  protected RecPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount
       ,FrameLayout playerContainer ,PlayerControllerBarBinding topBar
      ,LinearLayout leftPanel ,LinearLayout rightPanel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.playerContainer = playerContainer;
    this.topBar = topBar;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
  }

  @Deprecated
  public static RecPlayerBinding inflateWithGroup(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object bindingComponent_) {
    return (RecPlayerBinding) ViewDataBinding.inflateInternal(inflater, D.OoOOOoOOOoOoOoOOo(RecPlayerBinding.class, 460375069), root, attachToRoot , bindingComponent_);
  }

  @Deprecated
  public static RecPlayerBinding inflateWithComponent(LayoutInflater inflater,
      Object bindingComponent_) {
    // Returns an unattached view because no parent is given.
    return (RecPlayerBinding) ViewDataBinding.inflateInternal(inflater, D.OoOOOoOOOoOoOoOOo(RecPlayerBinding.class, 460375069), null, false , bindingComponent_);
  }

  public static RecPlayerBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflateWithGroup(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static RecPlayerBinding inflate(LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A fixed literal; the inflate methods do not use it.
   */
  public static int getLayoutId() {
    return 1510524151;
  }
}
