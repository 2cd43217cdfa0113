/*
 * Abstract data-binding base for a layout holding an icon image and a title text view, with static
 * factories that inflate it. The public inflate overloads supply DataBindingUtil's default
 * component and defer to the deprecated variants. Those pass the layout resource, parent and
 * attach flag to ViewDataBinding.inflateInternal and cast the result to this type.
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

public abstract class IconLabelBinding extends ViewDataBinding {

    public final AppCompatImageView iconView;
    public final TextView titleView;
    /**
     * Stores both views once; the concrete subclass constructor supplies them after locating them
     * in the inflated layout.
     */
    protected IconLabelBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AppCompatImageView iconView, TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.titleView = titleView;
    }

    @Deprecated
    public static IconLabelBinding inflateDeprecatedWithParent(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (IconLabelBinding) ViewDataBinding.inflateInternal(inflater, D.OoOOOoOOOoOoOoOOo(IconLabelBinding.class, 1030410801), root, attachToRoot, component);
    }

    @Deprecated
    public static IconLabelBinding inflateDeprecated(LayoutInflater inflater, Object component) {
        return (IconLabelBinding) ViewDataBinding.inflateInternal(inflater, D.OoOOOoOOOoOoOoOOo(IconLabelBinding.class, 1030410801), (ViewGroup)
                null, false, component);
    }

    /**
     * When attachToRoot is true the new view is added to root; when false, root only supplies
     * layout parameters.
     */
    public static IconLabelBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateDeprecatedWithParent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }


    public static IconLabelBinding inflate(LayoutInflater inflater) {
        return inflateDeprecated(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static int getLayoutId() {
        return 940488431;
    }
}
