/*
 * Binds a channel-EPG layout to a SingleEpgViewModel. The channel LiveData drives the logo and
 * name views, and the recording LiveData decides whether the EPG list container is shown. Changes
 * are recorded as bits in mDirtyFlags under the object's lock. executeBindings later reads and
 * clears those bits in one step, so only the views tied to changed sources are rewritten. Until a
 * view model is set through setViewModel or setVariable, the first bind pushes null logo and name
 * and hides the list.
 */
package com.belmetra.apps.cherry.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.D;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.belmetra.apps.cherry.R;
import com.belmetra.apps.cherry.common.ui.base.ViewBindingAdapters;
import com.belmetra.apps.cherry.module.iptv.viewmodel.SingleEpgViewModel;
import com.belmetra.lib.commons.cherry.api.entiy.TvChannel;
import com.belmetra.lib.ui.recyclerview.UIRecyclerView;

public class ChannelEpgBinding extends SingleEpgBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists the ids of views that have no binding expressions, so that mapBindings also places
     * them in the array this class reads from.
     */
    private static final SparseIntArray sViewsWithIds;
    private final FrameLayout channelLayout;
    private final AppCompatImageView channelLogo;
    private final TextView channelName;
    private final FrameLayout epgListLayout;
    /**
     * Pending-change bits: 1 means the channel LiveData changed, 2 the recording LiveData changed,
     * 4 the view model was replaced and 8 a full invalidation. Every access is under
     * synchronized(this), because the change callbacks write the field and executeBindings reads
     * and clears it.
     */
    private long mDirtyFlags = -1L;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.sidebar, 4);
        sViewsWithIds.put(R.id.back, 5);
        sViewsWithIds.put(R.id.week_list, 6);
        sViewsWithIds.put(R.id.epg_List, 7);
    }

    public ChannelEpgBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated view tree once and returns an array of views indexed by
        // slot. The private constructor then pulls typed views out of that array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, D.OoOooOoOoOoOooOOo(ChannelEpgBinding.class, -143180028), sIncludes, sViewsWithIds));
    }

    private ChannelEpgBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, D.OoOooOooOOooOoOOo(ChannelEpgBinding.class, -2022594657),
                (FrameLayout) bindings[D.OoOooOooOOooOoOOo(ChannelEpgBinding.class, -2109558528)],
                (UIRecyclerView) bindings[D.OoOooOooOOooOoOOo(ChannelEpgBinding.class, -2025024348)],
                (LinearLayout) bindings[D.OoOooOooOOooOoOOo(ChannelEpgBinding.class, 2120129965)],
                (UIRecyclerView) bindings[D.OoOooOooOOooOoOOo(ChannelEpgBinding.class, -2109892190)]);
        this.mDirtyFlags = -1L;
        this.channelLayout = (FrameLayout) bindings[D.OoOooOooOOooOoOOo(ChannelEpgBinding.class, 2142393141)];
        // Each captured view has its tag cleared after it is taken from the array.
        this.channelLayout.setTag(null);
        this.channelLogo = (AppCompatImageView) bindings[D.OoOooOooOOooOoOOo(ChannelEpgBinding.class, 2049420989)];
        this.channelLogo.setTag(null);
        this.channelName = (TextView) bindings[D.OoOooOooOOooOoOOo(ChannelEpgBinding.class, -2022594657)];
        this.channelName.setTag(null);
        this.epgListLayout = (FrameLayout) bindings[D.OoOooOooOOooOoOOo(ChannelEpgBinding.class, 2142389547)];
        this.epgListLayout.setTag(null);
        setRootTag(root);
        // Replaces the -1 start value with the single full-invalidation bit and requests the first
        // rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 alone is enough for a full refresh, because both the channel mask 13 and the
            // recording mask 14 in executeBindings include it.
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration in executeBindings: 0 for
        // the channel LiveData and 1 for the recording LiveData. Returning true tells the
        // framework that a rebind is needed.
        switch (localFieldId) {
            case 0:
                return onChannelChanged((MutableLiveData) object, fieldId);
            case 1:
                return onLoadingChanged((LiveData) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChannelChanged(MutableLiveData<TvChannel> channel, int fieldId) {
        // Only field id 0, the LiveData value itself, marks the binding dirty. Any other id leaves
        // the flags unchanged and returns false.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onLoadingChanged(LiveData<Boolean> isLoading, int fieldId) {
        // Same rule as for the channel: only field id 0 sets bit 2.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Only variable id 5 is handled. Its value must be a SingleEpgViewModel, otherwise the
        // cast throws.
        if (5 != variableId) {
            return false;
        }
        setViewModel((SingleEpgViewModel) value);
        return true;
    }

    public void setViewModel(SingleEpgViewModel viewModel) {
        // The field is written before the dirty bit is set, so the rebind requested below reads
        // the new view model.
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 4 is in both masks 13 and 14, so replacing the view model re-reads and
            // re-registers both LiveData sources.
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        LiveData<Boolean> isLoading;
        int viewEPGTaskListVISIBLE;
        LiveData<TvChannel> channel;
        String channelLogoNAME = null;
        String name = null;
        synchronized (this) {
            // The flags are copied and cleared in one locked step. Changes that arrive during this
            // bind set fresh bits and schedule another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        SingleEpgViewModel viewModel = this.viewModel;
        if ((15 & dirtyFlags) != 0) {
            // Mask 13 is channel (1) | view model (4) | full (8). Example: a channel update alone
            // leaves the flags at 1, so this branch runs, the mask-14 branch is skipped and the
            // list visibility is left untouched.
            if ((13 & dirtyFlags) != 0) {
                if (viewModel != null) {
                    channel = viewModel.getChannelLiveData();
                } else {
                    channel = null;
                }
                // Re-registering slot 0 moves the observer to the current channel LiveData, or
                // drops it when that is null. This registration is what routes later changes to
                // onChannelChanged.
                updateLiveDataRegistration(0, channel);
                // With no view model or no channel value, logo and name stay null and are still
                // pushed to the views below, which clears them.
                TvChannel tvChannel = channel != null ? channel.getValue() : null;
                if (tvChannel != null) {
                    channelLogoNAME = tvChannel.logo;
                    name = tvChannel.name;
                }
            }
            // Mask 14 is recording (2) | view model (4) | full (8).
            if ((14 & dirtyFlags) != 0) {
                if (viewModel != null) {
                    isLoading = viewModel.getRecordingLiveData();
                } else {
                    isLoading = null;
                }
                updateLiveDataRegistration(1, isLoading);
                // safeUnbox turns a null Boolean into false, so a missing view model, LiveData or
                // value hides the list.
                boolean isLoadingValue = ViewDataBinding.safeUnbox(isLoading != null ? isLoading.getValue() : null);
                if ((14 & dirtyFlags) != 0) {
                    if (isLoadingValue) {
                        dirtyFlags |= 32;
                    } else {
                        dirtyFlags |= 16;
                    }
                }
                // 0 and 8 are View.VISIBLE and View.GONE: true shows the EPG list container, and
                // false removes it from the layout.
                viewEPGTaskListVISIBLE = isLoadingValue ? 0 : 8;
            } else {
                viewEPGTaskListVISIBLE = 0;
            }
        } else {
            viewEPGTaskListVISIBLE = 0;
        }
        // Views are written only for the groups whose bits were set, using the values computed
        // above.
        if ((15 & dirtyFlags) != 0) {
            if ((13 & dirtyFlags) != 0) {
                ViewBindingAdapters.loadLiveIcon(this.channelLogo, channelLogoNAME);
                TextViewBindingAdapter.setText(this.channelName, name);
            }
            if ((14 & dirtyFlags) != 0) {
                this.epgListLayout.setVisibility(viewEPGTaskListVISIBLE);
            }
        }
    }
}
