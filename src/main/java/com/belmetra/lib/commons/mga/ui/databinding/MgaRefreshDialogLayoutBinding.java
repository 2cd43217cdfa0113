/*
 * Connects the refresh dialog layout to an MgaRefreshViewModel through AndroidX data binding. The
 * static factories either inflate R.layout.mga_refresh_dialog_layout or bind a view that already
 * exists, and each form without a bindingComponent delegates with DataBindingUtil's default
 * component. A subclass supplies setViewModel, while getViewModel returns whatever mViewModel
 * holds.
 */
package com.belmetra.lib.commons.mga.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belmetra.lib.commons.mga.ui.MgaRefreshViewModel;
import com.belmetra.lib.commons.mga.ui.R;

public abstract class MgaRefreshDialogLayoutBinding extends ViewDataBinding {

    /**
     * Handed to the constructor separately from _root, which goes to the base class instead.
     */
    public final FrameLayout root;

    /**
     * Stays null until something assigns it, so getViewModel can return null.
     */
    protected MgaRefreshViewModel mViewModel;


    protected MgaRefreshDialogLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
            , FrameLayout root) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
    }

    public abstract void setViewModel(@Nullable MgaRefreshViewModel viewModel);

    @Nullable
    public MgaRefreshViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * With attachToRoot true the inflated view is added to root; with false, root only supplies
     * layout params.
     */
    public static MgaRefreshDialogLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MgaRefreshDialogLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (MgaRefreshDialogLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.mga_refresh_dialog_layout, root, attachToRoot, bindingComponent);
    }

    public static MgaRefreshDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }


    @Deprecated
    public static MgaRefreshDialogLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and no attaching, so the view gets no parent layout params.
        return (MgaRefreshDialogLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.mga_refresh_dialog_layout, null, false, bindingComponent);
    }

    public static MgaRefreshDialogLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MgaRefreshDialogLayoutBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id tells the base class which binding to build for this view before the cast.
        return (MgaRefreshDialogLayoutBinding)bind(bindingComponent, view, R.layout.mga_refresh_dialog_layout);
    }


}
