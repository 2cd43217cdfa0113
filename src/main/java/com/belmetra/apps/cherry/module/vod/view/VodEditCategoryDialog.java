package com.belmetra.apps.cherry.module.vod.view;

import androidx.lifecycle.ViewModelProvider;

import com.belmetra.apps.cherry.module.vod.viewmodel.VodEditCategoryViewModel;
import com.belmetra.apps.cherry.portal.BaseCategoryEditViewModel;
import com.belmetra.lib.commons.cherry.api.constants.VodType;

public class VodEditCategoryDialog extends VodFragmentBase {
    protected final VodType vodType;

    public VodEditCategoryDialog(VodType vodType) {
        this.vodType = vodType;
    }

    @Override
    public BaseCategoryEditViewModel createViewModel() {
        return new ViewModelProvider(this).get(VodEditCategoryViewModel.class);
    }

    @Override
    protected void setUp() {
        super.setUp();
        VodEditCategoryViewModel vm = (VodEditCategoryViewModel) viewModel;
        vm.setVodType(vodType);
        vm.loadItems();
    }
}
