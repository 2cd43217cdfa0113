/*
 * Declares the binding type for the webadd_scan_qr_code_fragment layout and holds the
 * WebAddViewModel that the layout reads. The static bind and inflate methods look up that layout
 * resource and hand it to ViewDataBinding. The shorter overloads pass DataBindingUtil's default
 * component on to the deprecated overloads that take a component explicitly. A concrete subclass
 * supplies setViewModel, which stores the model and schedules a rebind.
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
public abstract class WebaddScanQrCodeFragmentBinding extends ViewDataBinding {

  /**
   * Returned by getViewModel; it stays null until a setViewModel implementation assigns it.
   */
  protected WebAddViewModel mViewModel;

  protected WebaddScanQrCodeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public static WebaddScanQrCodeFragmentBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static WebaddScanQrCodeFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static WebaddScanQrCodeFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and attachToRoot false, so the caller must attach the returned root
   * view itself.
   */
  @NonNull
  @Deprecated
  public static WebaddScanQrCodeFragmentBinding inflate(@NonNull LayoutInflater inflater, Object component) {
    return (WebaddScanQrCodeFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.webadd_scan_qr_code_fragment, null, false, component);
  }

  @NonNull
  @Deprecated
  public static WebaddScanQrCodeFragmentBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot, Object component) {
    return (WebaddScanQrCodeFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.webadd_scan_qr_code_fragment, root, attachToRoot, component);
  }

  /**
   * ViewDataBinding.bind checks the view against this layout id before casting the result to this
   * binding type.
   */
  @Deprecated
  public static WebaddScanQrCodeFragmentBinding bind(View view, Object component) {
    return (WebaddScanQrCodeFragmentBinding)ViewDataBinding.bind(component, view, R.layout.webadd_scan_qr_code_fragment);
  }

  public WebAddViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(WebAddViewModel vm);

}
// @formatter:on
