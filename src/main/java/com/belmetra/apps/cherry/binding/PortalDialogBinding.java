/*
 * Holds the select-all button and list views of the edit_category layout, and offers the entry
 * points that produce a binding for it, either by inflating the layout or by attaching to a view
 * already inflated from it. The data binding library picks the concrete subclass that fills the
 * fields from the layout id.
 */
package com.belmetra.apps.cherry.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belmetra.apps.cherry.R;
import com.belmetra.lib.ui.recyclerview.UIRecyclerView;

/** Binding of edit_category: the select-all button and the category list. */
public abstract class PortalDialogBinding extends ViewDataBinding {
    public final Button selectAllButton;
    public final UIRecyclerView recyclerView;

    protected PortalDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button selectAllButton, UIRecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.selectAllButton = selectAllButton;
        this.recyclerView = recyclerView;
    }

    public static PortalDialogBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.edit_category, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    public static PortalDialogBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToRoot false leaves the new view detached, so the caller adds
        // getRoot() to a parent itself.
        return inflate(inflater, null, false);
    }

    public static PortalDialogBinding bind(View view) {
        return (PortalDialogBinding) ViewDataBinding.bind(
                DataBindingUtil.getDefaultComponent(), view, R.layout.edit_category);
    }
}
