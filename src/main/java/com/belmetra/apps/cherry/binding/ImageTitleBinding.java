/*
 * Abstract binding for a layout with a thumbnail ImageView and a title TextView, and no bound
 * variable. The constructor stores both views in the order they are passed. The static inflate
 * methods pass one computed layout id to ViewDataBinding.inflateInternal and cast the result to
 * this type. The short overloads fill in DataBindingUtil's default component.
 */
package com.belmetra.apps.cherry.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.D;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

abstract public class ImageTitleBinding extends ViewDataBinding {

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final TextView titleText;

  /**
   * A subclass must pass the thumbnail before the title, because each one is assigned by position.
   */
  protected ImageTitleBinding(Object _bindingComponent, View _root, int _localFieldCount
       ,ImageView thumbnail ,TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.thumbnail = thumbnail;
    this.titleText = titleText;
  }

  @Deprecated
  public static ImageTitleBinding inflateWithGroup(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object bindingComponent_) {
    return (ImageTitleBinding) ViewDataBinding.inflateInternal(inflater, D.OoOOOoOOOoOoOoOOo(ImageTitleBinding.class, 1368553636), root, attachToRoot , bindingComponent_);
  }

  @Deprecated
  public static ImageTitleBinding inflateWithComponent(LayoutInflater inflater,
      Object bindingComponent_) {
    // Inflates with no parent and no attachment.
    return (ImageTitleBinding) ViewDataBinding.inflateInternal(inflater, D.OoOOOoOOOoOoOoOOo(ImageTitleBinding.class, 1368553636), null, false , bindingComponent_);
  }

  public static ImageTitleBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Delegates to inflateWithGroup with the default DataBindingComponent.
    return inflateWithGroup(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ImageTitleBinding inflate(LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A fixed literal that is independent of the id used by the inflate methods.
   */
  public static int getLayoutId() {
    return 602345601;
  }
}
