/*
 * Declares an abstract data-binding base for an IPTV group manager layout: a button, three
 * FrameLayouts, two UIRecyclerView lists, an add icon and a title TextView. It also holds an
 * IptvGroupManagerViewModel slot for a subclass. The static inflate overloads are the only way to
 * build it. The two deprecated overloads take an explicit binding component and call
 * ViewDataBinding.inflateInternal. The two plain overloads supply DataBindingUtil's default
 * component and delegate to them.
 */
package com.belmetra.apps.cherry.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.D;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belmetra.apps.cherry.module.iptv.viewmodel.IptvGroupManagerViewModel;
import com.belmetra.lib.ui.recyclerview.UIRecyclerView;

/**
 * Every view field is final and public, so callers read the views directly and cannot swap them.
 */
public abstract class IptvGroupManagerBinding extends ViewDataBinding {
    public final Button actionButton;

    public final FrameLayout groupContainer;

    public final FrameLayout listContainer;

    public final FrameLayout emptyContainer;

    public final UIRecyclerView groupList;

    public final AppCompatImageView addIcon;

    public final UIRecyclerView channelList;

    public final TextView titleView;

    /**
     * Nothing here sets this; it is protected for the subclass that binds the view model.
     */
    protected IptvGroupManagerViewModel viewModel;

    protected IptvGroupManagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button actionButton, FrameLayout groupContainer, FrameLayout listContainer,
            FrameLayout emptyContainer, UIRecyclerView groupList, AppCompatImageView addIcon,
            UIRecyclerView channelList, TextView titleView) {
        // The base class uses the local field count to size its array of field observers; the
        // views are stored after that.
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.groupContainer = groupContainer;
        this.listContainer = listContainer;
        this.emptyContainer = emptyContainer;
        this.groupList = groupList;
        this.addIcon = addIcon;
        this.channelList = channelList;
        this.titleView = titleView;
    }

    @Deprecated
    public static IptvGroupManagerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The result of inflateInternal is cast down to this abstract type. The root may be null,
        // and attachToRoot then has no parent to attach to.
        return (IptvGroupManagerBinding) ViewDataBinding.inflateInternal(inflater, D.OoOOOoOOOoOoOoOOo(IptvGroupManagerBinding.class, 1514095161), root, attachToRoot, component);
    }

    @Deprecated
    public static IptvGroupManagerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null parent and false for attachment make the view come back unattached.
        return (IptvGroupManagerBinding) ViewDataBinding.inflateInternal(inflater, D.OoOOOoOOOoOoOoOOo(IptvGroupManagerBinding.class, 1514095161), null, false, component);
    }

    public static IptvGroupManagerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // This fills in the default component and delegates to the deprecated four-argument form.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static IptvGroupManagerBinding inflate(@NonNull LayoutInflater inflater) {
        // Calls the two-argument form, which passes a null parent, so the view is never attached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    // Constant key of this binding class.
    public static int classKey() {
        return 456803921;
    }
}
