/*
 * Category-editing dialog for one VodType. The type travels in the fragment arguments under
 * "vodType", so it survives re-creation through the no-argument constructor.
 */
package com.belmetra.apps.cherry.module.vod.view;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.belmetra.apps.cherry.module.vod.viewmodel.VodEditCategoryViewModel;
import com.belmetra.apps.cherry.portal.BaseCategoryEditViewModel;
import com.belmetra.lib.commons.cherry.api.constants.VodType;

public class VodEditCategoryDialog extends VodFragmentBase {
    protected VodType vodType;

    /**
     * Android re-creates fragments through this constructor; the type then comes back from the
     * saved arguments.
     */
    public VodEditCategoryDialog() {
    }

    public VodEditCategoryDialog(VodType vodType) {
        Bundle args = new Bundle();
        args.putSerializable("vodType", vodType);
        setArguments(args);
    }

    /**
     * The base setUp loads the list right after this returns, so the type is set here.
     */
    @Override
    public BaseCategoryEditViewModel createViewModel() {
        // requireArguments throws if no arguments were ever set, as with the empty constructor
        // used on its own.
        vodType = (VodType) requireArguments().getSerializable("vodType");
        VodEditCategoryViewModel vm = new ViewModelProvider(this).get(VodEditCategoryViewModel.class);
        vm.setVodType(vodType);
        return vm;
    }
}
