/*
 * Binds an UpdateViewModel's five LiveData values to the update dialog. MAC, serial number,
 * version and summary go into text views, and the download state switches between an error text
 * and the progress bar. Each LiveData change or view-model swap sets one bit in mDirtyFlags and
 * requests a rebind. executeBindings then takes and clears the bits and refreshes only the views
 * whose mask includes a set bit. Bits 0x1 to 0x10 belong to LiveData slots 0 to 4, 0x20 to
 * setViewModel and 0x40 to invalidateAll.
 */
package com.belmetra.lib.commons.appupdater.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.belmetra.lib.commons.appupdater.UpdateInfo;
import com.belmetra.lib.commons.appupdater.ui.UpdateBindingIds;
import com.belmetra.lib.commons.appupdater.ui.UpdateViewIds;
import com.belmetra.lib.commons.appupdater.ui.UpdateViewModel;
import com.belmetra.lib.commons.filedownloader.DownloadInfo;

public class UpdateDialogBindingImpl extends UpdateDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only the button is located by view id; mapBindings places it at index 7 of its
        // eight-slot array.
        sViewsWithIds.put(UpdateViewIds.buttonId, 7);
    }

    // views
    @NonNull
    private final FrameLayout rootLayout;
    @NonNull
    private final TextView dataText;
    @NonNull
    private final TextView errorText;
    @NonNull
    private final TextView versionText;
    @NonNull
    private final TextView macText;
    @NonNull
    private final TextView snText;

    /**
     * One bit per source of change; a set bit means the views fed by that source must be rebound.
     * The constructor's invalidateAll replaces this start value with 0x40.
     */
    private long mDirtyFlags = -1L;

    public UpdateDialogBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of eight views, indexes 0 to 7, which the private constructor
        // unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private UpdateDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five local fields match the five LiveData slots registered in executeBindings.
        super(bindingComponent, root, 5, (android.widget.Button) bindings[7]
                , (com.daimajia.numberprogressbar.NumberProgressBar) bindings[2]
        );
        rootLayout = (android.widget.FrameLayout) bindings[0];
        // Clears the tag used to find each view once that view is mapped.
        rootLayout.setTag(null);
        dataText = (android.widget.TextView) bindings[1];
        dataText.setTag(null);
        errorText = (android.widget.TextView) bindings[3];
        errorText.setTag(null);
        versionText = (android.widget.TextView) bindings[4];
        versionText.setTag(null);
        macText = (android.widget.TextView) bindings[5];
        macText.setTag(null);
        snText = (android.widget.TextView) bindings[6];
        snText.setTag(null);
        progressBar.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first binding pass fills all views.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Take and reset the flags under the lock, so a change that arrives during this pass sets
        // fresh bits and causes another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        UpdateViewModel viewModel = this.viewModel;
        String viewModelGetMacGetValue = null;
        String viewModelGetUpdateSummaryGetValue = null;
        String viewModelGetSnGetValue = null;
        String viewModelGetVersionGetValue = null;
        int downloadInfoProgressBarFBViewVisible = 0;
        int downloadInfoStateDownloadInfoStateERRORDbDownloadInfoProgressBarViewGONEViewVISIBLE = 0;

        // 0x7f covers all seven source bits; if none is set, no value is read.
        if ((dirtyFlags & 0x7fL) != 0) {

            // 0x61 is the MAC bit plus the view-model and invalidate bits, so a new view model or
            // a full invalidate rereads this value too; the other masks follow the same pattern.
            if ((dirtyFlags & 0x61L) != 0) {


                LiveData<String> viewModelGetMac = null;
                // With no view model the LiveData stays null, so no value is read and the MAC text
                // is set to null.
                if (viewModel != null) {
                    viewModelGetMac = viewModel.getMac();
                }
                // Observes this LiveData as slot 0 in place of any earlier one, so its changes
                // come back through onFieldChange with localFieldId 0.
                updateLiveDataRegistration(0, viewModelGetMac);


                if (viewModelGetMac != null) {
                    viewModelGetMacGetValue = viewModelGetMac.getValue();
                }
            }
            if ((dirtyFlags & 0x62L) != 0) {


                LiveData<String> viewModelGetUpdateSummary = null;
                if (viewModel != null) {
                    viewModelGetUpdateSummary = viewModel.getUpdateSummary();
                }
                updateLiveDataRegistration(1, viewModelGetUpdateSummary);


                if (viewModelGetUpdateSummary != null) {
                    viewModelGetUpdateSummaryGetValue = viewModelGetUpdateSummary.getValue();
                }
            }
            if ((dirtyFlags & 0x64L) != 0) {


                LiveData<String> viewModelGetSn = null;
                if (viewModel != null) {
                    viewModelGetSn = viewModel.getSn();
                }
                updateLiveDataRegistration(2, viewModelGetSn);


                if (viewModelGetSn != null) {
                    viewModelGetSnGetValue = viewModelGetSn.getValue();
                }
            }
            if ((dirtyFlags & 0x68L) != 0) {


                LiveData<String> viewModelGetVersion = null;
                if (viewModel != null) {
                    viewModelGetVersion = viewModel.getVersion();
                }
                updateLiveDataRegistration(3, viewModelGetVersion);


                if (viewModelGetVersion != null) {
                    viewModelGetVersionGetValue = viewModelGetVersion.getValue();
                }
            }
            if ((dirtyFlags & 0x70L) != 0) {


                LiveData<DownloadInfo<UpdateInfo>> viewModelGetDownloadInfo = null;
                if (viewModel != null) {
                    viewModelGetDownloadInfo = viewModel.getDownloadInfo();
                }
                updateLiveDataRegistration(4, viewModelGetDownloadInfo);

                DownloadInfo<UpdateInfo> viewModelGetDownloadInfoGetValue = null;
                DownloadInfo.State viewModelGetDownloadInfoGetValueState = null;

                if (viewModelGetDownloadInfo != null) {
                    viewModelGetDownloadInfoGetValue = viewModelGetDownloadInfo.getValue();
                }
                if (viewModelGetDownloadInfoGetValue != null) {
                    viewModelGetDownloadInfoGetValueState = viewModelGetDownloadInfoGetValue.state;
                }
                // A missing view model, a null value or a null state all count as not ERROR, so by
                // default the progress bar shows.
                boolean viewModelGetDownloadInfoStateStateERROR = viewModelGetDownloadInfoGetValueState == DownloadInfo.State.ERROR;
                if ((dirtyFlags & 0x70L) != 0) {
                    if (viewModelGetDownloadInfoStateStateERROR) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                    }
                }
                // ERROR shows the error text and hides the progress bar; every other state does
                // the reverse.
                downloadInfoStateDownloadInfoStateERRORDbDownloadInfoProgressBarViewGONEViewVISIBLE = ((viewModelGetDownloadInfoStateStateERROR) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                downloadInfoProgressBarFBViewVisible = ((viewModelGetDownloadInfoStateStateERROR) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        }
        // Each view is written only when its own source or the view model changed. For example, a
        // download-info change sets only 0x10, which reaches the visibility block but none of the
        // text blocks.
        if ((dirtyFlags & 0x62L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dataText, viewModelGetUpdateSummaryGetValue);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            this.errorText.setVisibility(downloadInfoStateDownloadInfoStateERRORDbDownloadInfoProgressBarViewGONEViewVISIBLE);
            this.progressBar.setVisibility(downloadInfoProgressBarFBViewVisible);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.versionText, viewModelGetVersionGetValue);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.macText, viewModelGetMacGetValue);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.snText, viewModelGetSnGetValue);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of OR-ing; 0x40 is in every mask, so every view refreshes on the
            // next pass.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any change bit is still waiting for executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only the viewModel variable id is accepted; any other id returns false and changes
        // nothing.
        boolean variableSet = true;
        if (UpdateBindingIds.viewModel == variableId) {
            setViewModel((com.belmetra.lib.commons.appupdater.ui.UpdateViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable UpdateViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x20 is in every mask, so a new view model rereads and re-registers all five
            // LiveData values.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(UpdateBindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelMac((LiveData<String>) object, fieldId);
            case 1:
                return onChangeViewModelData((LiveData<String>) object, fieldId);
            case 2:
                return onChangeViewModelSn((LiveData<String>) object, fieldId);
            case 3:
                return onChangeViewModelVersion((LiveData<String>) object, fieldId);
            case 4:
                return onChangeViewModelDownloadInfo((LiveData<DownloadInfo<UpdateInfo>>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelMac(LiveData<String> ViewModelMac, int fieldId) {
        // Only the whole-object change id counts; the bit set here is the one that the matching
        // mask in executeBindings tests.
        if (fieldId == UpdateBindingIds.all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelData(LiveData<String> ViewModelData, int fieldId) {
        if (fieldId == UpdateBindingIds.all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSn(LiveData<String> ViewModelSn, int fieldId) {
        if (fieldId == UpdateBindingIds.all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelVersion(LiveData<String> ViewModelVersion, int fieldId) {
        if (fieldId == UpdateBindingIds.all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 4 sets bit 0x10, which only the visibility mask 0x70 includes.
     */
    private boolean onChangeViewModelDownloadInfo(LiveData<DownloadInfo<UpdateInfo>> ViewModelDownloadInfo, int fieldId) {
        if (fieldId == UpdateBindingIds.all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
}
