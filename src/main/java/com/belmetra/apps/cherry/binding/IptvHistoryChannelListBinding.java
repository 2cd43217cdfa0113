/*
 * Abstract base for the history list binding: it owns the close button, the refresh button and the
 * channel list as final fields, plus a view model slot that subclasses fill through setViewModel.
 * A concrete subclass passes views taken from the mapped array into the protected constructor. The
 * static inflate and bind helpers go through the default binding component for
 * iptv_history_list_layout, so the concrete type returned is whichever binding that layout maps
 * to.
 */
package com.belmetra.apps.cherry.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belmetra.apps.cherry.R;
import com.belmetra.apps.cherry.module.iptv.viewmodel.IptvHistoryChannelListViewModel;
import com.belmetra.lib.ui.recyclerview.UIRecyclerView;

/** Binding of iptv_history_list_layout: close and clear buttons over the history channel list. */
public abstract class IptvHistoryChannelListBinding extends ViewDataBinding {
    public final Button closeButton;
    public final Button refreshButton;
    public final UIRecyclerView channelList;

    /**
     * Written by the subclass's setViewModel; it stays null until a model is set.
     */
    protected IptvHistoryChannelListViewModel viewModel;

    /**
     * The views arrive already cast by the subclass, so this constructor only stores them.
     */
    protected IptvHistoryChannelListBinding(Object _bindingComponent, View _root,
            int _localFieldCount, Button closeButton, Button refreshButton,
            UIRecyclerView channelList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        this.refreshButton = refreshButton;
        this.channelList = channelList;
    }

    public abstract void setViewModel(IptvHistoryChannelListViewModel viewModel);

    public static IptvHistoryChannelListBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot) {
        // A null root with attachToRoot false gives a detached view tree whose layout params are
        // not taken from any parent.
        return ViewDataBinding.inflateInternal(inflater, R.layout.iptv_history_list_layout, root,
                attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Same as the three-argument form with no parent and no attaching.
     */
    public static IptvHistoryChannelListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static IptvHistoryChannelListBinding bind(View view) {
        // The cast throws ClassCastException if the view was not inflated from
        // iptv_history_list_layout with a matching binding.
        return (IptvHistoryChannelListBinding) ViewDataBinding.bind(
                DataBindingUtil.getDefaultComponent(), view, R.layout.iptv_history_list_layout);
    }
}
