/*
 * Binds the IPTV group manager layout: it maps the base-class views and two included sub-layouts,
 * each wrapped in its own binding. Only the title text is bound, from the view model's
 * category-name LiveData. setViewModel or a LiveData change sets a dirty bit and requests a
 * rebind. executeBindings then snapshots the bits, re-registers the observer at slot 0, writes the
 * title and runs both included bindings. invalidateAll, hasPendingBindings and setLifecycleOwner
 * all forward to the two included bindings so they stay in step with this one.
 */
package com.belmetra.apps.cherry.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.D;
import androidx.databinding.ViewDataBinding;

import com.belmetra.apps.cherry.R;

public class IptvGroupManagerBinding3 extends IptvGroupManagerBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final com.belmetra.apps.cherry.binding.DialogPlaceholderBinding mboundView2;
    @NonNull
    private final com.belmetra.apps.cherry.binding.PlaceholderBinding mboundView3;
    // 0x1: category name, 0x2: view model, 0x4: full rebind
    private long mDirtyFlags = -1L;

    static {
        // Twelve slots cover binding indices 0 to 11; each include sits inside the view at index 2
        // or 3, and its binding is stored at index 4 or 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(2, new String[]{"iptv_group_manager_add_group_message_layout"}, new int[]{4}, new int[]{R.layout.iptv_group_manager_add_group_message_layout});
        sIncludes.setIncludes(3, new String[]{"iptv_group_manager_add_channel_message_layout"}, new int[]{5}, new int[]{R.layout.iptv_group_manager_add_channel_message_layout});
        sViewsWithIds = new SparseIntArray();
        // Indices 6 to 11 are resolved by view id rather than by binding tag.
        sViewsWithIds.put(R.id.back, 6);
        sViewsWithIds.put(R.id.group_list, 7);
        sViewsWithIds.put(R.id.edit_category_list, 8);
        sViewsWithIds.put(R.id.add_channels, 9);
        sViewsWithIds.put(R.id.channel_list, 10);
        sViewsWithIds.put(R.id.delete_image, 11);
    }

    public IptvGroupManagerBinding3(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, D.OoOooOoOoOoOooOOo(IptvGroupManagerBinding3.class, 1429017804), sIncludes, sViewsWithIds));
    }

    private IptvGroupManagerBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, D.OoOooOooOOooOoOOo(IptvGroupManagerBinding3.class, -673348471), (android.widget.Button) bindings[D.OoOooOooOOooOoOOo(IptvGroupManagerBinding3.class, -579958362)], (android.widget.FrameLayout) bindings[D.OoOooOooOOooOoOOo(IptvGroupManagerBinding3.class, -580379913)], (android.widget.FrameLayout) bindings[D.OoOooOooOOooOoOOo(IptvGroupManagerBinding3.class, -450396821)], (android.widget.FrameLayout) bindings[D.OoOooOooOOooOoOOo(IptvGroupManagerBinding3.class, -537694354)], (com.belmetra.lib.ui.recyclerview.UIRecyclerView) bindings[D.OoOooOooOOooOoOOo(IptvGroupManagerBinding3.class, -599570479)], (androidx.appcompat.widget.AppCompatImageView) bindings[D.OoOooOooOOooOoOOo(IptvGroupManagerBinding3.class, -510195843)], (android.widget.FrameLayout) bindings[D.OoOooOooOOooOoOOo(IptvGroupManagerBinding3.class, -635269678)], (com.belmetra.lib.ui.recyclerview.UIRecyclerView) bindings[D.OoOooOooOOooOoOOo(IptvGroupManagerBinding3.class, -452826512)], (android.widget.TextView) bindings[D.OoOooOooOOooOoOOo(IptvGroupManagerBinding3.class, -673348471)]);
        this.leftFrame.setTag(null);
        this.centerFrame.setTag(null);
        mboundView0 = (LinearLayout) bindings[D.OoOooOooOOooOoOOo(IptvGroupManagerBinding3.class, -580376319)];
        mboundView0.setTag(null);
        mboundView2 = (com.belmetra.apps.cherry.binding.DialogPlaceholderBinding) bindings[D.OoOooOooOOooOoOOo(IptvGroupManagerBinding3.class, -602639495)];
        // Registering the child as contained links it to this binding, so the child's rebind
        // requests are routed through this one.
        setContainedBinding(mboundView2);
        mboundView3 = (com.belmetra.apps.cherry.binding.PlaceholderBinding) bindings[D.OoOooOooOOooOoOOo(IptvGroupManagerBinding3.class, -537360692)];
        setContainedBinding(mboundView3);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the full-rebind bit; executeBindings tests the mask 0x7, so this alone makes
            // the title be recomputed.
            mDirtyFlags = 0x4L;
        }
        // Included bindings are invalidated too, so the next pass also refreshes their content.
        mboundView2.invalidateAll();
        mboundView3.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included binding counts as pending for this one, even when its
        // own flags are clear.
        if (mboundView2.hasPendingBindings()) {
            return true;
        }
        if (mboundView3.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 5, the id also passed to notifyPropertyChanged, is accepted; any other
        // id leaves state unchanged and returns false.
        if (5 == variableId) {
            setViewModel((com.belmetra.apps.cherry.module.iptv.viewmodel.IptvGroupManagerViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable com.belmetra.apps.cherry.module.iptv.viewmodel.IptvGroupManagerViewModel viewModel) {
        // The field is written before the dirty bit is set, so any pass triggered by that bit
        // reads the new view model.
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // LiveData observation requires a lifecycle owner, so the owner is forwarded to both
        // included bindings as well.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView2.setLifecycleOwner(lifecycleOwner);
        mboundView3.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // Slot 0 is the category-name LiveData registered in executeBindings; other slots are not
        // used.
        switch (localFieldId) {
            case 0:
                return onChangeTitle((androidx.lifecycle.LiveData<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTitle(androidx.lifecycle.LiveData<String> TitleLiveData, int fieldId) {
        // LiveData changes arrive with field id 0; any other id is ignored and returns false, so
        // no rebind is scheduled.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a change that arrives during binding
        // sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<String> cateName = null;
        java.lang.String title = null;
        com.belmetra.apps.cherry.module.iptv.viewmodel.IptvGroupManagerViewModel viewModel = mViewModel;

        // The mask 0x7 covers all three bits: after only setViewModel, dirtyFlags is 0x2 and 0x2 &
        // 0x7 = 2, so the title is re-read.
        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                cateName = viewModel.getCategoryName();
            }
            // Registering null when there is no view model drops the observer left from an earlier
            // LiveData.
            updateLiveDataRegistration(0, cateName);
            // The title stays null when either the view model or its LiveData is missing, and the
            // text view is then cleared.
            if (cateName != null) {
                title = cateName.getValue();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, title);
        }
        // Included bindings are executed after this binding's own views.
        executeBindingsOn(mboundView2);
        executeBindingsOn(mboundView3);
    }
}
