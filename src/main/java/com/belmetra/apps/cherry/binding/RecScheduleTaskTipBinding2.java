/*
 * Binds a recording-schedule tip overlay. tipText shows the channel taken from the view model's
 * channel LiveData, the first button shows the view model's countdown text, and two buttons are
 * wired to click callbacks. Dirty bits 0x1 and 0x2 follow the two LiveData values, 0x4 the view
 * model and 0x8 a full rebind. executeBindings recomputes only the parts whose mask matches. Both
 * ViewClickListener instances report back to _internalCallbackOnClick with their own source id,
 * and that method calls onGoToChannel or cancel on the view model if one is set.
 */
package com.belmetra.apps.cherry.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.D;
import androidx.databinding.ViewDataBinding;

import com.belmetra.apps.cherry.R;

public class RecScheduleTaskTipBinding2 extends RecScheduleTaskTipBinding implements com.belmetra.apps.cherry.listener.ViewClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final android.widget.Button mboundView1;
    @NonNull
    private final android.widget.Button mboundView2;
    /**
     * Both click listeners are created once in the constructor and reused, so rebinding never
     * allocates new ones.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback10;
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    // 0x1: channel, 0x2: message, 0x4: view model, 0x8: full rebind
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Title and close are resolved by view id at indices 4 and 5.
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.close, 5);
    }

    public RecScheduleTaskTipBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, D.OoOooOoOoOoOooOOo(RecScheduleTaskTipBinding2.class, 1201919520), sIncludes, sViewsWithIds));
    }

    private RecScheduleTaskTipBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, D.OoOooOooOOooOoOOo(RecScheduleTaskTipBinding2.class, -677495111), (eightbitlab.com.blurview.BlurView) bindings[D.OoOooOooOOooOoOOo(RecScheduleTaskTipBinding2.class, -807474609)], (android.widget.TextView) bindings[D.OoOooOooOOooOoOOo(RecScheduleTaskTipBinding2.class, -900446761)], (android.widget.Button) bindings[D.OoOooOooOOooOoOOo(RecScheduleTaskTipBinding2.class, -764458982)], (android.widget.TextView) bindings[D.OoOooOooOOooOoOOo(RecScheduleTaskTipBinding2.class, -829737785)]);
        this.blurView.setTag(null);
        this.tipText.setTag(null);
        mboundView1 = (android.widget.Button) bindings[D.OoOooOooOOooOoOOo(RecScheduleTaskTipBinding2.class, -677495111)];
        mboundView1.setTag(null);
        mboundView2 = (android.widget.Button) bindings[D.OoOooOooOOooOoOOo(RecScheduleTaskTipBinding2.class, -807478203)];
        mboundView2.setTag(null);
        setRootTag(root);
        // Each ViewClickListener keeps this binding as its ClickCallback together with a source
        // id, which _internalCallbackOnClick later switches on.
        mCallback10 = new com.belmetra.apps.cherry.listener.ViewClickListener(this, D.OoOooOooOOooOoOOo(RecScheduleTaskTipBinding2.class, -677495111));
        mCallback9 = new com.belmetra.apps.cherry.listener.ViewClickListener(this, D.OoOooOooOOooOoOOo(RecScheduleTaskTipBinding2.class, -900446761));
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is the full-rebind bit and is the only bit that attaches the click listeners.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 5 is handled, through setViewModel; any other id returns false.
        if (5 == variableId) {
            setViewModel((com.belmetra.apps.cherry.module.rec.viewmodel.RecScheduleTaskTipViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.belmetra.apps.cherry.module.rec.viewmodel.RecScheduleTaskTipViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // Slot 0 is the channel LiveData and slot 1 the countdown LiveData, matching the indices
        // passed to updateLiveDataRegistration below.
        switch (localFieldId) {
            case 0:
                return onChangeChannel((androidx.lifecycle.LiveData<com.belmetra.lib.commons.cherry.api.entiy.TvChannel>) object, fieldId);
            case 1:
                return onChangeMessage((androidx.lifecycle.LiveData<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeChannel(androidx.lifecycle.LiveData<com.belmetra.lib.commons.cherry.api.entiy.TvChannel> ChannelLiveData, int fieldId) {
        // LiveData changes arrive with field id 0; other ids do nothing and return false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeMessage(androidx.lifecycle.LiveData<String> MessageLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock so that changes during this pass
        // schedule a new one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<String> messageLiveData = null;
        com.belmetra.apps.cherry.module.rec.viewmodel.RecScheduleTaskTipViewModel viewModel = mViewModel;
        com.belmetra.lib.commons.cherry.api.entiy.TvChannel tvChannelChannel = null;
        java.lang.String viewModelMessageGetValue = null;
        androidx.lifecycle.LiveData<com.belmetra.lib.commons.cherry.api.entiy.TvChannel> viewModelChannel = null;

        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd is 0x8|0x4|0x1, so the channel is re-read on a full rebind, a view-model change
            // or a channel change; a lone countdown change (0x2 & 0xd = 0) skips it.
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    viewModelChannel = viewModel.getChannel();
                }
                updateLiveDataRegistration(0, viewModelChannel);
                if (viewModelChannel != null) {
                    tvChannelChannel = viewModelChannel.getValue();
                }
            }
            // 0xe is 0x8|0x4|0x2, so a lone channel change (0x1 & 0xe = 0) leaves the countdown
            // text alone.
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    messageLiveData = viewModel.getCountdownText();
                }
                // Passing null when there is no view model drops any observer on a previous
                // countdown LiveData.
                updateLiveDataRegistration(1, messageLiveData);
                if (messageLiveData != null) {
                    viewModelMessageGetValue = messageLiveData.getValue();
                }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // setChannelText receives null when there is no view model, no channel LiveData or no
            // value yet.
            com.belmetra.apps.cherry.common.ui.base.ViewBindingAdapters.setChannelText(this.tipText, tvChannelChannel);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelMessageGetValue);
        }
        // The listeners are attached only on a full rebind; they need no refresh on view-model
        // changes because the view model is read when a click happens.
        if ((dirtyFlags & 0x8L) != 0) {
            this.mboundView1.setOnClickListener(mCallback9);
            this.mboundView2.setOnClickListener(mCallback10);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // mViewModel is read at click time, so clicks use whichever view model is current then.
        com.belmetra.apps.cherry.module.rec.viewmodel.RecScheduleTaskTipViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;

        // Each listener's source id selects the branch; an id other than 1 or 2 matches no case
        // and the click is ignored.
        switch (sourceId) {
            case 1: {
                // With no view model set, the click is dropped.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onGoToChannel();
                }
                break;
            }
            case 2: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.cancel();
                }
                break;
            }
        }
    }
}
