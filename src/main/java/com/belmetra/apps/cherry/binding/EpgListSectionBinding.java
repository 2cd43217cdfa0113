/*
 * Gives an EPG list view model to the iptv_epg_list_info_layout section and exposes no views of
 * its own. A subclass implements setViewModel and the binding. The static methods inflate or bind
 * the layout through ViewDataBinding with DataBindingUtil's default component.
 */
package com.belmetra.apps.cherry.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belmetra.apps.cherry.R;
import com.belmetra.apps.cherry.module.iptv.viewmodel.EpgListViewModel;

/** Binding of iptv_epg_list_info_layout, included by the EPG list screen. */
public abstract class EpgListSectionBinding extends ViewDataBinding {
    /**
     * Null until a subclass's setViewModel stores one; this class only declares it.
     */
    protected EpgListViewModel mViewModel;

    protected EpgListSectionBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(EpgListViewModel viewModel);

    public static EpgListSectionBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.iptv_epg_list_info_layout, root,
                attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and does not attach.
     */
    public static EpgListSectionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static EpgListSectionBinding bind(View view) {
        return (EpgListSectionBinding) ViewDataBinding.bind(
                DataBindingUtil.getDefaultComponent(), view, R.layout.iptv_epg_list_info_layout);
    }
}
