/*
 * Shows a single string from an InputPinCodeViewModel LiveData in pinCodeText and re-renders it
 * whenever that LiveData or the view model changes. The state is a three-bit dirtyFlags mask
 * guarded by synchronized(this). Bit 0 is set by the LiveData observer, bit 1 by setViewModel and
 * bit 2 by invalidateAll, and any of them makes executeBindings re-read the value and set the
 * text. The constructor ends with invalidateAll, which schedules the first render.
 */
package com.belmetra.apps.cherry.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.D;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.belmetra.apps.cherry.R;
import com.belmetra.apps.cherry.module.main.viewmodel.InputPinCodeViewModel;
import com.belmetra.lib.ui.recyclerview.UIRecyclerView;

import eightbitlab.com.blurview.BlurView;

public class InputPinCodeBinding extends InputPinCodeBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Views with ids but no expressions go into the bindings array: back at 2, title at 3,
     * pin_code_list at 4.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.back, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.pin_code_list, 4);
    }

    private final TextView pinCodeText;

    public InputPinCodeBinding(DataBindingComponent item, View root) {
        this(item, root, mapBindings(item, root, D.OoOooOoOoOoOooOOo(InputPinCodeBinding.class, 994973378), sIncludes, sViewsWithIds));
    }

    private InputPinCodeBinding(DataBindingComponent item, View root, Object[] bindings) {
        super(item, root, D.OoOooOooOOooOoOOo(InputPinCodeBinding.class, -1107392904), (FrameLayout) bindings[D
                .OoOooOooOOooOoOOo(InputPinCodeBinding.class, -884441254)],
            (BlurView) bindings[D.OoOooOooOOooOoOOo(InputPinCodeBinding.class, -1014420752)],
            (UIRecyclerView) bindings[D.OoOooOooOOooOoOOo(InputPinCodeBinding.class, -1036683928)],
            (TextView) bindings[D.OoOooOooOOooOoOOo(InputPinCodeBinding.class, -1014424346)]);
        this.blurView.setTag(null);
        this.pinCodeText = (TextView) bindings[D.OoOooOooOOooOoOOo(InputPinCodeBinding.class, -1107392904)];
        this.pinCodeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 2 alone forces a full pass, because the executeBindings mask 0x7 includes
                // it.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only fieldId 0 marks bit 0 and requests a rebind. Other field ids are ignored.
     */
    private boolean onPinCodeChanged(LiveData<String> PinCode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed LiveData, registered in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onPinCodeChanged((LiveData<String>) object, fieldId);
        }
        return false;
    }


    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 5 is accepted. Anything else returns false.
        if (5 == variableId) {
            setViewModel((InputPinCodeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(InputPinCodeViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String viewModelPinCode = null;
        InputPinCodeViewModel viewModel = this.viewModel;

        // Any of the three bits triggers the read. For example, setViewModel alone gives 0x2, so
        // the LiveData from the new view model replaces the old one in slot 0 and its value is
        // shown.
        if ((dirtyFlags & 0x7L) != 0) {
                // read viewModel.getPinCode()
                LiveData<String> viewModelPinCode1 = null;
                if (viewModel != null) {
                    // The LiveData returned by getPrompt is both what slot 0 observes and the text
                    // that is displayed.
                    viewModelPinCode1 = viewModel.getPrompt();
                }
                updateLiveDataRegistration(0, viewModelPinCode1);

                // read viewModel.pinCode
                if (viewModelPinCode1 != null) {
                    viewModelPinCode = viewModelPinCode1.getValue();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            // With no view model or a null value, the text becomes null and the TextView shows
            // nothing.
            TextViewBindingAdapter.setText(this.pinCodeText, viewModelPinCode);
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.pinCode
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
