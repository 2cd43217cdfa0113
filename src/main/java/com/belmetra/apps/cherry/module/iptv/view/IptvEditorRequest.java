/*
 * A category editing fragment that gets its view model from a ViewModelProvider scoped to the
 * fragment, then starts loading the items after the base setup has run.
 */
package com.belmetra.apps.cherry.module.iptv.view;

import androidx.lifecycle.ViewModelProvider;

import com.belmetra.apps.cherry.module.iptv.viewmodel.IptvEditCategoryViewModel;
import com.belmetra.apps.cherry.portal.BaseCategoryEditViewModel;

public class IptvEditorRequest extends HiltInjectedFragmentLegacy {

    @Override
    public BaseCategoryEditViewModel createViewModel() {
        return new ViewModelProvider(this).get(IptvEditCategoryViewModel.class);
    }

    @Override
    protected void setUp() {
        super.setUp();
        viewModel.loadItems();
    }
}
