/*
 * Gets the activity's view model from the activity's own store during setUp and binds it into the
 * layout. It drops the reference on destroy; subclasses read the protected viewModel between those
 * points.
 */
package com.belmetra.apps.cherry.common.ui.base;

import androidx.databinding.ViewDataBinding;

public class ActivityBase<VM extends BaseViewModel, B extends ViewDataBinding> extends BaseActivity<B> {
    protected VM viewModel;

    @SuppressWarnings("unchecked cast")
    @Override
    protected void setUp() {
        super.setUp();
        viewModel = BindingUtil.getViewModel(this, this);
        // Binding variable id 5 holds the view model.
        binding.setVariable(5, viewModel);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        viewModel = null;
    }
}
