/*
 * Binds one list row, writing a category title and a date and time into three TextViews from an
 * EpgListViewModel. It tracks pending work in mDirtyFlags. Bit 1 means the title LiveData changed,
 * bit 2 means the date-time LiveData changed, bit 4 means a new view model was set, and bit 8
 * means a full invalidation. LiveData callbacks arrive in onFieldChange and setViewModel marks a
 * rebind. executeBindings then takes and clears the flags under the lock and refreshes only the
 * views whose mask matches.
 */
package com.belmetra.apps.cherry.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.D;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.belmetra.apps.cherry.clock.DateTimeLiveData;
import com.belmetra.apps.cherry.module.iptv.viewmodel.EpgListViewModel;

public class EpgListItemBinding extends EpgListBinding3
{
    /**
     * Both of these are null (see the static block), so mapBindings gets no include layouts and no
     * extra id-to-slot map.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final TextView statusView;
    private final TextView timeView;
    private final TextView nameView;
    private final LinearLayout container;
    /**
     * This starts with all bits set, but the constructor's invalidateAll overwrites it with 8
     * before any bind.
     */
    private long mDirtyFlags = -1L;

    public EpgListItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
             ViewDataBinding.mapBindings(bindingComponent, root, D.OoOooOoOoOoOooOOo(EpgListItemBinding.class, 1545347159),
                                         sIncludes, sViewsWithIds));
    }

    /**
     * This handles local field 1, the DateTimeLiveData. Only fieldId 0, a whole-value change,
     * marks bit 2, and returning true tells the base class that a rebind is needed.
     */
    private boolean onEntryChanged(DateTimeLiveData fieldObject, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    /**
     * This handles local field 0, the category-title LiveData, by marking bit 1.
     */
    private boolean onTitleChanged(LiveData<String> fieldObject, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(EpgListViewModel viewModel) {
        // The field is written before the flag, so the rebind that follows reads the new model.
        this.viewModel = viewModel;

        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        // 5 is the variable id that setVariable accepts for the view model.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            // The flags are copied and cleared together under the lock, so a change that arrives
            // during binding sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        String presentTitle = null;
        String dayFormStr_2 = null;
        DateTimeLiveData.DateTimeSnapshot entryLive = null;


        EpgListViewModel itemViewModel = this.viewModel;
        String clockFormStr1 = null;
        // 0xF covers bits 1, 2, 4 and 8. 0xD (1|4|8) selects the title path and 0xE (2|4|8)
        // selects the date-time path. For example, if only the title LiveData fires, the flags are
        // 1: 0xD matches and 0xE does not, so only nameView is rewritten.
        if ((dirtyFlags & 0xFL) != 0L) {
            if ((dirtyFlags & 0xDL) != 0L) {
                LiveData<String> localFieldObject2 = itemViewModel != null ? itemViewModel.getCategoryTitle() : null;
                // This registers, or re-registers, the observer on the current LiveData as local
                // field 0. With no view model it passes null, and the title stays null.
                updateLiveDataRegistration(0, localFieldObject2);

                if (localFieldObject2 != null)
                    presentTitle = localFieldObject2.getValue();
            }
            if ((dirtyFlags & 0xEL) != 0L) {
                DateTimeLiveData localFieldObject0 = itemViewModel != null ? itemViewModel.getHelper() : null;
                // The DateTimeLiveData becomes local field 1, which matches the case numbers in
                // onFieldChange.
                updateLiveDataRegistration(1, localFieldObject0);

                if (localFieldObject0 != null) {
                    entryLive = (DateTimeLiveData.DateTimeSnapshot) localFieldObject0.getValue();
                }
                // A null snapshot leaves both strings null, so both TextViews are set to no text.
                if (entryLive != null) {
                    dayFormStr_2 = entryLive.getDate();
                    clockFormStr1 = entryLive.getTime();
                }
            }
        }
        if ((dirtyFlags & 0xDL) != 0L) {
            // The TextView writes are kept under the same masks as the reads, so a view is never
            // overwritten by the null default of a branch that was skipped.
            TextViewBindingAdapter.setText(this.nameView, presentTitle);
        }
        if ((dirtyFlags & 0xEL) != 0L) {
            TextViewBindingAdapter.setText(this.timeView, clockFormStr1);
            TextViewBindingAdapter.setText(this.statusView, dayFormStr_2);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs: bit 8 matches both 0xD and 0xE, so every view is
            // refreshed whatever was pending.
            this.mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object fieldObject, int fieldId) {
        switch (localFieldId) {
            case 0:
                // The cast is unchecked, and the case number must match the slot used in
                // updateLiveDataRegistration.
                return onTitleChanged((LiveData<String>) fieldObject, fieldId);

            case 1:
                return onEntryChanged((DateTimeLiveData) fieldObject, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        // Other ids return false so the caller knows the variable does not belong to this layout.
        if (5 == variableId)
            setViewModel((EpgListViewModel) value);
        else {
            variableSet = false;
        }
        return variableSet;
    }

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    private EpgListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, D.OoOooOooOOooOoOOo(EpgListItemBinding.class, -334067474));
        // The array slots come from mapBindings. Clearing each view's tag removes the binding tag
        // left on it by the layout.
        this.container = (LinearLayout) bindings[D.OoOooOooOOooOoOOo(EpgListItemBinding.class, -464046972)];
        this.container.setTag(null);
        this.nameView = (TextView) bindings[D.OoOooOooOOooOoOOo(EpgListItemBinding.class, -557019124)];
        this.nameView.setTag(null);
        this.timeView = (TextView) bindings[D.OoOooOooOOooOoOOo(EpgListItemBinding.class, -334067474)];
        this.timeView.setTag(null);
        this.statusView = (TextView) bindings[D.OoOooOooOOooOoOOo(EpgListItemBinding.class, -464050566)];
        this.statusView.setTag(null);
        // The root is tagged with this binding, which is how the library finds it again for that
        // view.
        setRootTag(root);

        // This schedules the first bind with every view marked stale.
        invalidateAll();
    }
}
