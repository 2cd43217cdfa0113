/*
 * Abstract data-binding holder for a start-up layout with a logo image, a status text and a
 * numeric progress bar, plus a protected StartUpViewModel slot. A concrete subclass passes the
 * views to the protected constructor and implements setViewModel. Other code creates instances
 * through the static inflate overloads, which add the default DataBindingComponent and call
 * ViewDataBinding.inflateInternal.
 */
package com.belmetra.apps.cherry.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.D;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.belmetra.apps.cherry.module.startup.viewmodel.StartUpViewModel;

public abstract class StartUpBinding
  extends ViewDataBinding
{
  public final AppCompatImageView logoImage;
  public final NumberProgressBar progressBar;
  public final TextView statusText;
  protected StartUpViewModel mViewModel;

  /**
   * itemCount is forwarded to ViewDataBinding as its local field count, the number of observable
   * slots a subclass may register. Views must come as logo image, status text, progress bar.
   */
  protected StartUpBinding(Object object, View view, int itemCount, AppCompatImageView logoImage, TextView statusText, NumberProgressBar progressBar)
  {
    super(object, view, itemCount);
    this.logoImage = logoImage;
    this.statusText = statusText;
    this.progressBar = progressBar;
  }

  @Deprecated
  public static StartUpBinding inflateWithComponent(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot, Object o)
  {
    // When attachToRoot is true the view is added to viewGroup immediately. The cast assumes the
    // layout is bound to this class or a subclass.
    return (StartUpBinding)ViewDataBinding.inflateInternal(layoutInflater, D.OoOOOoOOOoOoOoOOo(StartUpBinding.class, 1191987395), viewGroup, attachToRoot, o);
  }

  @Deprecated
  public static StartUpBinding inflateWithoutGroup(LayoutInflater layoutInflater, Object o)
  {
    return (StartUpBinding)ViewDataBinding.inflateInternal(layoutInflater, D.OoOOOoOOOoOoOoOOo(StartUpBinding.class, 1191987395), null, false, o);
  }

  public static StartUpBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean)
  {
    return inflateWithComponent(paramLayoutInflater, paramViewGroup, paramBoolean, DataBindingUtil.getDefaultComponent());
  }

  public static StartUpBinding inflate(LayoutInflater paramLayoutInflater)
  {
    return inflateWithoutGroup(paramLayoutInflater, DataBindingUtil.getDefaultComponent());
  }

  public static int getLayoutId()
  {
    return 778911610;
  }

  public abstract void setViewModel(StartUpViewModel paramStartUpViewModel);
}
