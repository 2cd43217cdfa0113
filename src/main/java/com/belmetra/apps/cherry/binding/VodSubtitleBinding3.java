/*
 * Binds a subtitle search panel to a VodSubtitleViewModel, observing five of its LiveData values
 * and writing two of them back from the views. Each value owns one observation slot and one dirty
 * bit: the title, the getTmdbBoundState flag that shows subtitleContainer, the getSeriesModeState
 * flag that shows titleView, the search text and the searching state. executeBindings re-reads a
 * value only when its own bit, the view-model bit or the full-invalidate bit is set. The checkbox
 * and the edit text push user input into the view model through inverse listeners. The two buttons
 * get ViewClickListener instances built around this binding, whose ClickCallback method calls
 * confirm or goBackFromTop.
 */
package com.belmetra.apps.cherry.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.D;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.belmetra.apps.cherry.R;
import com.belmetra.apps.cherry.listener.ViewClickListener;
import com.belmetra.apps.cherry.module.vod.viewmodel.VodSubtitleViewModel;

public class VodSubtitleBinding3 extends VodSubtitleBinding2 implements ViewClickListener.ClickCallback {
    /**
     * Bits 1, 2, 4, 8 and 16 mark emissions from observation slots 0 to 4, which are the title,
     * getTmdbBoundState, getSeriesModeState, search text and searching state. Bit 32 marks a new
     * view model and bit 64 a full invalidation. Every access happens under synchronized(this).
     */
    private long dirtyFlags;
    private final LinearLayout leftContainer;
    private final LinearLayout rightContainer;
    private final TextView titleView;
    private final LinearLayout subtitleContainer;
    private final Button actionButton;
    /**
     * Kept as fields so that the same listener instances are installed on every full pass.
     */
    private InverseBindingListener checkedListener;
    private InverseBindingListener textListener;
    /**
     * Built once in the constructor with this binding as the ClickCallback, and set on
     * actionButton and clearButton during full passes.
     */
    private final View.OnClickListener actionClickListener;
    private final View.OnClickListener cancelClickListener;
    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;

    public VodSubtitleBinding3(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, D.OoOooOoOoOoOooOOo(VodSubtitleBinding3.class, 1274499729), VodSubtitleBinding3.includes, VodSubtitleBinding3.viewsWithIds));
    }

    private VodSubtitleBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, D.OoOooOooOOooOoOOo(VodSubtitleBinding3.class, -691878767), (CheckBox) bindings[D.OoOooOooOOooOoOOo(VodSubtitleBinding3.class, -692212429)], (AppCompatImageView) bindings[D.OoOooOooOOooOoOOo(VodSubtitleBinding3.class, -734476437)], (Button) bindings[D.OoOooOooOOooOoOOo(VodSubtitleBinding3.class, -607344587)], (AppCompatEditText) bindings[D.OoOooOooOOooOoOOo(VodSubtitleBinding3.class, -734897988)], (LinearLayout) bindings[D.OoOooOooOOooOoOOo(VodSubtitleBinding3.class, -734894394)], (TextView) bindings[D.OoOooOooOOooOoOOo(VodSubtitleBinding3.class, -664713918)], (TextView) bindings[D.OoOooOooOOooOoOOo(VodSubtitleBinding3.class, -754088554)]);
        this.checkedListener = new InverseBindingListener() {
            @Override
            public void onChange() {
                // Reads the checkbox at change time and writes it into the searching-state
                // LiveData of whichever view model is current then. If there is no view model or
                // no LiveData, the change is dropped. The write sets bit 16, and the following
                // pass re-applies the same checked value.
                boolean checked = subtitleCheck.isChecked();
                int result = 0;
                VodSubtitleViewModel model = viewModel;
                result = model != null ? 1 : 0;
                if (result != 0) {
                    MutableLiveData<Boolean> searchingState = model.getSearchingState();
                    result = searchingState != null ? 1 : 0;
                    if (result != 0) {
                        searchingState.setValue(checked);
                    }
                }
            }
        };
        this.textListener = new InverseBindingListener() {
            @Override
            public void onChange() {
                // Same pattern for the edit text: its current string goes into the search-text
                // LiveData, but only when both the view model and that LiveData exist.
                String searchEditTextString = TextViewBindingAdapter.getTextString(searchEdit);
                int result = 0;
                VodSubtitleViewModel model = viewModel;
                result = model != null ? 1 : 0;
                if (result != 0) {
                    MutableLiveData<String> searchText = model.getSearchText();
                    result = searchText != null ? 1 : 0;
                    if (result != 0) {
                        searchText.setValue(searchEditTextString);
                    }
                }
            }
        };
        // All bits are set until invalidateAll, at the end of the constructor, replaces them with
        // 64.
        this.dirtyFlags = -1L;
        this.subtitleCheck.setTag(null);
        this.leftContainer = (LinearLayout) bindings[D.OoOooOooOOooOoOOo(VodSubtitleBinding3.class, -827866546)];
        this.leftContainer.setTag(null);
        this.rightContainer = (LinearLayout) bindings[D.OoOooOooOOooOoOOo(VodSubtitleBinding3.class, -604914896)];
        this.rightContainer.setTag(null);
        this.titleView = (TextView) bindings[D.OoOooOooOOooOoOOo(VodSubtitleBinding3.class, -757157570)];
        this.titleView.setTag(null);
        this.subtitleContainer = (LinearLayout) bindings[D.OoOooOooOOooOoOOo(VodSubtitleBinding3.class, -691878767)];
        this.subtitleContainer.setTag(null);
        this.actionButton = (Button) bindings[D.OoOooOooOOooOoOOo(VodSubtitleBinding3.class, -789787753)];
        this.actionButton.setTag(null);
        this.clearButton.setTag(null);
        this.searchEdit.setTag(null);
        this.controlsLayout.setTag(null);
        this.setRootTag(root);
        this.actionClickListener = new ViewClickListener(this, D.OoOooOooOOooOoOOo(VodSubtitleBinding3.class, -604914896));
        this.cancelClickListener = new ViewClickListener(this, D.OoOooOooOOooOoOOo(VodSubtitleBinding3.class, -827866546));
        // Called last, so the first pass runs with every view and listener field already assigned.
        // Bit 64 also makes that pass install the listeners.
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        boolean switchCheckedState = false;
        int leftContainerVisibility = 0;
        int rightContainerVisibility = 0;
        String subtitleTitle = null;
        int titleVisibility = 0;
        Boolean seriesModeStateGetValue = null;
        int subtitleContainerVisibility = 0;
        Boolean tmdbGetValue = null;
        String searchTextGetValue = null;
        VodSubtitleViewModel viewModel = null;
        synchronized (this) {
            // Snapshot and clear under the lock, so bits set while this pass runs stay for the
            // next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        viewModel = this.viewModel;
        // 0x7f covers bits 1 through 64, so any pending work enters this block. The block only
        // computes values; they are applied to the views after it.
        if ((dirtyFlags & (0x7fL)) != 0) {
            // 处理subtitleTitle
            if ((dirtyFlags & 0x61) != 0) {
                LiveData<String> subtitleTitleLiveData = null;
                if (viewModel != null) {
                    subtitleTitleLiveData = viewModel.getTitle();
                }
                // Mask 0x61 is 64, 32 and 1 combined. Re-pointing slot 0 at the current title
                // LiveData, or dropping it when there is no view model, means only the current
                // model's emissions set bit 1.
                updateLiveDataRegistration(0, subtitleTitleLiveData);
                if (subtitleTitleLiveData != null) {
                    subtitleTitle = subtitleTitleLiveData.getValue();
                }
            }
            // 处理tmdbBoundState
            if ((dirtyFlags & 0x62) != 0) {
                LiveData<Boolean> tmdbBoundState = null;
                if (viewModel != null) {
                    tmdbBoundState = viewModel.getTmdbBoundState();
                }
                updateLiveDataRegistration(1, tmdbBoundState);
                if (tmdbBoundState != null) {
                    tmdbGetValue = tmdbBoundState.getValue();
                }
                // safeUnbox turns a null Boolean into false, so a missing view model, LiveData or
                // value hides subtitleContainer. True gives 0 (VISIBLE) and false gives 8 (GONE).
                boolean tmdbGetValueBool = ViewDataBinding.safeUnbox(tmdbGetValue);
                if ((dirtyFlags & (0x62)) != 0) {
                    if (tmdbGetValueBool) {
                        dirtyFlags = dirtyFlags | (0x1000);
                    } else {
                        dirtyFlags = dirtyFlags | (0x800);
                    }
                }
                subtitleContainerVisibility = tmdbGetValueBool ? 0 : 8;
            }
            // 处理seriesModeState
            if ((dirtyFlags & 0x64) != 0) {
                LiveData<Boolean> seriesModeState = null;
                if (viewModel != null) {
                    seriesModeState = viewModel.getSeriesModeState();
                }
                updateLiveDataRegistration(2, seriesModeState);
                if (seriesModeState != null) {
                    seriesModeStateGetValue = seriesModeState.getValue();
                }
                boolean seriesModeStateGetValueBool = ViewDataBinding.safeUnbox(seriesModeStateGetValue);
                if ((dirtyFlags & (0x64)) != 0) {
                    if (seriesModeStateGetValueBool) {
                        dirtyFlags = dirtyFlags | (0x100);
                    } else {
                        dirtyFlags = dirtyFlags | (0x80);
                    }
                }
                // Same rule for titleView, driven by getSeriesModeState under mask 0x64 (64, 32
                // and 4 combined).
                titleVisibility = seriesModeStateGetValueBool ? 0 : 8;
            }
            // 处理searchText
            if ((dirtyFlags & 0x68) != 0) {
                MutableLiveData<String> searchTextLiveData = null;
                if (viewModel != null) {
                    searchTextLiveData = viewModel.getSearchText();
                }
                // Mask 0x68 is 64, 32 and 8 combined. The text stays null when no view model or
                // LiveData is available.
                updateLiveDataRegistration(3, searchTextLiveData);
                if (searchTextLiveData != null) {
                    searchTextGetValue = searchTextLiveData.getValue();
                }
            }
            // 处理searchingState
            if ((dirtyFlags & 0x70) != 0) {
                MutableLiveData<Boolean> searchingState = null;
                if (viewModel != null) {
                    searchingState = viewModel.getSearchingState();
                }
                updateLiveDataRegistration(4, searchingState);
                if (searchingState != null) {
                    switchCheckedState = ViewDataBinding.safeUnbox(searchingState.getValue());
                }
                if ((dirtyFlags & (0x70)) != 0) {
                    if (switchCheckedState) {
                        dirtyFlags = dirtyFlags | (0x400) | (0x4000);
                    } else {
                        dirtyFlags = dirtyFlags | (0x200) | (0x2000);
                    }
                }
                // The searching state switches two panels against each other. True shows
                // rightContainer and hides leftContainer (0 and 8); false or null does the
                // reverse.
                rightContainerVisibility = switchCheckedState ? 0 : 8;
                leftContainerVisibility = switchCheckedState ? 8 : 0;
            }
        }
        if ((dirtyFlags & (0x70)) != 0) {
            // CompoundButtonBindingAdapter.setChecked only touches the checkbox when the state
            // differs, so a value just written back by checkedListener does not bounce back and
            // forth.
            CompoundButtonBindingAdapter.setChecked(this.subtitleCheck, switchCheckedState);
            this.leftContainer.setVisibility(leftContainerVisibility);
            this.rightContainer.setVisibility(rightContainerVisibility);
        }
        if ((dirtyFlags & (0x40)) != 0) {
            // Listeners are installed only on a full pass (bit 64), not after setViewModel.
            // Because they look up viewModel when fired, they still follow a replaced model.
            CompoundButtonBindingAdapter.setListeners(this.subtitleCheck, null, this.checkedListener);
            this.actionButton.setOnClickListener(this.actionClickListener);
            this.clearButton.setOnClickListener(this.cancelClickListener);
            TextViewBindingAdapter.setTextWatcher(this.searchEdit, null, null, null, this.textListener);
        }
        if ((dirtyFlags & (0x61)) != 0) {
            // Also runs when the title is null, which leaves titleView empty.
            TextViewBindingAdapter.setText(this.titleView, subtitleTitle);
        }
        if ((dirtyFlags & (0x64)) != 0) {
            this.titleView.setVisibility(titleVisibility);
        }
        if ((dirtyFlags & (0x62)) != 0) {
            this.subtitleContainer.setVisibility(subtitleContainerVisibility);
        }
        if ((dirtyFlags & (0x68)) != 0) {
            // TextViewBindingAdapter.setText skips text equal to what the view shows, so text
            // typed by the user and echoed back through the search-text LiveData is not rewritten.
            TextViewBindingAdapter.setText(this.searchEdit, searchTextGetValue);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites the flags with 64, which every mask in executeBindings includes, so the
            // next pass re-reads all five values and reinstalls the listeners.
            this.dirtyFlags = 64L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 5 is accepted and routed to setViewModel; any other id returns false.
        if (5 == variableId) {
            this.setViewModel((VodSubtitleViewModel)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setViewModel(VodSubtitleViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 32 makes the next pass re-read all five values and move their observation slots
            // to the new model. The listeners are left as they were installed.
            this.dirtyFlags |= 32L;
        }

        this.notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids match the slots registered in executeBindings: 0 title, 1
        // getTmdbBoundState, 2 getSeriesModeState, 3 search text and 4 searching state. The
        // handlers set bits 1, 2, 4, 8 and 16, in that order.
        switch(localFieldId) {
            case 0:
                return this.onSubtitleChanged((LiveData<String>)object, fieldId);
            case 1:
                return this.onSwitchChanged((LiveData<Boolean>)object, fieldId);
            case 2:
                return this.onVisibleChanged((LiveData<Boolean>)object, fieldId);
            case 3:
                return this.onTextChanged((MutableLiveData<String>)object, fieldId);
            case 4:
                return this.onEnabledChanged((MutableLiveData<Boolean>)object, fieldId);
            default:
                return false;
        }
    }

    private boolean onSubtitleChanged(LiveData<String> title, int fieldId) {
        // Only fieldId 0 sets the bit. The other four handlers follow the same rule, each for its
        // own bit.
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onSwitchChanged(LiveData<Boolean> value, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 2L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onVisibleChanged(LiveData<Boolean> value, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 4L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onTextChanged(MutableLiveData<String> value, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 8L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onEnabledChanged(MutableLiveData<Boolean> value, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 16L;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        boolean viewModelGetValue = false;
        VodSubtitleViewModel viewModel = null;
        switch(sourceId) {
            case 1:
                viewModel = this.viewModel;
                viewModelGetValue = viewModel != null;
                if (viewModelGetValue) {
                    viewModel.confirm();
                }
                break;
            case 2:
                viewModel = this.viewModel;
                viewModelGetValue = viewModel != null;
                if (viewModelGetValue) {
                    viewModel.goBackFromTop();
                }
                break;
            default:
        }
    }

    static {
        includes = null;
        // There are no includes. The icon, title and subtitle ids map to slots 9 to 11 of the
        // array that mapBindings returns.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.icon, 9);
        viewsWithIds.put(R.id.title, 10);
        viewsWithIds.put(R.id.subtitle, 11);
    }
}
