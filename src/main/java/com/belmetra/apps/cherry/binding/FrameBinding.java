/*
 * Abstract data-binding base for a layout that exposes a single FrameLayout, along with static
 * factories that inflate it. The two public inflate overloads pass DataBindingUtil's default
 * component to the deprecated variants. Those variants hand the layout resource and parent
 * settings to ViewDataBinding.inflateInternal and cast the result.
 */
package com.belmetra.apps.cherry.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.D;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FrameBinding extends ViewDataBinding {

    public final FrameLayout container;
    /**
     * Hands the component, root view and observed-field count to ViewDataBinding before keeping
     * the container reference, which is final and never reassigned.
     */
    protected FrameBinding(Object _bindingComponent, View _root, int _localFieldCount
            , FrameLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
    }

    @Deprecated
    public static FrameBinding inflateDeprecatedWithParent(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (FrameBinding) ViewDataBinding.inflateInternal(inflater, D.OoOOOoOOOoOoOoOOo(FrameBinding.class, 858032397), root, attachToRoot, component);
    }

    @Deprecated
    public static FrameBinding inflateDeprecated(LayoutInflater inflater, Object component) {
        return (FrameBinding) ViewDataBinding.inflateInternal(inflater, D.OoOOOoOOOoOoOoOOo(FrameBinding.class, 858032397), (ViewGroup) null, false, component);
    }

    public static FrameBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateDeprecatedWithParent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }


    /**
     * No parent is given, so the root view comes back detached and the caller must add it to a
     * hierarchy.
     */
    public static FrameBinding inflate(LayoutInflater inflater) {
        return inflateDeprecated(inflater, DataBindingUtil.getDefaultComponent());
    }



    public static int getLayoutId() {
        return -1112866611;
    }
}
