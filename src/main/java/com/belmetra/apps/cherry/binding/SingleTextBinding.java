/*
 * Binding base exposing a single TextView through a final public field set by the constructor,
 * with static inflate methods that use the default binding component and give inflateInternal the
 * value of a D call as the layout id.
 */
package com.belmetra.apps.cherry.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.D;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class SingleTextBinding extends ViewDataBinding {
  public final TextView textView;

  protected SingleTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
  }

  public static SingleTextBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflateDeprecated(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static SingleTextBinding inflate(LayoutInflater inflater) {
    // With no parent and no attaching, the returned root has default layout parameters until it is
    // placed in a container.
    return inflateDeprecated(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SingleTextBinding inflateDeprecated(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.inflateInternal(inflater, D.OoOOOoOOOoOoOoOOo(SingleTextBinding.class, 658618860),
        root, attachToRoot, component);
  }

  @Deprecated
  public static SingleTextBinding inflateDeprecated(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.inflateInternal(inflater, D.OoOOOoOOOoOoOoOOo(SingleTextBinding.class, 658618860),
        null, false, component);
  }

  /**
   * Returns a fixed integer that the inflate methods here do not use.
   */
  public static int getLayoutId() {
    return 1312280404;
  }
}
