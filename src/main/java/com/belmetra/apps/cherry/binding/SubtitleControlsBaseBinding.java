/*
 * An abstract binding for a subtitle button row with cancel and confirm buttons inside a
 * LinearLayout. VodOnlineSubtitlesDialogBinding holds one of these as its controls. It calls
 * setViewModel with the same VodSubtitleViewModel it binds, and runs this binding's pending work
 * after its own. Static factories inflate the layout and cast the result to this type.
 */
package com.belmetra.apps.cherry.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.D;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belmetra.apps.cherry.module.vod.viewmodel.VodSubtitleViewModel;

public abstract class SubtitleControlsBaseBinding extends ViewDataBinding {
  public final Button cancelButton;

  public final Button confirmButton;

  public final LinearLayout buttonLayout;

  /**
   * Holds the subtitle view model that a subclass stores from setViewModel; this class never reads
   * it.
   */
  protected VodSubtitleViewModel mViewModel;

  protected SubtitleControlsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button cancelButton, Button confirmButton, LinearLayout buttonLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.buttonLayout = buttonLayout;
  }

  /**
   * The containing dialog binding calls this whenever its subtitle view model is replaced or fully
   * rebound, including with null.
   */
  public abstract void setViewModel(VodSubtitleViewModel viewModel);

  public static SubtitleControlsBaseBinding inflate(LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SubtitleControlsBaseBinding inflateWithComponent(LayoutInflater inflater,
      Object component) {
    // With a null parent and attachToParent false, the root is not attached to any view group.
    return inflateWithGroupAndComponent(inflater, null, false, component);
  }

  public static SubtitleControlsBaseBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    return inflateWithGroupAndComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SubtitleControlsBaseBinding inflateWithGroupAndComponent(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent,
      Object component) {
    // The cast throws ClassCastException if the inflated layout's binding is not a subclass of
    // this type.
    return (SubtitleControlsBaseBinding)inflateInternal(inflater, D.OoOOOoOOOoOoOoOOo(SubtitleControlsBaseBinding.class, 979232736), parent, attachToParent, component);
  }

  public static int getLayoutId() {
    // A fixed value that the inflate methods never read.
    return -991666538;
  }
}
