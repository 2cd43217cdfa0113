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

    /**
     * The base setUp loads the list right after this returns, so the type is set here.
     */
    @Override
    public BaseCategoryEditViewModel createViewModel() {
        VodEditCategoryViewModel vm = new ViewModelProvider(this).get(VodEditCategoryViewModel.class);
        vm.setVodType(vodType);
        return vm;
    }
}
