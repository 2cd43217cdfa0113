/*
 * Abstract binding for a subtitle layout that exposes seven views: a check box, a style icon, a
 * clear button, a search field, a controls layout and two text views. It also carries a
 * VodSubtitleViewModel that a subclass binds through setViewModel. The constructor stores each
 * view in argument order. The static inflate methods send one computed layout id to
 * ViewDataBinding.inflateInternal and cast the result, and the short overloads supply the default
 * DataBindingComponent.
 */
package com.belmetra.apps.cherry.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.D;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belmetra.apps.cherry.module.vod.viewmodel.VodSubtitleViewModel;

abstract public class VodSubtitleBinding2 extends ViewDataBinding {

  @NonNull
  public final CheckBox subtitleCheck;

  @NonNull
  public final AppCompatImageView styleIcon;

  @NonNull
  public final Button clearButton;

  @NonNull
  public final AppCompatEditText searchEdit;

  @NonNull
  public final LinearLayout controlsLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  /**
   * Bindable and protected; the subclass's setViewModel implementation writes it.
   */
  @Bindable
  protected VodSubtitleViewModel viewModel;

  /**
   * Each view is assigned by position. titleText and subtitleText share a type, so swapping them
   * in a subclass call would compile and silently exchange the two fields.
   */
  protected VodSubtitleBinding2(Object _bindingComponent, View _root, int _localFieldCount
       ,CheckBox subtitleCheck ,AppCompatImageView styleIcon ,Button clearButton
      ,AppCompatEditText searchEdit ,LinearLayout controlsLayout ,TextView titleText ,TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.subtitleCheck = subtitleCheck;
    this.styleIcon = styleIcon;
    this.clearButton = clearButton;
    this.searchEdit = searchEdit;
    this.controlsLayout = controlsLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  /**
   * Abstract, so each concrete subclass decides which dirty bits a new view model sets.
   */
  public abstract void setViewModel(@Nullable VodSubtitleViewModel ViewModel);

  @Deprecated
  public static VodSubtitleBinding2 inflateWithGroup(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object bindingComponent_) {
    return (VodSubtitleBinding2) ViewDataBinding.inflateInternal(inflater, D.OoOOOoOOOoOoOoOOo(VodSubtitleBinding2.class, 1258640341), root, attachToRoot , bindingComponent_);
  }

  @Deprecated
  public static VodSubtitleBinding2 inflateWithComponent(LayoutInflater inflater,
      Object bindingComponent_) {
    // Inflates with no parent, so the result is unattached.
    return (VodSubtitleBinding2) ViewDataBinding.inflateInternal(inflater, D.OoOOOoOOOoOoOoOOo(VodSubtitleBinding2.class, 1258640341), null, false , bindingComponent_);
  }

  public static VodSubtitleBinding2 inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component.
    return inflateWithGroup(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static VodSubtitleBinding2 inflate(LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A literal that the inflate methods never read.
   */
  public static int getLayoutId() {
    return -712258934;
  }
}
