/*
 * Supplies the shared web-add screen with this module's own WebAddViewModel, taken from a
 * ViewModelProvider scoped to this fragment.
 */
package com.belmetra.apps.cherry.module.account.view;

import androidx.lifecycle.ViewModelProvider;

import com.belmetra.lib.commons.mga.webadd.WebAddViewModel;

public class AccountWebAddFragment extends WebAddFragmentHiltBase {
    @Override
    protected WebAddViewModel createViewModel() {
        // The provider takes the Hilt fragment factory that the base class returns as default, so
        // the view model gets its dependencies.
        return new ViewModelProvider(this)
                .get(com.belmetra.apps.cherry.module.account.viewmodel.WebAddViewModel.class);
    }
}
