/*
 * Typed access to mga_market_download_state_layout, exposing its UIRecyclerView list and a
 * bindable MarketDownloadStateListViewModel. The static bind and inflate overloads pass
 * DataBindingUtil's default component and the layout id to ViewDataBinding and cast the result.
 * The concrete subclass supplies setViewModel, which stores the model and schedules a rebind.
 */
package com.belmetra.lib.commons.mga.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belmetra.lib.commons.mga.ui.MarketDownloadStateListViewModel;
import com.belmetra.lib.commons.mga.ui.R;
import com.belmetra.lib.ui.recyclerview.UIRecyclerView;

@SuppressWarnings("all")
public abstract class MgaMarketDownloadStateLayoutBinding extends ViewDataBinding {
    /**
     * Its visibility follows the view model's readiness flag in the concrete binding.
     */
    @NonNull
    public final UIRecyclerView list;

    /**
     * Written only through setViewModel; getViewModel returns null until a model is set.
     */
    @Bindable
    protected MarketDownloadStateListViewModel mViewModel;

    protected MgaMarketDownloadStateLayoutBinding(Object _bindingComponent, View _root,
        int _localFieldCount, UIRecyclerView list) {
        super(_bindingComponent, _root, _localFieldCount);

        this.list = list;
    }

    /**
     * Wraps an already inflated view of this layout.
     */
    public static @NonNull MgaMarketDownloadStateLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * root and attachToRoot follow LayoutInflater's rules.
     */
    public static @NonNull MgaMarketDownloadStateLayoutBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public @Nullable MarketDownloadStateListViewModel getViewModel() {
        return mViewModel;
    }

    @Deprecated
    public static @NonNull MgaMarketDownloadStateLayoutBinding bind(@NonNull View view,
        @Nullable Object bindingComponent) {
          // The layout id selects the concrete binding, which makes the cast valid.
          return (MgaMarketDownloadStateLayoutBinding)bind(bindingComponent, view, R.layout.mga_market_download_state_layout);
    }

    @Deprecated
    public static @NonNull MgaMarketDownloadStateLayoutBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object bindingComponent) {
          return (MgaMarketDownloadStateLayoutBinding)inflateInternal(inflater, R.layout.mga_market_download_state_layout, root, attachToRoot, bindingComponent);
    }

    public static @NonNull MgaMarketDownloadStateLayoutBinding inflate(
        @NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static @NonNull MgaMarketDownloadStateLayoutBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
          // The null parent means root layout parameters are not applied.
          return (MgaMarketDownloadStateLayoutBinding)inflateInternal(inflater, R.layout.mga_market_download_state_layout, null, false, bindingComponent);
    }

    /**
     * Implementations mark the model dirty so both LiveData fields are re-read.
     */
    public abstract void setViewModel(@Nullable MarketDownloadStateListViewModel viewModel);
}
