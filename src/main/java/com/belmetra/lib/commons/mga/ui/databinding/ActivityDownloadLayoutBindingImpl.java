/*
 * Drives the visibility of three views in the download layout from the state held in the view
 * model's downloadInfo LiveData. Bits of mDirtyFlags record why a rebind is needed: 0x1 means the
 * LiveData changed, 0x2 means the view model was replaced, and 0x4 means everything was
 * invalidated. Higher bits record which side of each chained state test was taken during one pass.
 * setViewModel and LiveData notifications set a bit and request a rebind. executeBindings then
 * snapshots and clears the flags, reads the state, and writes the three visibilities.
 */
package com.belmetra.lib.commons.mga.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.belmetra.lib.commons.filedownloader.DownloadInfo;
import com.belmetra.lib.commons.mga.market.impl.mga.entry.MarketApp;
import com.belmetra.lib.commons.mga.ui.BR;
import com.belmetra.lib.commons.mga.ui.DownloadViewModel;
import com.belmetra.lib.commons.mga.ui.R;

@SuppressWarnings("all")
public class ActivityDownloadLayoutBindingImpl extends ActivityDownloadLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These entries place views found only by id into binding slots 4 (info) and 5
        // (cancel_button). Slots 0 to 3 hold the tagged views: root, progress bar, error text and
        // the secondary ProgressBar.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.info, 4);
        sViewsWithIds.put(R.id.cancel_button, 5);
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final ProgressBar mboundView3;

    public ActivityDownloadLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills a six-element array using those slot numbers.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityDownloadLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is observed, the downloadInfo LiveData at local id 0. Slots 5, 4 and 1
        // feed the public button, text and progress bar fields.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (com.daimajia.numberprogressbar.NumberProgressBar) bindings[1]
            );
        // Starts with every bit set, which invalidateAll below narrows to the invalidate-all bit.
        this.mDirtyFlags = -1L;
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clearing the tags used to locate bound views returns those tags to normal use.
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ProgressBar) bindings[3];
        this.mboundView3.setTag(null);
        this.progressBar.setTag(null);
        // Links the root view to this binding so the binding can be looked up from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone is enough, because executeBindings recomputes every view whenever any
                // of the bits 0x7 is set.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports true while any reason or branch bit awaits a bind pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Only BR.viewModel is accepted; any other id returns false. A value that is not a
            // DownloadViewModel throws ClassCastException.
            if (BR.viewModel == variableId) {
                setViewModel((DownloadViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setViewModel(@Nullable DownloadViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 forces the LiveData to be re-read and re-registered from the new model.
            // notifyPropertyChanged informs listeners of the @Bindable field.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the downloadInfo LiveData registered in executeBindings; any other id is
        // ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelDownloadInfo((androidx.lifecycle.LiveData<com.belmetra.lib.commons.filedownloader.DownloadInfo<com.belmetra.lib.commons.mga.market.impl.mga.entry.MarketApp>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelDownloadInfo(androidx.lifecycle.LiveData<com.belmetra.lib.commons.filedownloader.DownloadInfo<com.belmetra.lib.commons.mga.market.impl.mga.entry.MarketApp>> ViewModelDownloadInfo, int fieldId) {
        // LiveData changes arrive with BR._all. Returning true makes the base class schedule a
        // rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshotting and clearing under the lock means a change that arrives during binding sets
        // fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelDownloadInfoStateDOWNLOADING = false;
        boolean viewModelDownloadInfoStateERROR = false;
        int viewModelDownloadInfoStateERRORViewVISIBLEViewGONE = 0;
        DownloadInfo<MarketApp> viewModelDownloadInfoValue = null;
        boolean viewModelDownloadInfoStateREADY = false;
        boolean viewModelDownloadInfoStateINIT = false;
        int viewModelDownloadInfoStateDOWNLOADINGViewVISIBLEViewGONE = 0;
        boolean viewModelDownloadInfoStatePARSINGURL = false;
        DownloadInfo.State viewModelDownloadInfoState = null;
        boolean viewModelDownloadInfoStateDONE = false;
        int viewModelDownloadInfoStateDONEViewVISIBLEViewGONE = 0;
        DownloadViewModel viewModel = mViewModel;
        LiveData<DownloadInfo<MarketApp>> viewModelDownloadInfo = null;

        if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    // read viewModel.downloadInfo
                    viewModelDownloadInfo = viewModel.getDownloadInfo();
                }
                // Moves observation to the current LiveData, or drops it when the model or
                // LiveData is null. LiveData is only observed once a lifecycle owner has been set
                // on the binding.
                updateLiveDataRegistration(0, viewModelDownloadInfo);

                if (viewModelDownloadInfo != null) {
                    // read viewModel.downloadInfo.getValue()
                    viewModelDownloadInfoValue = viewModelDownloadInfo.getValue();
                }

                if (viewModelDownloadInfoValue != null) {
                    // read viewModel.downloadInfo.getValue().state
                    viewModelDownloadInfoState = viewModelDownloadInfoValue.state;
                }

                // read viewModel.downloadInfo.getValue().state == DownloadInfo.State.INIT
                viewModelDownloadInfoStateINIT = viewModelDownloadInfoState == DownloadInfo.State.INIT;
                // read viewModel.downloadInfo.getValue().state == DownloadInfo.State.DOWNLOADING
                viewModelDownloadInfoStateDOWNLOADING = viewModelDownloadInfoState == DownloadInfo.State.DOWNLOADING;
                // read viewModel.downloadInfo.getValue().state == DownloadInfo.State.ERROR
                viewModelDownloadInfoStateERROR = viewModelDownloadInfoState == DownloadInfo.State.ERROR;
            // Bits 0x8 through 0x4000 only record which comparisons ran in this pass; they never
            // cause a view write on their own.
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelDownloadInfoStateINIT) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                    dirtyFlags |= ((viewModelDownloadInfoStateDOWNLOADING) ? 0x1000L : 0x800L);
            }
            if((dirtyFlags & 0x7L) != 0) {
                    dirtyFlags |= ((viewModelDownloadInfoStateERROR) ? 0x10L : 0x8L);
            }
            // read viewModel.downloadInfo.getValue().state == DownloadInfo.State.DOWNLOADING ? View.VISIBLE : View.GONE
            viewModelDownloadInfoStateDOWNLOADINGViewVISIBLEViewGONE = ((viewModelDownloadInfoStateDOWNLOADING) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read viewModel.downloadInfo.getValue().state == DownloadInfo.State.ERROR ? View.VISIBLE : View.GONE
            viewModelDownloadInfoStateERRORViewVISIBLEViewGONE = ((viewModelDownloadInfoStateERROR) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // mboundView3 is shown for INIT, READY, PARSING_URL and DONE
        if (((dirtyFlags & 0x80L) != 0)) {
                // READY is compared only when INIT was false, which is bit 0x80.
                if (viewModelDownloadInfoState != null) {
                    // read viewModel.downloadInfo.getValue().state == DownloadInfo.State.READY
                    viewModelDownloadInfoStateREADY = viewModelDownloadInfoState == DownloadInfo.State.READY;
                }
        }
        // INIT short-circuits the chain, so READY counts as true and later comparisons are
        // skipped.
        if((dirtyFlags & 0x7L) != 0) {
            if(viewModelDownloadInfoStateINIT) {
                    viewModelDownloadInfoStateREADY = true;
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelDownloadInfoStateREADY) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
        }
        // 0x2000 means neither INIT nor READY matched, so PARSING_URL is tested next.
        if (((dirtyFlags & 0x2000L) != 0)) {
                if (viewModelDownloadInfoState != null) {
                    // read viewModel.downloadInfo.getValue().state == DownloadInfo.State.PARSING_URL
                    viewModelDownloadInfoStatePARSINGURL = viewModelDownloadInfoState == DownloadInfo.State.PARSING_URL;
                }
        }
        if((dirtyFlags & 0x7L) != 0) {
            if(viewModelDownloadInfoStateREADY) {
                    viewModelDownloadInfoStatePARSINGURL = true;
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelDownloadInfoStatePARSINGURL) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
        }
        // 0x20 means none of the three earlier states matched, so DONE is the last test.
        if (((dirtyFlags & 0x20L) != 0)) {
                if (viewModelDownloadInfoState != null) {
                    // read viewModel.downloadInfo.getValue().state == DownloadInfo.State.DONE
                    viewModelDownloadInfoStateDONE = viewModelDownloadInfoState == DownloadInfo.State.DONE;
                }
        }
        if((dirtyFlags & 0x7L) != 0) {
            if(viewModelDownloadInfoStatePARSINGURL) {
                    viewModelDownloadInfoStateDONE = true;
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelDownloadInfoStateDONE) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            // Trace: state DONE gives INIT false (0x80), READY false (0x2000), PARSING_URL false
            // (0x20) and DONE true, so mboundView3 is VISIBLE. State ERROR fails every test, so
            // mboundView3 is GONE.
            viewModelDownloadInfoStateDONEViewVISIBLEViewGONE = ((viewModelDownloadInfoStateDONE) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Views are written only when a reason bit (0x7) was set, so a pass triggered by branch
        // bits alone leaves them untouched.
        if ((dirtyFlags & 0x7L) != 0) {
            this.mboundView2.setVisibility(viewModelDownloadInfoStateERRORViewVISIBLEViewGONE);
            this.mboundView3.setVisibility(viewModelDownloadInfoStateDONEViewVISIBLEViewGONE);
            this.progressBar.setVisibility(viewModelDownloadInfoStateDOWNLOADINGViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
