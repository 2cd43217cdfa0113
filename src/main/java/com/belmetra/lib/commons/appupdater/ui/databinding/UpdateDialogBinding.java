/*
 * Base binding for the update dialog layout. It exposes the confirm button and the number progress
 * bar and keeps the bound UpdateViewModel for subclasses. Its inflate overloads all end in
 * ViewDataBinding.inflateInternal with UpdateLayoutIds.updateLayoutId.
 */
package com.belmetra.lib.commons.appupdater.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.belmetra.lib.commons.appupdater.ui.UpdateLayoutIds;
import com.belmetra.lib.commons.appupdater.ui.UpdateViewModel;

/**
 * 更新对话框绑定
 */
public abstract class UpdateDialogBinding extends ViewDataBinding {
    public final Button confirmButton;
    public final NumberProgressBar progressBar;
    /**
     * Set through the subclass's setViewModel, which also marks the binding dirty; it is read only
     * when bindings execute.
     */
    protected UpdateViewModel viewModel;

    protected UpdateDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, Button confirmButton, NumberProgressBar progressBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmButton = confirmButton;
        this.progressBar = progressBar;
    }

    @Deprecated
    public static UpdateDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object dataBindingComponent) {
        // The cast assumes the binding built for that layout id is an UpdateDialogBinding.
        return (UpdateDialogBinding) ViewDataBinding.inflateInternal(inflater, UpdateLayoutIds.updateLayoutId, root, attachToRoot, dataBindingComponent);
    }

    @Deprecated
    public static UpdateDialogBinding inflate(LayoutInflater inflater, Object dataBindingComponent) {
        // Passes no parent and attachToRoot false, so the returned root view is detached.
        return (UpdateDialogBinding) ViewDataBinding.inflateInternal(inflater, UpdateLayoutIds.updateLayoutId, null, false, dataBindingComponent);
    }

    public static UpdateDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component, as the single-argument overload does.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static UpdateDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
}
