/*
 * Base binding for a layout that shows one CategoryItem. The protected item field is left for a
 * subclass to bind. The static factories inflate the layout through
 * ViewDataBinding.inflateInternal. The two plain inflate overloads pass
 * DataBindingUtil.getDefaultComponent() to the deprecated variants, which take an explicit binding
 * component.
 */
package com.belmetra.apps.cherry.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.D;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belmetra.apps.cherry.portal.CategoryItem;

public abstract class EditItemBinding extends ViewDataBinding {
  /**
   * Assigned by subclasses such as EditCategoryListItemBinding.setItem and read when they run
   * their bindings; it stays null until set.
   */
  protected CategoryItem mItem;

  protected EditItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @Deprecated
  public static EditItemBinding inflateWithGroup(LayoutInflater inflater, ViewGroup group,
      boolean attachToParent, Object component) {
    return ViewDataBinding.inflateInternal(inflater, D.OoOOOoOOOoOoOoOOo(EditItemBinding.class, 921725379), group, attachToParent, component);
  }

  @Deprecated
  public static EditItemBinding inflateDefault(LayoutInflater inflater, Object component) {
    // With a null parent and attachToParent false, the inflated root comes back detached, so the
    // caller must attach getRoot() itself.
    return ViewDataBinding.inflateInternal(inflater, D.OoOOOoOOOoOoOoOOo(EditItemBinding.class, 921725379), null, false, component);
  }

  public static EditItemBinding inflate(LayoutInflater inflater, ViewGroup group,
      boolean attachToParent) {
    return inflateWithGroup(inflater, group, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  public static EditItemBinding inflate(LayoutInflater inflater) {
    return inflateDefault(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static int getBindingCode() {
    return -1049173651;
  }
}
