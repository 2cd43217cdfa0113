/*
 * Abstract data-binding base for a layout pairing an icon image with a label text view, plus
 * static factories that inflate it. Each public inflate overload fills in DataBindingUtil's
 * default component and delegates to a deprecated variant. That variant passes the layout resource
 * and parent settings to ViewDataBinding.inflateInternal and casts the result.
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

public abstract class IconTextBinding extends ViewDataBinding {

    public final AppCompatImageView iconView;
    public final TextView labelView;
    /**
     * Both view references are final and set once here, from what the concrete subclass found in
     * the inflated layout.
     */
    protected IconTextBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AppCompatImageView iconView, TextView labelView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.labelView = labelView;
    }

    @Deprecated
    public static IconTextBinding inflateDeprecatedWithParent(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (IconTextBinding) ViewDataBinding.inflateInternal(inflater, D.OoOOOoOOOoOoOoOOo(IconTextBinding.class, 1316332276), root, attachToRoot, component);
    }

    @Deprecated
    public static IconTextBinding inflateDeprecated(LayoutInflater inflater, Object component) {
        return (IconTextBinding) ViewDataBinding.inflateInternal(inflater, D.OoOOOoOOOoOoOoOOo(IconTextBinding.class, 1316332276), (ViewGroup)
                null, false, component);
    }

    public static IconTextBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateDeprecatedWithParent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }


    /**
     * Inflates with a null parent and attachToRoot false, so the caller must place the returned
     * root view itself.
     */
    public static IconTextBinding inflate(LayoutInflater inflater) {
        return inflateDeprecated(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static int getLayoutId() {
        return 654566936;
    }
}
