/*
 * Abstract binding for a layout with a UIRecyclerView and an emptyText TextView, and no bound
 * variable. The constructor stores both views by position. The static inflate methods pass one
 * computed layout id to ViewDataBinding.inflateInternal and cast the result, and the short
 * overloads add DataBindingUtil's default component. Showing emptyText or the list is left to
 * whoever holds this binding, since nothing here changes their visibility.
 */
package com.belmetra.apps.cherry.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.D;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belmetra.lib.ui.recyclerview.UIRecyclerView;

abstract public class RecyclerTitleBinding extends ViewDataBinding {

  @NonNull
  public final UIRecyclerView recyclerView;

  @NonNull
  public final TextView emptyText;

  /**
   * The recycler view comes first and the text view second; each is assigned by position.
   */
  protected RecyclerTitleBinding(Object _bindingComponent, View _root, int _localFieldCount
       ,UIRecyclerView recyclerView ,TextView emptyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.emptyText = emptyText;
  }

  @Deprecated
  public static RecyclerTitleBinding inflateWithGroup(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object bindingComponent_) {
    return (RecyclerTitleBinding) ViewDataBinding.inflateInternal(inflater, D.OoOOOoOOOoOoOoOOo(RecyclerTitleBinding.class, -138279741), root, attachToRoot , bindingComponent_);
  }

  @Deprecated
  public static RecyclerTitleBinding inflateWithComponent(LayoutInflater inflater,
      Object bindingComponent_) {
    // Inflates detached, with no parent.
    return (RecyclerTitleBinding) ViewDataBinding.inflateInternal(inflater, D.OoOOOoOOOoOoOoOOo(RecyclerTitleBinding.class, -138279741), null, false , bindingComponent_);
  }

  public static RecyclerTitleBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflateWithGroup(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static RecyclerTitleBinding inflate(LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Returns a literal that is separate from the computed id that inflation uses.
   */
  public static int getLayoutId() {
    return 2109178736;
  }
}
