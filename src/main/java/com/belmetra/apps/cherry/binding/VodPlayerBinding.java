/*
 * Declares an abstract data-binding base for a VOD player layout. It has many LinearLayout panels,
 * a player FrameLayout, an episode UIRecyclerView, a title TextView, and an included
 * PlayerControllerBarBinding for the controller bar. It also holds a VodPlayerViewModel slot for a
 * subclass. Instances come only from the static inflate overloads. The two deprecated ones call
 * ViewDataBinding.inflateInternal with a caller-supplied component. The two plain ones supply
 * DataBindingUtil's default component and delegate.
 */
package com.belmetra.apps.cherry.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.D;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belmetra.apps.cherry.module.vod.viewmodel.VodPlayerViewModel;
import com.belmetra.lib.ui.recyclerview.UIRecyclerView;

public abstract class VodPlayerBinding extends ViewDataBinding {
    public final LinearLayout leftPanel;

    public final LinearLayout rightPanel;

    public final FrameLayout playerContainer;

    /**
     * This field holds the nested binding of the included layout, not a View. It has its own
     * flags, so a subclass has to forward binding calls to it.
     */
    public final PlayerControllerBarBinding controllerBar;

    public final LinearLayout bottomPanel;

    public final UIRecyclerView episodeList;

    public final LinearLayout topPanel;

    public final LinearLayout centerPanel;

    public final LinearLayout overlayPanel;

    public final LinearLayout infoPanel;

    public final LinearLayout menuPanel;

    public final TextView titleView;

    public final LinearLayout footerPanel;

    /**
     * This is protected and left unset here; it is for the subclass that binds the view model.
     */
    protected VodPlayerViewModel viewModel;

    protected VodPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout leftPanel, LinearLayout rightPanel, FrameLayout playerContainer,
            PlayerControllerBarBinding controllerBar, LinearLayout bottomPanel,
            UIRecyclerView episodeList, LinearLayout topPanel, LinearLayout centerPanel,
            LinearLayout overlayPanel, LinearLayout infoPanel, LinearLayout menuPanel,
            TextView titleView, LinearLayout footerPanel) {
        // The local field count is used by the base class to size its observer table; all thirteen
        // references are then stored unchanged.
        super(_bindingComponent, _root, _localFieldCount);
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.playerContainer = playerContainer;
        this.controllerBar = controllerBar;
        this.bottomPanel = bottomPanel;
        this.episodeList = episodeList;
        this.topPanel = topPanel;
        this.centerPanel = centerPanel;
        this.overlayPanel = overlayPanel;
        this.infoPanel = infoPanel;
        this.menuPanel = menuPanel;
        this.titleView = titleView;
        this.footerPanel = footerPanel;
    }

    @Deprecated
    public static VodPlayerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast assumes inflateInternal returns this layout's binding. The root and component
        // may each be null.
        return (VodPlayerBinding) ViewDataBinding.inflateInternal(inflater, D.OoOOOoOOOoOoOoOOo(VodPlayerBinding.class, 686507696), root, attachToRoot, component);
    }

    @Deprecated
    public static VodPlayerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates without a parent and without attaching to one.
        return (VodPlayerBinding) ViewDataBinding.inflateInternal(inflater, D.OoOOOoOOOoOoOoOOo(VodPlayerBinding.class, 686507696), null, false, component);
    }

    public static VodPlayerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in DataBindingUtil's default component, then calls the four-argument deprecated
        // overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static VodPlayerBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with the default component; because the two-argument path passes a null
        // parent, the view is never attached here.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    // Constant key of this binding class.
    public static int classKey() {
        return 1284391580;
    }
}
