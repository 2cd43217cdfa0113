/*
 * Abstract binding for welcome_activity that holds the protocolList recycler view and a view-model
 * slot that the concrete binding's setViewModel fills. The static inflate and bind helpers all use
 * the default DataBindingComponent.
 */
package com.belmetra.apps.cherry.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belmetra.apps.cherry.R;
import com.belmetra.apps.cherry.module.account.viewmodel.WelcomeViewModel;
import com.belmetra.lib.ui.recyclerview.UIRecyclerView;

/** Binding of welcome_activity: the list of account types plus device info texts. */
public abstract class WelcomeInfoBindingBase extends ViewDataBinding {
    public final UIRecyclerView protocolList;

    protected WelcomeViewModel mViewModel;

    protected WelcomeInfoBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            UIRecyclerView protocolList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.protocolList = protocolList;
    }

    public abstract void setViewModel(WelcomeViewModel viewModel);

    public static WelcomeInfoBindingBase inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot) {
        // inflateInternal returns the binding for welcome_activity; when attachToRoot is false the
        // caller must add the root view itself.
        return ViewDataBinding.inflateInternal(inflater, R.layout.welcome_activity, root,
                attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static WelcomeInfoBindingBase inflate(LayoutInflater inflater) {
        // With no parent, the layout's root params are not applied and the view is not attached.
        return inflate(inflater, null, false);
    }

    public static WelcomeInfoBindingBase bind(View view) {
        // The cast holds only for a view inflated from welcome_activity.
        return (WelcomeInfoBindingBase) ViewDataBinding.bind(
                DataBindingUtil.getDefaultComponent(), view, R.layout.welcome_activity);
    }
}
