/*
 * Abstract binding for the webadd_on_web_fragment layout, holding the WebAddViewModel that its
 * subclass renders. Each static factory ends in ViewDataBinding.inflateInternal or bind with that
 * layout id and casts the result to this type. The overloads without a component pass
 * DataBindingUtil's default one. Callers then hand the model over through setViewModel.
 */
package com.belmetra.lib.commons.mga.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belmetra.lib.commons.mga.ui.R;
import com.belmetra.lib.commons.mga.webadd.WebAddViewModel;

// @formatter:off
public abstract class WebaddOnWebFragmentBinding extends ViewDataBinding {

  /**
   * Null until setViewModel stores a model; getViewModel returns it as it is.
   */
  protected WebAddViewModel mViewModel;

  protected WebaddOnWebFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public static WebaddOnWebFragmentBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes root and attachToRoot unchanged to the four-argument overload, together with the
   * default component.
   */
  public static WebaddOnWebFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent: the overload it calls passes a null root and attachToRoot false.
   */
  public static WebaddOnWebFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WebaddOnWebFragmentBinding inflate(@NonNull LayoutInflater inflater, Object component) {
    return (WebaddOnWebFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.webadd_on_web_fragment, null, false, component);
  }

  @NonNull
  @Deprecated
  public static WebaddOnWebFragmentBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot, Object component) {
    return (WebaddOnWebFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.webadd_on_web_fragment, root, attachToRoot, component);
  }

  @Deprecated
  public static WebaddOnWebFragmentBinding bind(View view, Object component) {
    // The layout id decides which binding is created, so the view must come from
    // webadd_on_web_fragment for the cast to hold.
    return (WebaddOnWebFragmentBinding)ViewDataBinding.bind(component, view, R.layout.webadd_on_web_fragment);
  }

  public WebAddViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * The subclass stores the model, sets its dirty bit and requests a rebind.
   */
  public abstract void setViewModel(WebAddViewModel vm);

}
// @formatter:on
