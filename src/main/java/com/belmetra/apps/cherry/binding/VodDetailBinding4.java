/*
 * An abstract binding base for a layout that carries a VodDetailViewModel. It holds the view model
 * field for subclasses and offers static factories that inflate the layout and return the typed
 * binding. The public inflate overloads pass DataBindingUtil's default component to the
 * component-taking variants, and those call ViewDataBinding.inflateInternal.
 */
package com.belmetra.apps.cherry.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.D;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belmetra.apps.cherry.module.vod.viewmodel.VodDetailViewModel;

public abstract class VodDetailBinding4 extends ViewDataBinding {

    protected VodDetailBinding4(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    protected VodDetailViewModel viewModel;

    @Deprecated
    public static VodDetailBinding4 inflateWithComponent(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // Inflates into root and attaches it when attachToRoot is true. The result is cast to this
        // type, so the layout must produce a VodDetailBinding4.
        return (VodDetailBinding4) ViewDataBinding.<VodDetailBinding4>inflateInternal(inflater, D.OoOOOoOOOoOoOoOOo(VodDetailBinding4.class, 1112913226), root, attachToRoot, component);
    }

    @Deprecated
    public static VodDetailBinding4 inflateComponent(LayoutInflater inflater, Object component) {
        // No parent is given and the view is not attached, so the caller adds the returned root
        // itself.
        return (VodDetailBinding4) ViewDataBinding.<VodDetailBinding4>inflateInternal(inflater, D.OoOOOoOOOoOoOoOOo(VodDetailBinding4.class, 1112913226), null, false, component);
    }

    public static VodDetailBinding4 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent.
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static VodDetailBinding4 inflate(LayoutInflater inflater) {
        return inflateComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Returns a fixed integer.
     */
    public static int getLayoutId() {
        return -857986041;
    }
}
