/*
 * Activity base that inflates its data binding in setUp, makes it the content view and binds it to
 * the activity lifecycle so bound observables update.
 */
package com.belmetra.apps.cherry.common.ui.base;

import androidx.databinding.ViewDataBinding;


public class BaseActivity<B extends ViewDataBinding> extends com.belmetra.apps.cherry.common.ui.BaseActivity{
    protected B binding;
    @Override
    protected void setUp() {
        super.setUp();
        binding = BindingUtil.inflateBinding(this, getLayoutInflater());
        setContentView(binding.getRoot());
        binding.setLifecycleOwner(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The binding is null after onDestroy, so late callbacks must check it before use.
        binding = null;
    }
}
