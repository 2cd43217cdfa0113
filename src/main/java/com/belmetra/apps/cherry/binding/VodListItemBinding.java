/*
 * Declares the back, blur, option list and title fields for vod_filter_option_list_layout, along
 * with the static inflate and bind entry points for it. Subclasses supply the four views through
 * the protected constructor, and the library picks the concrete subclass from the layout id.
 */
package com.belmetra.apps.cherry.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belmetra.apps.cherry.R;
import com.belmetra.lib.ui.recyclerview.UIRecyclerView;

import eightbitlab.com.blurview.BlurView;

/** Binding of vod_filter_option_list_layout: an option list dialog for VOD filters. */
public abstract class VodListItemBinding extends ViewDataBinding {
    public final FrameLayout back;
    public final BlurView blurView;
    public final UIRecyclerView optionList;
    public final TextView title;

    /**
     * Stores the views exactly as passed, so a subclass must pass them in this parameter order.
     */
    protected VodListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout back, BlurView blurView, UIRecyclerView optionList, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.back = back;
        this.blurView = blurView;
        this.optionList = optionList;
        this.title = title;
    }

    public static VodListItemBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.vod_filter_option_list_layout,
                root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static VodListItemBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and no attach, so the caller must attach getRoot() itself.
        return inflate(inflater, null, false);
    }

    public static VodListItemBinding bind(View view) {
        return (VodListItemBinding) ViewDataBinding.bind(
                DataBindingUtil.getDefaultComponent(), view,
                R.layout.vod_filter_option_list_layout);
    }
}
