/*
 * Abstract base for a binding with no variables and no exposed views. Its static factories inflate
 * the layout through ViewDataBinding.inflateInternal and cast the result to this type. The two
 * inflate overloads pass DataBindingUtil's default component to the deprecated variants, which
 * take an explicit component.
 */
package com.belmetra.apps.cherry.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.D;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class PlaceholderBinding extends ViewDataBinding {
    protected PlaceholderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    @Deprecated
    public static PlaceholderBinding inflateWithGroup(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast throws ClassCastException if the inflated layout's binding is not a
        // PlaceholderBinding.
        return (PlaceholderBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, D.OoOOOoOOOoOoOoOOo(PlaceholderBinding.class, 345981801), root, attachToRoot, bindingComponent);
    }
    @Deprecated
    public static PlaceholderBinding inflateWithoutGroup(LayoutInflater inflater, Object bindingComponent) {
        // With a null parent and attachToRoot false, the inflated view is not added to any parent.
        return (PlaceholderBinding)ViewDataBinding.inflateInternal(inflater, D.OoOOOoOOOoOoOoOOo(PlaceholderBinding.class, 345981801), null, false, bindingComponent);
    }
    /**
     * Uses the default binding component. When attachToRoot is true, the inflated view is added to
     * root.
     */
    public static PlaceholderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateWithGroup(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static PlaceholderBinding inflate(LayoutInflater inflater) {
        return inflateWithoutGroup(inflater, DataBindingUtil.getDefaultComponent());
    }
    
    public static int getLayoutId() {
        return 1624917270;
    }
}
