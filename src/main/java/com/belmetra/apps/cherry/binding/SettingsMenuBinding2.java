/*
 * Concrete binding that shows three strings from a SettingsViewModel in three text views,
 * refreshing each only when its source changes. setViewModel, invalidateAll and LiveData callbacks
 * routed through onFieldChange each set bits in dirtyFlags and request a rebind. executeBindings
 * then takes and clears those bits under the lock and re-fetches each affected LiveData. It
 * re-registers that LiveData in its observer slot (0 screen title, 1 header subtitle, 2 header
 * title) and writes the current value into the matching text view. Outside the constructor, every
 * read and write of dirtyFlags is inside synchronized (this).
 */
package com.belmetra.apps.cherry.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.D;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.belmetra.apps.cherry.R;
import com.belmetra.apps.cherry.module.main.viewmodel.SettingsViewModel;
import com.belmetra.lib.ui.recyclerview.UIRecyclerView;

public class SettingsMenuBinding2 extends SettingsBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.back, 4);
        sViewsWithIds.put(R.id.menu_list, 5);
        sViewsWithIds.put(R.id.sub_menu_list, 6);
    }

    /**
     * Views this subclass keeps for itself; menuLayout only has its tag cleared, while the three
     * text views receive bound strings.
     */
    private final LinearLayout menuLayout;
    private final TextView titleView;
    private final TextView subtitleView;
    private final TextView valueView;
    // Bits 1, 2 and 4 mark the LiveData fields, 8 the view model, 16 a full rebind.
    private long dirtyFlags;

    public SettingsMenuBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, D.OoOooOoOoOoOooOOo(SettingsMenuBinding2.class, 1084645749), sIncludes, sViewsWithIds));
    }

    /**
     * Each of the three handlers accepts only fieldId 0, the id a LiveData change arrives with,
     * and marks its own bit (1, 4 or 2); returning true tells the caller a rebind is needed.
     */
    private boolean onChangeTitle(LiveData<String> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        return true;
    }

    private boolean onChangeValue(LiveData<String> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }
        return true;
    }

    private boolean onChangeSubtitle(LiveData<String> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        // Snapshot and reset under the lock, so a change arriving during this pass sets fresh bits
        // and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // Each mask is its own bit plus 8 and 16, so a new view model or a full rebind refreshes
        // all three views. Example: only the subtitle LiveData changed, so flags = 2; 2 & 25 = 0,
        // 2 & 26 = 2 and 2 & 28 = 0, so only subtitleView is rewritten.
        int titleDirty = ((dirtyFlags & 25) != 0) ? 1 : 0;
        int subtitleDirty = ((dirtyFlags & 26) != 0) ? 1 : 0;
        int valueDirty = ((dirtyFlags & 28) != 0) ? 1 : 0;
        SettingsViewModel settingsViewModel = this.settingsViewModel;
        String str = null;
        String title2 = null;
        LiveData<String> subtitle;
        String str2 = null;
        String subtitleText = null;
        String titleText = null;
        LiveData<String> subtitle2 = null;
        LiveData<String> value3 = null;

        if ((31 & dirtyFlags) != 0) {
            if (titleDirty != 0) {
                if (settingsViewModel != null) {
                    subtitle = settingsViewModel.getScreenTitle();
                } else {
                    subtitle = null;
                }
                // Re-registering slot 0 drops the observer on any previous LiveData and observes
                // the new one. With a null view model it passes null, so the slot ends up
                // unobserved and the title text becomes null.
                updateLiveDataRegistration(0, subtitle);
                str2 = subtitle != null ? subtitle.getValue() : null;
                titleText = str2;
            }
            if (subtitleDirty != 0) {
                if (settingsViewModel != null) {
                    subtitle2 = settingsViewModel.getHeaderSubtitle();
                }
                updateLiveDataRegistration(1, subtitle2);
                subtitleText = subtitle2 != null ? subtitle2.getValue() : null;
            }
            if (valueDirty != 0) {
                if (settingsViewModel != null) {
                    value3 = settingsViewModel.getHeaderTitle();
                }
                updateLiveDataRegistration(2, value3);
                if (value3 != null) {
                    str = value3.getValue();
                }
            }
            // After this step, str holds the screen title for titleView and title2 holds the
            // header title for valueView; when valueDirty is 0, valueView is skipped below anyway.
            if (valueDirty != 0) {
                title2 = str;
                str = titleText;
            } else {
                title2 = null;
                str = titleText;
            }
        }
        if ((25 & dirtyFlags) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, str);
        }
        if ((26 & dirtyFlags) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, subtitleText);
        }
        if ((dirtyFlags & 28) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueView, title2);
        }
    }

    /**
     * Bit 8 is in all three masks, so swapping the view model re-reads and re-registers every
     * LiveData on the next pass; notifyPropertyChanged(5) tells listeners on this binding that
     * variable 5 changed.
     */
    public void setViewModel(SettingsViewModel viewModel) {
        this.settingsViewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }


    /**
     * Replaces the flags with 16, the full-rebind bit that every mask includes, rather than or-ing
     * it in.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 16L;
        }
        requestRebind();
    }


    /**
     * localFieldId is the slot given to updateLiveDataRegistration, so 0, 1 and 2 map to the
     * title, subtitle and value handlers; any other slot is ignored.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeTitle((LiveData) object, fieldId);
            case 1:
                return onChangeSubtitle((LiveData) object, fieldId);
            case 2:
                return onChangeValue((LiveData) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 5 is accepted; its value is cast to SettingsViewModel, so an object of
        // another type throws ClassCastException.
        boolean variableSet = true;
        if (5 != variableId) {
            variableSet = false;
        } else {
            setViewModel((SettingsViewModel) variable);
        }
        return variableSet;
    }


    private SettingsMenuBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, D.OoOooOooOOooOoOOo(SettingsMenuBinding2.class, -924751973),
                (FrameLayout) bindings[D.OoOooOooOOooOoOOo(SettingsMenuBinding2.class, -947011555)],
                (UIRecyclerView) bindings[D.OoOooOooOOooOoOOo(SettingsMenuBinding2.class, -881732752)],
                (UIRecyclerView) bindings[D.OoOooOooOOooOoOOo(SettingsMenuBinding2.class, -882066414)]);
        // All bits stay set until invalidateAll at the end narrows them to 16 and requests the
        // first pass.
        this.dirtyFlags = -1L;
        this.menuLayout = (LinearLayout) bindings[D.OoOooOooOOooOoOOo(SettingsMenuBinding2.class, -924748379)];
        this.menuLayout.setTag((Object) null);
        this.titleView = (TextView) bindings[D.OoOooOooOOooOoOOo(SettingsMenuBinding2.class, -1017720531)];
        this.titleView.setTag((Object) null);
        this.subtitleView = (TextView) bindings[D.OoOooOooOOooOoOOo(SettingsMenuBinding2.class, -794768881)];
        this.subtitleView.setTag((Object) null);
        this.valueView = (TextView) bindings[D.OoOooOooOOooOoOOo(SettingsMenuBinding2.class, -924751973)];
        this.valueView.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }
}
