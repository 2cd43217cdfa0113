/*
 * Abstract data-binding base for a row layout with four image views named for add, edit, delete
 * and more actions, and title, subtitle and status text views, plus static factories to inflate
 * it. Each public inflate overload supplies DataBindingUtil's default component and delegates to a
 * deprecated variant. That variant passes the layout resource and parent settings to
 * ViewDataBinding.inflateInternal and casts the result.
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

public abstract class ListItemBinding extends ViewDataBinding {

    public final AppCompatImageView addButton;
    public final AppCompatImageView editButton;
    public final AppCompatImageView deleteButton;
    public final AppCompatImageView moreButton;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView statusView;
    /**
     * The class declares no bindable variables, so any text or listener on these seven views has
     * to be set by code that holds the binding.
     */
    protected ListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AppCompatImageView addButton, AppCompatImageView editButton, AppCompatImageView deleteButton, AppCompatImageView moreButton, TextView titleView, TextView subtitleView, TextView statusView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addButton = addButton;
        this.editButton = editButton;
        this.deleteButton = deleteButton;
        this.moreButton = moreButton;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.statusView = statusView;
    }

    @Deprecated
    public static ListItemBinding inflateDeprecatedWithParent(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (ListItemBinding) ViewDataBinding.inflateInternal(inflater, D.OoOOOoOOOoOoOoOOo(ListItemBinding.class, 1635800694), root, attachToRoot, component);
    }

    @Deprecated
    public static ListItemBinding inflateDeprecated(LayoutInflater inflater, Object component) {
        return (ListItemBinding) ViewDataBinding.inflateInternal(inflater, D.OoOOOoOOOoOoOoOOo(ListItemBinding.class, 1635800694), (ViewGroup)
                null, false, component);
    }

    /**
     * When attachToRoot is false, root only supplies layout parameters; when it is true, the new
     * row is added to root.
     */
    public static ListItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateDeprecatedWithParent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }


    public static ListItemBinding inflate(LayoutInflater inflater) {
        return inflateDeprecated(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static int getLayoutId() {
        return 335098361;
    }
}
