/*
 * Abstract data-binding holder for a layout made of a root frame, a blur view, a recycler list and
 * an empty-state text view. A concrete subclass finds those views and hands them to the protected
 * constructor, which exposes them as public final fields. Callers get an instance through the
 * static inflate overloads, which supply the default DataBindingComponent, funnel into
 * ViewDataBinding.inflateInternal and cast the result back to this type.
 */
package com.belmetra.apps.cherry.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.D;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belmetra.lib.ui.recyclerview.UIRecyclerView;

import eightbitlab.com.blurview.BlurView;

public abstract class BlurOverlayBinding
    extends ViewDataBinding
{
    public final BlurView blurView;
    public final TextView emptyText;
    public final UIRecyclerView recyclerList;
    public final FrameLayout rootFrame;

  /**
   * Stores the views in the order given, so a subclass must pass them as rootFrame, blurView,
   * recyclerList, emptyText, which differs from the field declaration order.
   */
  protected BlurOverlayBinding(Object object, View view, int localFieldCount, FrameLayout rootFrame, BlurView blurView, UIRecyclerView recyclerList, TextView emptyText) {
    super(object, view, localFieldCount);
    this.rootFrame = rootFrame;
    this.blurView = blurView;
    this.recyclerList = recyclerList;
    this.emptyText = emptyText;
  }

  @Deprecated
  public static BlurOverlayBinding inflateWithComponent(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot, Object object)
  {
    return (BlurOverlayBinding)ViewDataBinding.inflateInternal(layoutInflater, D.OoOOOoOOOoOoOoOOo(BlurOverlayBinding.class, 350100085), viewGroup, attachToRoot, object);
  }

  @Deprecated
  public static BlurOverlayBinding inflateWithoutGroup(LayoutInflater layoutInflater, Object object)
  {
    // With no parent and attachToRoot false, the inflated root stays detached, so the caller must
    // add getRoot() to a hierarchy itself.
    return (BlurOverlayBinding)ViewDataBinding.inflateInternal(layoutInflater, D.OoOOOoOOOoOoOoOOo(BlurOverlayBinding.class, 350100085), null, false, object);
  }

  public static BlurOverlayBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean)
  {
    return inflateWithComponent(paramLayoutInflater, paramViewGroup, paramBoolean, DataBindingUtil.getDefaultComponent());
  }

  public static BlurOverlayBinding inflate(LayoutInflater paramLayoutInflater)
  {
    return inflateWithoutGroup(paramLayoutInflater, DataBindingUtil.getDefaultComponent());
  }

  public static int getLayoutId()
  {
    return -1620799125;
  }
}
