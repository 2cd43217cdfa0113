/*
 * Concrete binding that pushes a WebAddViewModel's LiveData into the fragment layout: a progress
 * bar, an error text, a panel with a QR image, website URL and access code, and text views for
 * version, mac and sn. All state sits in one long of dirty bits: bits 0–5 stand for the six
 * observed LiveData, bit 6 for the model reference and bit 7 for the initial full pass.
 * setViewModel and LiveData change events set bits and request a rebind. executeBindings takes and
 * clears the bits under the lock, re-reads and re-registers only the sources whose bit, bit 6 or
 * bit 7 is set, then writes only the matching views. Button clicks go through mCallback1 to
 * _internalCallbackOnClick.
 */
package com.belmetra.lib.commons.mga.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.belmetra.lib.commons.mga.ui.BR;
import com.belmetra.lib.commons.mga.ui.generated.callback.OnClickListener;
import com.belmetra.lib.commons.mga.webadd.DataBindingTools;
import com.belmetra.lib.commons.mga.webadd.WebAddData;
import com.belmetra.lib.commons.mga.webadd.WebAddViewModel;

@SuppressWarnings("all")
public class WebaddFragmentLayoutBindingImpl extends WebaddFragmentLayoutBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Null because every view here is reached through the tagged slots of the mapped array,
        // and none by id alone.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final ProgressBar mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final LinearLayout mboundView3;
    @NonNull
    private final AppCompatImageView mboundView4;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final TextView mboundView6;
    @NonNull
    private final TextView mboundView8;
    @NonNull
    private final TextView mboundView9;
    @NonNull
    private final TextView mboundView10;
    // variables
    @Nullable
    private final View.OnClickListener mCallback1;

    public WebaddFragmentLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots, indices 0–10; index 7 is the request button handed to the parent.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private WebaddFragmentLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six local fields, one per observed LiveData. The slot index passed to
        // updateLiveDataRegistration is the same bit that onFieldChange later sets.
        super(bindingComponent, root, 6
            , (android.widget.Button) bindings[7]
            );
        this.mDirtyFlags = -1L;
        this.mboundView0 = (FrameLayout) bindings[0];
        // Each mapped view's tag is cleared once the view is held in a field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (ProgressBar) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (AppCompatImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.mboundView10 = (TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.requestCodeBtn.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // Runs after mCallback1 is created, because the pass it schedules attaches that listener
        // to the button under bit 7.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 7 alone is enough for a full pass. Every view check below masks with a value
                // that includes 0x80 (0xc1, 0xc2, 0xc4, 0xc8, 0xd0, 0xe0), and the button check
                // tests 0x80 itself.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Only BR.viewModel is accepted, and any other id returns false with state untouched.
            // A value that is not a WebAddViewModel fails the cast with ClassCastException.
            if (BR.viewModel == variableId) {
                setViewModel((WebAddViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setViewModel(@Nullable WebAddViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 6 is part of every per-source mask, so a new model, or null, makes the next pass
            // re-read all six LiveData and move their registrations to the new instances.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /* flag mapping
        flag 0 (0x1L): viewModel.isLoading
        flag 1 (0x2L): viewModel.error
        flag 2 (0x4L): viewModel.data
        flag 3 (0x8L): viewModel.version
        flag 4 (0x10L): viewModel.mac
        flag 5 (0x20L): viewModel.sn
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
    flag mapping end*/
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A change event from the LiveData in slot 0–5 dirties only that slot's bit. For example,
        // a change in slot 4 (mac) gives 1L << 4 = 0x10, and only the mac text is rewritten. Any
        // other field id or slot is ignored and returns false.
        if (fieldId == BR._all && localFieldId >= 0 && localFieldId <= 5) {
            synchronized(this) {
                    mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The bits are copied and cleared together under the lock, so a change that arrives
            // during this pass sets fresh bits for a later pass.
            mDirtyFlags = 0;
        }
        // Read once into a local, so the whole pass works against a single model instance.
        WebAddViewModel viewModel = mViewModel;
        int viewModelIsLoadingViewVISIBLEViewGONE = 0;
        String viewModelErrorValue = null;
        int viewModelErrorViewVISIBLEViewGONE = 0;
        WebAddData viewModelDataValue = null;
        int viewModelDataViewVISIBLEViewGONE = 0;
        String viewModelDataQrCode = null;
        String viewModelDataWebsiteUrl = null;
        String viewModelDataAccessCode = null;
        String viewModelVersionValue = null;
        String viewModelMacValue = null;
        String viewModelSnValue = null;

        // 0xff covers all eight bits; when none is set, nothing is read.
        if ((dirtyFlags & 0xffL) != 0) {
            // 0xc1 is bits 0, 6 and 7: the loading value changed, the model was replaced, or this
            // is the initial pass.
            if ((dirtyFlags & 0xc1L) != 0) {
                MutableLiveData<Boolean> viewModelIsLoading = null;
                if (viewModel != null) {
                    // read viewModel.isLoading
                    viewModelIsLoading = viewModel.getIsLoading();
                }
                // Registering null when there is no model drops any listener left on an earlier
                // LiveData in slot 0. A null LiveData or null value unboxes to false, so the
                // progress bar is GONE unless loading is exactly true.
                updateLiveDataRegistration(0, viewModelIsLoading);

                // read viewModel.isLoading.getValue() ? View.VISIBLE : View.GONE
                viewModelIsLoadingViewVISIBLEViewGONE = ViewDataBinding.safeUnbox(viewModelIsLoading == null ? null : viewModelIsLoading.getValue())
                        ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0xc2L) != 0) {
                MutableLiveData<String> viewModelError = null;
                if (viewModel != null) {
                    // read viewModel.error
                    viewModelError = viewModel.getError();
                }
                updateLiveDataRegistration(1, viewModelError);

                // With no LiveData or no value, the error string stays null, which hides the error
                // text and clears it.
                if (viewModelError != null) {
                    // read viewModel.error.getValue()
                    viewModelErrorValue = viewModelError.getValue();
                }
                // read viewModel.error.getValue() == null ? View.GONE : View.VISIBLE
                viewModelErrorViewVISIBLEViewGONE = viewModelErrorValue == null ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0xc4L) != 0) {
                LiveData<WebAddData> viewModelData = null;
                if (viewModel != null) {
                    // read viewModel.data
                    viewModelData = viewModel.getData();
                }
                updateLiveDataRegistration(2, viewModelData);

                if (viewModelData != null) {
                    // read viewModel.data.getValue()
                    viewModelDataValue = viewModelData.getValue();
                }
                // When the data value is null, all three strings stay null and the panel is GONE.
                // Otherwise qrCode, websiteUrl and accessCode fill the image and the two texts
                // together.
                if (viewModelDataValue != null) {
                    // read viewModel.data.getValue().qrCode, .websiteUrl, .accessCode
                    viewModelDataQrCode = viewModelDataValue.qrCode;
                    viewModelDataWebsiteUrl = viewModelDataValue.websiteUrl;
                    viewModelDataAccessCode = viewModelDataValue.accessCode;
                }
                // read viewModel.data.getValue() == null ? View.GONE : View.VISIBLE
                viewModelDataViewVISIBLEViewGONE = viewModelDataValue == null ? View.GONE : View.VISIBLE;
            }
            // 0xc8, 0xd0 and 0xe0 are bits 3, 4 and 5 each joined with 0xc0, which gives version,
            // mac and sn their own update paths.
            if ((dirtyFlags & 0xc8L) != 0) {
                LiveData<String> viewModelVersion = null;
                if (viewModel != null) {
                    // read viewModel.version
                    viewModelVersion = viewModel.getVersion();
                }
                updateLiveDataRegistration(3, viewModelVersion);

                if (viewModelVersion != null) {
                    // read viewModel.version.getValue()
                    viewModelVersionValue = viewModelVersion.getValue();
                }
            }
            if ((dirtyFlags & 0xd0L) != 0) {
                LiveData<String> viewModelMac = null;
                if (viewModel != null) {
                    // read viewModel.mac
                    viewModelMac = viewModel.getMac();
                }
                updateLiveDataRegistration(4, viewModelMac);

                if (viewModelMac != null) {
                    // read viewModel.mac.getValue()
                    viewModelMacValue = viewModelMac.getValue();
                }
            }
            if ((dirtyFlags & 0xe0L) != 0) {
                LiveData<String> viewModelSn = null;
                if (viewModel != null) {
                    // read viewModel.sn
                    viewModelSn = viewModel.getSn();
                }
                updateLiveDataRegistration(5, viewModelSn);

                if (viewModelSn != null) {
                    // read viewModel.sn.getValue()
                    viewModelSnValue = viewModelSn.getValue();
                }
            }
        }
        // View writes come after all reads, and each is guarded by the same mask as its read, so
        // only values read in this pass are written.
        if ((dirtyFlags & 0xc1L) != 0) {
            this.mboundView1.setVisibility(viewModelIsLoadingViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, viewModelErrorValue);
            this.mboundView2.setVisibility(viewModelErrorViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            this.mboundView3.setVisibility(viewModelDataViewVISIBLEViewGONE);
            // Receives null whenever there is no data value, as do the two texts below.
            DataBindingTools.loadQrCode(this.mboundView4, viewModelDataQrCode);
            TextViewBindingAdapter.setText(this.mboundView5, viewModelDataWebsiteUrl);
            TextViewBindingAdapter.setText(this.mboundView6, viewModelDataAccessCode);
        }
        // Only bit 7 re-attaches the listener, because mCallback1 is fixed at construction. A
        // replaced model is picked up at click time instead.
        if ((dirtyFlags & 0x80L) != 0) {
            this.requestCodeBtn.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView8, viewModelVersionValue);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView9, viewModelMacValue);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView10, viewModelSnValue);
        }
    }

    // callback impls
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        WebAddViewModel viewModel = mViewModel;
        // The model is read at click time, so a click before setViewModel, or after null is set,
        // does nothing.
        if (viewModel != null) {
            viewModel.requestAccessCode();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
