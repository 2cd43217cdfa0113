/*
 * Fragment base that inflates its data binding with the parent container in onCreateView. It
 * attaches the binding to the fragment view lifecycle in onViewCreated and then calls the setUp hook
 * for subclasses.
 */
package com.belmetra.apps.cherry.common.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.belmetra.apps.cherry.common.ui.KeyHandlingFragment;

public class BaseFragment<B extends ViewDataBinding> extends KeyHandlingFragment {
    protected B binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = BindingUtil.inflateBindingWithParent(this, inflater, container);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared in onDestroy rather than when the view is destroyed.
        binding = null;
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Set before setUp, so anything bound in setUp already follows this fragment's view lifecycle.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        setUp();
    }
    protected void setUp() { }

}
