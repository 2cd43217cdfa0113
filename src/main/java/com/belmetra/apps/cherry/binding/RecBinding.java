/*
 * An abstract binding for a layout with a root LinearLayout, an empty-state TextView and a
 * FragmentContainerView, all exposed as public final fields. Static factories inflate the layout
 * through inflateInternal and cast the result to this type. The overloads without a component use
 * DataBindingUtil's default component.
 */
package com.belmetra.apps.cherry.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.D;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.belmetra.apps.cherry.module.rec.viewmodel.RecViewModel;

public abstract class RecBinding extends ViewDataBinding {
  public final TextView emptyText;

  public final FragmentContainerView fragmentContainer;

  public final LinearLayout rootLayout;

  /**
   * Declared for subclasses; no setter for it is declared in this class.
   */
  protected RecViewModel mViewModel;

  /**
   * The views are stored once here and the fields are final, so a binding never points at
   * different views.
   */
  protected RecBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootLayout, TextView emptyText, FragmentContainerView fragmentContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.emptyText = emptyText;
    this.fragmentContainer = fragmentContainer;
  }

  public static RecBinding inflate(LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecBinding inflateWithComponent(LayoutInflater inflater,
      Object component) {
    // A null parent with attachToParent false leaves the root detached.
    return inflateWithGroupAndComponent(inflater, null, false, component);
  }

  public static RecBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    return inflateWithGroupAndComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecBinding inflateWithGroupAndComponent(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object component) {
    // The cast assumes the inflated layout's binding is a subclass of this type.
    return (RecBinding)inflateInternal(inflater, D.OoOOOoOOOoOoOoOOo(RecBinding.class, 1371842365), parent, attachToParent, component);
  }

  public static int getLayoutId() {
    // A fixed value that the inflate methods never read.
    return 599056854;
  }
}
