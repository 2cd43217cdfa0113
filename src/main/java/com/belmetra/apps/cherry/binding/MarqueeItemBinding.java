/*
 * Base binding for an item layout. It has a title, a vertical marquee text inside a container, and
 * a row holding an icon plus label, summary, tag and extra texts. It carries no model variable and
 * no abstract setter, so code using it writes to the public view fields itself. The static inflate
 * methods build it from the layout with the default or a supplied binding component.
 */
package com.belmetra.apps.cherry.binding;

import android.lib.widget.verticalmarqueetextview.VerticalMarqueeTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.D;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class MarqueeItemBinding extends ViewDataBinding {
  public final TextView title;

  public final FrameLayout container;

  /**
   * VerticalMarqueeTextView comes from android.lib.widget.verticalmarqueetextview, not from the
   * platform widget package.
   */
  public final VerticalMarqueeTextView marqueeText;

  public final LinearLayout row;

  public final AppCompatImageView icon;

  public final TextView label;

  public final TextView summary;

  public final TextView tag;

  public final TextView extra;

  /**
   * Five of the nine views are TextViews passed by position. The subclass must keep the same order
   * as the fields, or text lands in the wrong view with no compile error.
   */
  protected MarqueeItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView title, FrameLayout container, VerticalMarqueeTextView marqueeText,
      LinearLayout row, AppCompatImageView icon, TextView label, TextView summary, TextView tag,
      TextView extra) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.container = container;
    this.marqueeText = marqueeText;
    this.row = row;
    this.icon = icon;
    this.label = label;
    this.summary = summary;
    this.tag = tag;
    this.extra = extra;
  }

  @Deprecated
  public static MarqueeItemBinding inflateWithGroup(LayoutInflater inflater, ViewGroup group,
      boolean attachToParent, Object component) {
    return ViewDataBinding.inflateInternal(inflater, D.OoOOOoOOOoOoOoOOo(MarqueeItemBinding.class, 152959239), group, attachToParent, component);
  }

  /**
   * Inflates with a null parent, so layout attributes that depend on a parent take effect only
   * after the root is attached.
   */
  @Deprecated
  public static MarqueeItemBinding inflateDefault(LayoutInflater inflater, Object component) {
    return ViewDataBinding.inflateInternal(inflater, D.OoOOOoOOOoOoOoOOo(MarqueeItemBinding.class, 152959239), null, false, component);
  }

  public static MarqueeItemBinding inflate(LayoutInflater inflater, ViewGroup group,
      boolean attachToParent) {
    return inflateWithGroup(inflater, group, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Shorthand for inflateDefault with DataBindingUtil's default component.
   */
  public static MarqueeItemBinding inflate(LayoutInflater inflater) {
    return inflateDefault(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static int getBindingCode() {
    return 1817939753;
  }
}
