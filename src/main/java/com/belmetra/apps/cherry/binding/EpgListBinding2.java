/*
 * Abstract binding for an EpgList layout that carries an EpgListViewModel for a subclass to bind
 * through setViewModel. The static inflate methods all route to ViewDataBinding.inflateInternal
 * with the same layout id and cast the result. The variant without a parent inflates detached, and
 * the convenience overloads supply DataBindingUtil's default component.
 */
package com.belmetra.apps.cherry.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.D;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belmetra.apps.cherry.module.iptv.viewmodel.EpgListViewModel;

abstract public class EpgListBinding2 extends ViewDataBinding {

  /**
   * Bindable and protected; the subclass's setViewModel writes it.
   */
  @Bindable
  protected EpgListViewModel mViewModel;

  protected EpgListBinding2(Object _bindingComponent, View _root, int _localFieldCount
      ) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable EpgListViewModel ViewModel);

  @Deprecated
  public static EpgListBinding2 inflateWithGroup(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object bindingComponent_) {
    return (EpgListBinding2) ViewDataBinding.inflateInternal(inflater, D.OoOOOoOOOoOoOoOOo(EpgListBinding2.class, 99717255), root, attachToRoot , bindingComponent_);
  }

  @Deprecated
  public static EpgListBinding2 inflateWithComponent(LayoutInflater inflater,
      Object bindingComponent_) {
    // No parent and attachToRoot false, so the inflated view comes back unattached.
    return (EpgListBinding2) ViewDataBinding.inflateInternal(inflater, D.OoOOOoOOOoOoOoOOo(EpgListBinding2.class, 99717255), null, false , bindingComponent_);
  }

  public static EpgListBinding2 inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Supplies the default DataBindingComponent, so callers need not pass one.
    return inflateWithGroup(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static EpgListBinding2 inflate(LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Returns a fixed literal; the inflate methods compute their own layout id and never call this.
   */
  public static int getLayoutId() {
    return 1871181809;
  }
}
