/*
 * Binds a recording-player layout to a RecPlayerViewModel. It observes the view model's title
 * LiveData and shows it in the back TextView, and it hands the same view model to the included
 * controller bar binding held in topBar. In dirtyFlags, bit 1 marks a controller bar change, bit 2
 * a title emission, bit 4 a new view model and bit 8 a full invalidation. executeBindings applies
 * only the steps whose mask matches and then always runs the child binding. Invalidation, pending
 * checks and the lifecycle owner are forwarded to topBar.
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
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.belmetra.apps.cherry.R;
import com.belmetra.apps.cherry.common.ui.player.seek.BasePlayerViewModel;
import com.belmetra.apps.cherry.module.rec.viewmodel.RecPlayerViewModel;

public class RecPlayerBinding2 extends RecPlayerBinding {
    private long dirtyFlags;
    private final LinearLayout controllerContainer;
    private final TextView backView;
    private final FrameLayout titleContainer;
    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;

    public RecPlayerBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, D.OoOooOoOoOoOooOOo(RecPlayerBinding2.class, 476234517), RecPlayerBinding2.includes, RecPlayerBinding2.viewsWithIds));
    }

    private RecPlayerBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, D.OoOooOooOOooOoOOo(RecPlayerBinding2.class, -1403180113), (FrameLayout) bindings[D.OoOooOooOOooOoOOo(RecPlayerBinding2.class, -1490143984)], (PlayerControllerBarBinding) bindings[D.OoOooOooOOooOoOOo(RecPlayerBinding2.class, -1533163205)], (LinearLayout) bindings[D.OoOooOooOOooOoOOo(RecPlayerBinding2.class, -1490477646)], (LinearLayout) bindings[D.OoOooOooOOooOoOOo(RecPlayerBinding2.class, -1555422787)]);
        this.dirtyFlags = -1L;
        // Links topBar to this binding as its containing binding before invalidateAll calls into
        // it.
        this.setContainedBinding(this.topBar);
        this.titleContainer = (FrameLayout) bindings[D.OoOooOooOOooOoOOo(RecPlayerBinding2.class, -1533159611)];
        this.titleContainer.setTag(null);
        this.backView = (TextView) bindings[D.OoOooOooOOooOoOOo(RecPlayerBinding2.class, -1626131763)];
        this.backView.setTag(null);
        this.controllerContainer = (LinearLayout) bindings[D.OoOooOooOOooOoOOo(RecPlayerBinding2.class, -1403180113)];
        this.controllerContainer.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirty = 0L;
        BasePlayerViewModel model = null;
        String value = null;

        synchronized (this) {
            // Taking and clearing the flags under the lock means any bit set by setViewModel or a
            // LiveData callback during the pass survives to the next pass.
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // 读取 ViewModel（可能为 null）
        model = this.viewModel;

        // ---- 1. 处理 LiveData 绑定 ----
        if ((dirty & 0xEL) != 0L) {
            LiveData<String> title = null;
            if (model != null) {
                title = model.getTitle();
            }
            // Re-points observation slot 1 at the current title LiveData, or drops it when there
            // is none, so that later emissions set bit 2. Mask 0xE is 2, 4 and 8 combined. A title
            // emission, setViewModel or invalidateAll therefore re-reads the title, while a
            // controller bar change alone (bit 1) does not.
            updateLiveDataRegistration(1, title);

            if (title != null) {
                value = title.getValue();
            }
        }

        // ---- 2. 将 ViewModel 传给 PlayerControllerBar ----
        if ((dirty & 0xCL) != 0L) {
            // Mask 0xC is 4 and 8 combined, so the child receives the view model only after
            // setViewModel or a full invalidation. It receives null when no view model is set.
            this.topBar.setViewModel(model);
        }

        // ---- 3. 设置文本 ----
        if ((dirty & 0xEL) != 0L) {
            // value stays null when the view model or its LiveData is missing, so the text is
            // cleared rather than left stale.
            TextViewBindingAdapter.setText(this.backView, value);
        }

        // ---- 4. 执行子 binding ----
        executeBindingsOn(this.topBar);
    }


    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites the flags with 8, which every mask above includes, and then invalidates
            // the child so its own pass runs too.
            this.dirtyFlags = 8L;
        }

        this.topBar.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        return this.topBar.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 5 is handled, and it goes to setViewModel. Any other id returns false, telling
        // the caller the variable was not taken.
        if (5 == variableId) {
            this.setViewModel((RecPlayerViewModel)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setViewModel(RecPlayerViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            this.dirtyFlags |= 4L;
        }

        // Bit 4 is already set, so the scheduled pass re-reads the title and pushes the new model
        // into topBar.
        this.notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 1 is the title LiveData registered in executeBindings, and field 0 goes to
        // the controller bar handler. Any other id is ignored.
        switch(localFieldId) {
            case 0:
                return this.onControllerBarChanged((PlayerControllerBarBinding)object, fieldId);
            case 1:
                return this.onTitleChanged((LiveData<String>)object, fieldId);
            default:
                return false;
        }
    }

    private boolean onControllerBarChanged(PlayerControllerBarBinding controllerBarBinding, int fieldId) {
        // Only fieldId 0 sets a bit; other field ids return false and leave the flags unchanged.
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onTitleChanged(LiveData<String> title, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 2L;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Passing the owner on lets the child binding observe its own LiveData under the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.topBar.setLifecycleOwner(lifecycleOwner);
    }

    static {
        // Seven views are tracked. View 2 includes the player_controller_bar layout, whose binding
        // goes into slot 3. title_container, back and controller_container map to slots 4 to 6.
        includes = new ViewDataBinding.IncludedLayouts(7);
        includes.setIncludes(2, new String[]{"player_controller_bar"}, new int[]{3}, new int[]{R.layout.player_controller_bar});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.title_container, 4);
        viewsWithIds.put(R.id.back, 5);
        viewsWithIds.put(R.id.controller_container, 6);
    }
}
