/*
 * Holds the views of a VOD series screen, plus a VodSeriesViewModel variable, and provides static
 * factories that inflate the layout into a binding. The views are a poster, episode and season
 * lists, a footer and a container. inflate fills in DataBindingUtil's default component and defers
 * to the deprecated variants, which call ViewDataBinding.inflateInternal and cast the result.
 */
package com.belmetra.apps.cherry.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.D;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belmetra.apps.cherry.common.ui.FixImageView;
import com.belmetra.apps.cherry.module.vod.viewmodel.VodSeriesViewModel;
import com.belmetra.lib.ui.recyclerview.UIRecyclerView;

public abstract class VodSeriesBinding extends ViewDataBinding {
  private static final int LAYOUT = 969092866;

  // views for binding
  public final FrameLayout container;

  public final UIRecyclerView episodeList;

  public final LinearLayout footer;

  public final UIRecyclerView seasonList;

  public final FixImageView poster;

  // variables for binding
  protected VodSeriesViewModel vodSeriesViewModel;

  /**
   * Parameters are assigned by name, so poster comes second in the call even though it is declared
   * last among the fields. vodSeriesViewModel is left null here.
   */
  protected VodSeriesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, FixImageView poster, UIRecyclerView episodeList,
      UIRecyclerView seasonList, LinearLayout footer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.poster = poster;
    this.episodeList = episodeList;
    this.seasonList = seasonList;
    this.footer = footer;
  }

  @Deprecated
  public static VodSeriesBinding inflateWithComponent(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // The second argument is the layout to inflate. When attachToRoot is false, root only supplies
    // layout parameters.
    return (VodSeriesBinding)ViewDataBinding.<VodSeriesBinding>inflateInternal(inflater, D.OoOOOoOOOoOoOoOOo(VodSeriesBinding.class, 1001806416), root, attachToRoot, component);
  }

  @Deprecated
  public static VodSeriesBinding inflateWithoutParent(LayoutInflater inflater, Object component) {
    return (VodSeriesBinding)ViewDataBinding.<VodSeriesBinding>inflateInternal(inflater, D.OoOOOoOOOoOoOoOOo(VodSeriesBinding.class, 1001806416), null, false, component);
  }

  public static VodSeriesBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Detached inflation for callers that will add the root view themselves.
   */
  public static VodSeriesBinding inflate(LayoutInflater inflater) {
    return inflateWithoutParent(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static int getLayoutId() {
    return LAYOUT;
  }
}
