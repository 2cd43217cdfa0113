/*
 * Binding with no view fields, only a protected VodInfoViewModel reference kept for subclasses.
 * Instances are created through inflate overloads that fall back to DataBindingUtil's default
 * component and inflate through ViewDataBinding.inflateInternal with the layout value from D.
 */
package com.belmetra.apps.cherry.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.D;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belmetra.apps.cherry.module.vod.viewmodel.VodInfoViewModel;

public abstract class VodInfoBinding extends ViewDataBinding {
  /**
   * Nothing in this class assigns this field, so it stays null unless a subclass stores a model in
   * it.
   */
  protected VodInfoViewModel viewModel;

  protected VodInfoBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public static VodInfoBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static VodInfoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VodInfoBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<VodInfoBinding>inflateInternal(inflater, D.OoOOOoOOOoOoOoOOo(VodInfoBinding.class, 12068308), root, attachToRoot, component);
  }

  @Deprecated
  public static VodInfoBinding inflate(LayoutInflater inflater,
      Object component) {
    // With no parent and attach set to false, the inflated root view is returned detached, and the
    // caller must attach it to a parent.
    return ViewDataBinding.<VodInfoBinding>inflateInternal(inflater, D.OoOOOoOOOoOoOoOOo(VodInfoBinding.class, 12068308), null, false, component);
  }

  public static int bindingKey() {
    return -1958830963;
  }
}
