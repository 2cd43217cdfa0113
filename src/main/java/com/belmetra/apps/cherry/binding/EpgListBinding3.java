/*
 * Declares the abstract binding type for a layout driven by an EpgListViewModel, and leaves
 * setViewModel to a concrete subclass. The static helpers inflate the layout through
 * ViewDataBinding.inflateInternal and cast the result. The plain inflate overloads forward to the
 * deprecated ones, passing DataBindingUtil's default component.
 */
package com.belmetra.apps.cherry.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.D;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belmetra.apps.cherry.module.iptv.viewmodel.EpgListViewModel;

public abstract class EpgListBinding3 extends ViewDataBinding {
    /**
     * Assigned only through a subclass's setViewModel, so it stays null until that is called.
     */
    protected EpgListViewModel viewModel;


    protected EpgListBinding3(Object root, View view, int binder) {
        super(root, view, binder);
    }

    public abstract void setViewModel(EpgListViewModel viewModel);

    @Deprecated
    public static EpgListBinding3 inflateWithGroup(LayoutInflater inflater, ViewGroup group, boolean container, Object root) {
        // When container is true, the inflated view is attached to group, as with LayoutInflater's
        // attachToRoot flag.
        return (EpgListBinding3) ViewDataBinding.inflateInternal(inflater, D.OoOOOoOOOoOoOoOOo(EpgListBinding3.class, 1529487553), group, container, root);
    }

    @Deprecated
    public static EpgListBinding3 inflateWithComponent(LayoutInflater inflater, Object root) {
        // Inflates with no parent, so the root's layout parameters are not resolved against any
        // container.
        return (EpgListBinding3) ViewDataBinding.inflateInternal(inflater, D.OoOOOoOOOoOoOoOOo(EpgListBinding3.class, 1529487553), null, false, root);
    }

    public static EpgListBinding3 inflate(LayoutInflater inflater, ViewGroup group, boolean container) {
        return EpgListBinding3.inflateWithGroup(inflater, group, container, DataBindingUtil.getDefaultComponent());
    }

    public static EpgListBinding3 inflate(LayoutInflater inflater) {
        return EpgListBinding3.inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static int getLayoutId() {
        return 441411512;
    }
}
