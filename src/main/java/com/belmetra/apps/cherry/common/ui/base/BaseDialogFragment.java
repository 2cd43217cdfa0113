/*
 * Dialog-style fragment base that inflates its data binding in onCreateView. Its setUp only binds
 * the view to the lifecycle, so subclasses that override setUp call super first, as
 * InputDialogFragmentWrapper does.
 */
package com.belmetra.apps.cherry.common.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;


public class BaseDialogFragment<B extends ViewDataBinding> extends com.belmetra.apps.cherry.common.ui.BaseFragment {
    protected B binding;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = BindingUtil.inflateBindingWithParent(this, inflater, container);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The binding is cleared in onDestroy and must not be used after that.
        binding = null;
    }
    @Override
    protected void setUp() {
        binding.setLifecycleOwner(getViewLifecycleOwner());
    }
}
