/*
 * Abstract data-binding base for a layout with a container, a blur layer, a confirm button, a
 * search input and a channel list, plus a slot for a view model. Static inflate overloads supply
 * DataBindingUtil's default component and delegate to deprecated variants. Those variants pass the
 * layout resource and parent settings to ViewDataBinding.inflateInternal and cast the result. The
 * view references are fixed at construction; only the view model slot can change later.
 */
package com.belmetra.apps.cherry.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.D;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belmetra.apps.cherry.module.iptv.viewmodel.IptvGroupAddChannelsViewModel;
import com.belmetra.lib.ui.recyclerview.UIRecyclerView;

import eightbitlab.com.blurview.BlurView;

public abstract class IptvGroupAddChannelsBinding2 extends ViewDataBinding {

    public final FrameLayout container;
    public final BlurView blurView;
    public final Button confirmButton;
    public final AppCompatEditText searchInput;
    public final UIRecyclerView channelList;
    /**
     * Protected and not final, so a subclass can assign it after construction; it starts as null.
     */
    protected IptvGroupAddChannelsViewModel viewModel;
    /**
     * The five views arrive from the concrete subclass, which finds them in the inflated layout;
     * none is checked for null here.
     */
    protected IptvGroupAddChannelsBinding2(Object _bindingComponent, View _root, int _localFieldCount
            , FrameLayout container, BlurView blurView, Button confirmButton, AppCompatEditText searchInput, UIRecyclerView channelList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.blurView = blurView;
        this.confirmButton = confirmButton;
        this.searchInput = searchInput;
        this.channelList = channelList;
    }

    @Deprecated
    public static IptvGroupAddChannelsBinding2 inflateDeprecatedWithParent(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (IptvGroupAddChannelsBinding2) ViewDataBinding.inflateInternal(inflater, D.OoOOOoOOOoOoOoOOo(IptvGroupAddChannelsBinding2.class, 147497664), root, attachToRoot, component);
    }

    @Deprecated
    public static IptvGroupAddChannelsBinding2 inflateDeprecated(LayoutInflater inflater, Object component) {
        return (IptvGroupAddChannelsBinding2) ViewDataBinding.inflateInternal(inflater, D.OoOOOoOOOoOoOoOOo(IptvGroupAddChannelsBinding2.class, 147497664), (ViewGroup)
                null, false, component);
    }

    public static IptvGroupAddChannelsBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateDeprecatedWithParent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }


    /**
     * Inflates detached from any parent; the caller adds getRoot() to its own hierarchy.
     */
    public static IptvGroupAddChannelsBinding2 inflate(LayoutInflater inflater) {
        return inflateDeprecated(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static int getLayoutId() {
        return 1823401412;
    }
}
