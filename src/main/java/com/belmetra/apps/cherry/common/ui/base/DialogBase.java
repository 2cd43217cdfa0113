/*
 * Places the dialog's view model in the host activity's store, so it shares the activity's
 * instance of that class.
 */
package com.belmetra.apps.cherry.common.ui.base;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelStoreOwner;

public class DialogBase<VM extends BaseViewModel, B extends ViewDataBinding> extends BaseBindingFragment<VM, B> {
    @Override
    protected ViewModelStoreOwner viewModelOwner() {
        return requireActivity();
    }
}
