/*
 * Dialog-fragment counterpart of ViewModelFragment: during setUp it resolves the view model from
 * its own generic arguments, creates it in viewModelOwner()'s store and binds it to the layout,
 * then clears the reference on destroy.
 */
package com.belmetra.apps.cherry.common.ui.base;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelStoreOwner;

public class BaseBindingFragment<VM extends BaseViewModel, B extends ViewDataBinding> extends
        BaseDialogFragment<B> {
    protected VM viewModel;

    @SuppressWarnings("unchecked cast")
    @Override
    protected void setUp() {
        super.setUp();
        viewModel = BindingUtil.getViewModel(this, viewModelOwner());
        // Binding variable id 5 holds the view model.
        binding.setVariable(5, viewModel);
    }

    /**
     * DialogBase overrides this to use the activity's store.
     */
    protected ViewModelStoreOwner viewModelOwner() {
        return this;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        viewModel = null;
    }
}
