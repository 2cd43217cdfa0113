/*
 * Declares a typed binding whose only view is a TextView. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with the same layout value, and the non-deprecated ones first
 * fill in DataBindingUtil's default component.
 */
package com.belmetra.apps.cherry.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.D;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class TextViewBinding extends ViewDataBinding {

    /**
     * Set once by the constructor from a view the subclass has already located.
     */
    public final TextView textView;

    protected TextViewBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = textView;
    }

    public static TextViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // attachToRoot true adds the inflated view to root; false uses root only for layout
        // parameters.
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TextViewBinding inflateWithComponent(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.inflateInternal(inflater, D.OoOOOoOOOoOoOoOOo(TextViewBinding.class, 1088344684), root, attachToRoot, component);
    }

    /**
     * Inflates detached and without a parent, so the caller must attach the returned root view.
     */
    public static TextViewBinding inflate(LayoutInflater inflater) {
        return inflateDefault(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TextViewBinding inflateDefault(LayoutInflater inflater, Object component) {
        return ViewDataBinding.inflateInternal(inflater, D.OoOOOoOOOoOoOoOOo(TextViewBinding.class, 1088344684), null, false, component);
    }

    public static int getLayoutId() {
        return 882554351;
    }

}
