/*
 * Fragment counterpart of the activity base. After the base setUp has created the binding, it
 * resolves the view model from this fragment's generic type arguments, creates it in the store
 * returned by viewModelOwner(), binds it, and clears it on destroy.
 */
package com.belmetra.apps.cherry.common.ui.base;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelStoreOwner;

public class ViewModelFragment<VM extends BaseViewModel, B extends ViewDataBinding>
        extends BaseFragment<B> {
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
     * The default scope is this fragment's own store; override it to share a view model with
     * another owner.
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
