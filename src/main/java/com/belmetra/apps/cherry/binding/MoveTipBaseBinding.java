/*
 * Abstract base for the group manager channel item: a logo, a move hint icon and a title as final
 * fields, with no view model. Subclasses pass in views already cast from the mapped array. The
 * static inflate and bind helpers use the default binding component for
 * iptv_group_manager_channel_item_layout, so callers receive whichever concrete binding that
 * layout maps to.
 */
package com.belmetra.apps.cherry.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belmetra.apps.cherry.R;

/** Binding of iptv_group_manager_channel_item_layout: logo, name and the move hint icon. */
public abstract class MoveTipBaseBinding extends ViewDataBinding {
    public final AppCompatImageView logo;
    public final AppCompatImageView moveTip;
    public final TextView title;

    /**
     * Only stores the views; subclasses supply them in this order: logo, move hint icon, title.
     */
    protected MoveTipBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatImageView logo, AppCompatImageView moveTip, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.logo = logo;
        this.moveTip = moveTip;
        this.title = title;
    }

    public static MoveTipBaseBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot) {
        // With a null root and attachToRoot false the item view comes back detached and is not
        // attached to any parent.
        return ViewDataBinding.inflateInternal(inflater,
                R.layout.iptv_group_manager_channel_item_layout, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * Shortcut for a detached inflation without a parent.
     */
    public static MoveTipBaseBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MoveTipBaseBinding bind(View view) {
        // Throws ClassCastException if the view's layout is bound to a different binding class.
        return (MoveTipBaseBinding) ViewDataBinding.bind(
                DataBindingUtil.getDefaultComponent(), view,
                R.layout.iptv_group_manager_channel_item_layout);
    }
}
