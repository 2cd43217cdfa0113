/*
 * Abstract binding for a layout with one AppCompatImageView and an EpgPlayerViewModel field. The
 * constructor stores the image view that it is given. The static inflate methods route to
 * ViewDataBinding.inflateInternal with one layout id and cast the result, and the short overloads
 * add the default DataBindingComponent. Unlike the other view-model holders here, it declares no
 * abstract setViewModel, so nothing in this type writes viewModel.
 */
package com.belmetra.apps.cherry.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.D;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belmetra.apps.cherry.module.iptv.viewmodel.EpgPlayerViewModel;

abstract public class EpgPlayerBinding extends ViewDataBinding {

  /**
   * Final and non-null once constructed; it is assigned from the constructor argument.
   */
  @NonNull
  public final AppCompatImageView imageView;

  @Bindable
  protected EpgPlayerViewModel viewModel;

  protected EpgPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount
       ,AppCompatImageView imageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
  }

  @Deprecated
  public static EpgPlayerBinding inflateWithGroup(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object bindingComponent_) {
    return (EpgPlayerBinding) ViewDataBinding.inflateInternal(inflater, D.OoOOOoOOOoOoOoOOo(EpgPlayerBinding.class, 815407100), root, attachToRoot , bindingComponent_);
  }

  @Deprecated
  public static EpgPlayerBinding inflateWithComponent(LayoutInflater inflater,
      Object bindingComponent_) {
    // With no parent and attachToRoot false, the result is detached.
    return (EpgPlayerBinding) ViewDataBinding.inflateInternal(inflater, D.OoOOOoOOOoOoOoOOo(EpgPlayerBinding.class, 815407100), null, false , bindingComponent_);
  }

  public static EpgPlayerBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflateWithGroup(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static EpgPlayerBinding inflate(LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Returns a literal; the inflate paths compute their layout id separately.
   */
  public static int getLayoutId() {
    return 1155491932;
  }
}
