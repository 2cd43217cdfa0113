/*
 * Base binding for an EPG list layout. It exposes the list grid and a no-data view as public
 * fields and keeps an EpgListViewModel for a subclass to bind. Subclasses implement setViewModel;
 * IptvEpgListMainLayoutBinding passes both views up from its bindings array and forwards the model
 * to its included layouts. Callers inflate an instance, then set the view model and a lifecycle
 * owner so LiveData-backed expressions are observed.
 */
package com.belmetra.apps.cherry.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.D;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.leanback.widget.VerticalGridView;

import com.belmetra.apps.cherry.module.iptv.viewmodel.EpgListViewModel;

public abstract class EpgListBinding extends ViewDataBinding {
  public final VerticalGridView epgList;

  /**
   * The subclass drives its visibility from a LiveData<Boolean> read from the view model.
   */
  public final View noDataView;

  protected EpgListViewModel mViewModel;

  protected EpgListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      VerticalGridView epgList, View noDataView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.epgList = epgList;
    this.noDataView = noDataView;
  }

  /**
   * Implementations store the model, mark it dirty and request a rebind. Null is allowed; in
   * IptvEpgListMainLayoutBinding a null model leaves noDataView GONE.
   */
  public abstract void setViewModel(@Nullable EpgListViewModel viewModel);

  @Deprecated
  public static EpgListBinding inflateWithGroup(LayoutInflater inflater, ViewGroup group,
      boolean attachToParent, Object component) {
    return ViewDataBinding.inflateInternal(inflater, D.OoOOOoOOOoOoOoOOo(EpgListBinding.class, 970799501), group, attachToParent, component);
  }

  @Deprecated
  public static EpgListBinding inflateDefault(LayoutInflater inflater, Object component) {
    return ViewDataBinding.inflateInternal(inflater, D.OoOOOoOOOoOoOoOOo(EpgListBinding.class, 970799501), null, false, component);
  }

  public static EpgListBinding inflate(LayoutInflater inflater, ViewGroup group,
      boolean attachToParent) {
    // Same as the four-argument inflateWithGroup, with the default binding component taken from
    // DataBindingUtil.
    return inflateWithGroup(inflater, group, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  public static EpgListBinding inflate(LayoutInflater inflater) {
    return inflateDefault(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static int getBindingCode() {
    return -1000099558;
  }
}
