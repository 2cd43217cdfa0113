/*
 * Holds typed references to a layout's outer LinearLayout, its UIRecyclerView list and a TextView
 * for empty-state text, and inflates that layout through ViewDataBinding.inflateInternal. The two
 * public inflate overloads pass DataBindingUtil's default component to the deprecated variants.
 * The first variant can attach the new tree to a parent. The second builds a tree with no parent.
 */
package com.belmetra.apps.cherry.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.belmetra.lib.ui.recyclerview.UIRecyclerView;

public abstract class ContainerRecyclerBinding extends androidx.databinding.ViewDataBinding {

    public final LinearLayout container;
    public final UIRecyclerView recyclerView;
    public final TextView emptyText;

    /**
     * Passes the binding component, root view and local field count to ViewDataBinding and stores
     * the three views it receives. A subclass that resolved them from the inflated tree must
     * supply them in this order.
     */
    protected ContainerRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout container, UIRecyclerView recyclerView, TextView emptyText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
    }

    @Deprecated
    public static ContainerRecyclerBinding inflateWithParent(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object component) {
        // The result is cast to ContainerRecyclerBinding, so the layout passed to inflateInternal
        // must produce a binding of this type, or the cast throws ClassCastException.
        return (ContainerRecyclerBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, androidx.databinding.D.OoOOOoOOOoOoOoOOo(ContainerRecyclerBinding.class, -131784540), root, attachToRoot, component);
    }

    @Deprecated
    public static ContainerRecyclerBinding inflateDetached(LayoutInflater inflater,
            Object component) {
        // A null parent with attachToRoot false leaves the inflated tree unattached. Layout params
        // that a parent would supply are not applied.
        return (ContainerRecyclerBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, androidx.databinding.D.OoOOOoOOOoOoOoOOo(ContainerRecyclerBinding.class, -131784540), null, false, component);
    }

    public static ContainerRecyclerBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        return inflateWithParent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ContainerRecyclerBinding inflate(LayoutInflater inflater) {
        return inflateDetached(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static int getLayoutId() {
        return 2102683808;
    }
}
