/*
 * Binds a RecAddScheduleTaskViewModel's LiveData (start time, duration, epg name, end time, title,
 * channel name) into seven text views, passing the Long values through ViewBindingAdapters
 * formatting helpers. The six sources use local field ids 0 to 5 with bits 0x1 to 0x20.
 * setViewModel sets 0x40 and invalidateAll sets 0x80, and both bits are in every section mask.
 * executeBindings takes and clears the flags, re-reads and re-registers only the dirty sources,
 * and then writes the matching views. One source, the start time, feeds two views.
 */
package com.belmetra.apps.cherry.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.D;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.belmetra.apps.cherry.R;

public class RecAddScheduleTaskBindingImpl extends RecAddScheduleTaskBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included sub-layouts are bound.
        sIncludes = null;
        // Nine ids without binding expressions (back, epg_name, channel_name, startTime, endTime,
        // duration, ok_button, cancel_button, delete_btn) are placed by mapBindings at slots 8 to
        // 16. The constructor passes ten views from the array to the superclass.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back, 8);
        sViewsWithIds.put(R.id.epg_name, 9);
        sViewsWithIds.put(R.id.channel_name, 10);
        sViewsWithIds.put(R.id.startTime, 11);
        sViewsWithIds.put(R.id.endTime, 12);
        sViewsWithIds.put(R.id.duration, 13);
        sViewsWithIds.put(R.id.ok_button, 14);
        sViewsWithIds.put(R.id.cancel_button, 15);
        sViewsWithIds.put(R.id.delete_btn, 16);
    }
    // views
    @NonNull
    private final android.widget.TextView titleText;
    @NonNull
    private final android.widget.TextView subtitleText;
    @NonNull
    private final android.widget.TextView dateText;
    @NonNull
    private final android.widget.TextView hourText;
    @NonNull
    private final android.widget.TextView minuteText;
    @NonNull
    private final android.widget.TextView durationText;
    @NonNull
    private final android.widget.TextView repeatText;

    /**
     * Starts fully set, but the constructor's invalidateAll replaces it with 0x80 before any bind
     * runs. Every access to it happens under synchronized(this).
     */
    private long mDirtyFlags = -1L;

    public RecAddScheduleTaskBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of the given size from the tagged views and the ids listed
        // above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, D.OoOooOoOoOoOooOOo(RecAddScheduleTaskBindingImpl.class, 1888745496), sIncludes, sViewsWithIds));
    }
    private RecAddScheduleTaskBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The int argument sizes the superclass's table of observed fields, which must hold ids 0
        // to 5. rootFrame is a superclass field set by this call, so it exists before its tag is
        // cleared below.
        super(bindingComponent, root, D.OoOooOooOOooOoOOo(RecAddScheduleTaskBindingImpl.class, -77966657)
            , (android.widget.FrameLayout) bindings[D.OoOooOooOOooOoOOo(RecAddScheduleTaskBindingImpl.class, -175541981)]
            , (eightbitlab.com.blurview.BlurView) bindings[D.OoOooOooOOooOoOOo(RecAddScheduleTaskBindingImpl.class, -120648622)]
            , (android.widget.Button) bindings[D.OoOooOooOOooOoOOo(RecAddScheduleTaskBindingImpl.class, -88532013)]
            , (android.widget.LinearLayout) bindings[D.OoOooOooOOooOoOOo(RecAddScheduleTaskBindingImpl.class, -139842782)]
            , (android.widget.Button) bindings[D.OoOooOooOOooOoOOo(RecAddScheduleTaskBindingImpl.class, -234834659)]
            , (android.widget.LinearLayout) bindings[D.OoOooOooOOooOoOOo(RecAddScheduleTaskBindingImpl.class, -82000322)]
            , (android.widget.LinearLayout) bindings[D.OoOooOooOOooOoOOo(RecAddScheduleTaskBindingImpl.class, -56189561)]
            , (android.widget.LinearLayout) bindings[D.OoOooOooOOooOoOOo(RecAddScheduleTaskBindingImpl.class, -120230665)]
            , (android.widget.Button) bindings[D.OoOooOooOOooOoOOo(RecAddScheduleTaskBindingImpl.class, -32002692)]
            , (android.widget.LinearLayout) bindings[D.OoOooOooOOooOoOOo(RecAddScheduleTaskBindingImpl.class, -50468146)]
        );
        // Clears the tag that marked the view for mapBindings. Each view cast below gets the same
        // treatment.
        this.rootFrame.setTag(null);
        this.titleText = (android.widget.TextView) bindings[D.OoOooOooOOooOoOOo(RecAddScheduleTaskBindingImpl.class, -213620774)];
        this.titleText.setTag(null);
        this.subtitleText = (android.widget.TextView) bindings[D.OoOooOooOOooOoOOo(RecAddScheduleTaskBindingImpl.class, 9330876)];
        this.subtitleText.setTag(null);
        this.dateText = (android.widget.TextView) bindings[D.OoOooOooOOooOoOOo(RecAddScheduleTaskBindingImpl.class, -120652216)];
        this.dateText.setTag(null);
        this.hourText = (android.widget.TextView) bindings[D.OoOooOooOOooOoOOo(RecAddScheduleTaskBindingImpl.class, -142911798)];
        this.hourText.setTag(null);
        this.minuteText = (android.widget.TextView) bindings[D.OoOooOooOOooOoOOo(RecAddScheduleTaskBindingImpl.class, -77632995)];
        this.minuteText.setTag(null);
        this.durationText = (android.widget.TextView) bindings[D.OoOooOooOOooOoOOo(RecAddScheduleTaskBindingImpl.class, -77966657)];
        this.durationText.setTag(null);
        this.repeatText = (android.widget.TextView) bindings[D.OoOooOooOOooOoOOo(RecAddScheduleTaskBindingImpl.class, 6901185)];
        this.repeatText.setTag(null);
        setRootTag(root);
        // Sets 0x80 and schedules the first full pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is in every section mask from 0xc1 to 0xe0, so the first pass reads all six
                // sources and writes all seven views.
                mDirtyFlags = 128L;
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
        // Variable id 5 is the viewModel. Any other id changes nothing and returns false.
        if (5 == variableId) {
            setViewModel((com.belmetra.apps.cherry.module.rec.viewmodel.RecAddScheduleTaskViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.belmetra.apps.cherry.module.rec.viewmodel.RecAddScheduleTaskViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x40 is in every section mask, so a new model, or null, makes the next pass re-read
            // and re-register all six sources. With null, every string becomes null and every Long
            // unboxes to 0.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The case ids match the updateLiveDataRegistration ids in executeBindings: 0
        // getStartTime(), 1 getDuration(), 2 getEpgName(), 3 getEndTime(), 4 getTitle(), 5
        // getChannelName(). Any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeStartTime((androidx.lifecycle.LiveData<java.lang.Long>) object, fieldId);
            case 1 :
                return onChangeDuration((androidx.lifecycle.LiveData<java.lang.Long>) object, fieldId);
            case 2 :
                return onChangeSubtitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeStartHour((androidx.lifecycle.LiveData<java.lang.Long>) object, fieldId);
            case 4 :
                return onChangeDate((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeTitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStartTime(LiveData<Long> ViewModelGetStartTime, int fieldId) {
        // fieldId 0 is what a LiveData observer reports, and returning true asks the base class
        // for a rebind. Bit 0x1 (mask 0xc1) refreshes hourText and minuteText.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDuration(LiveData<Long> ViewModelGetDuration, int fieldId) {
        // Bit 0x2 (mask 0xc2) refreshes only repeatText.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubtitle(LiveData<String> ViewModelGetEpgName, int fieldId) {
        // Bit 0x4 (mask 0xc4) refreshes only subtitleText.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStartHour(LiveData<Long> ViewModelGetEndTime, int fieldId) {
        // Bit 0x8 (mask 0xc8) refreshes only durationText.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDate(LiveData<String> ViewModelGetTitle, int fieldId) {
        // Bit 0x10 (mask 0xd0) refreshes only titleText.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitle(LiveData<String> ViewModelGetChannelName, int fieldId) {
        // Bit 0x20 (mask 0xe0) refreshes only dateText.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a change made during this pass sets a new bit and
        // schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        long viewModelGetStartTimeGet = 0;
        long viewModelGetEndTimeGet = 0;
        long viewModelGetDurationGet = 0;
        String viewModelGetEpgNameGetValue = null;
        String viewModelGetTitleGetValue = null;
        String viewModelGetChannelNameGetValue = null;
        LiveData<Long> viewModelGetStartTime = null;
        Long viewModelGetStartTimeGetValue = null;
        LiveData<Long> viewModelGetDuration = null;
        Long viewModelGetDurationGetValue = null;
        LiveData<String> viewModelGetEpgName = null;
        LiveData<Long> viewModelGetEndTime = null;
        Long viewModelGetEndTimeGetValue = null;
        LiveData<String> viewModelGetTitle = null;
        LiveData<String> viewModelGetChannelName = null;
        com.belmetra.apps.cherry.module.rec.viewmodel.RecAddScheduleTaskViewModel viewModel = this.viewModel;

        // 0xff covers the six source bits plus 0x40 and 0x80.
        if ((dirtyFlags & 0xffL) != 0) {

                // Mask 0xc1 is the start-time bit plus the two whole-model bits.
                if ((dirtyFlags & 0xc1L) != 0) {
                        if (viewModel != null) {
                            // read ViewModel.getStartTime()
                            viewModelGetStartTime = viewModel.getStartTime();
                        }

                        // Re-registering under id 0 moves the observer to the current model's
                        // LiveData; null unregisters the id.
                        updateLiveDataRegistration(0, viewModelGetStartTime);


                        if (viewModelGetStartTime != null) {
                            // read ViewModel.getStartTime().getValue()
                            viewModelGetStartTimeGetValue = viewModelGetStartTime.getValue();
                        }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.getStartTime().getValue())
                        viewModelGetStartTimeGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelGetStartTimeGetValue);
                }
                if ((dirtyFlags & 0xc2L) != 0) {
                        if (viewModel != null) {
                            // read ViewModel.getDuration()
                            viewModelGetDuration = viewModel.getDuration();
                        }

                        updateLiveDataRegistration(1, viewModelGetDuration);


                        if (viewModelGetDuration != null) {
                            // read ViewModel.getDuration().getValue()
                            viewModelGetDurationGetValue = viewModelGetDuration.getValue();
                        }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.getDuration().getValue())
                        viewModelGetDurationGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelGetDurationGetValue);
                }
                // The epg name stays a possibly-null String, so no unboxing is needed.
                if ((dirtyFlags & 0xc4L) != 0) {
                        if (viewModel != null) {
                            // read ViewModel.getEpgName()
                            viewModelGetEpgName = viewModel.getEpgName();
                        }

                        updateLiveDataRegistration(2, viewModelGetEpgName);


                        if (viewModelGetEpgName != null) {
                            // read ViewModel.getEpgName().getValue()
                            viewModelGetEpgNameGetValue = viewModelGetEpgName.getValue();
                        }
                }
                if ((dirtyFlags & 0xc8L) != 0) {
                        if (viewModel != null) {
                            // read ViewModel.getEndTime()
                            viewModelGetEndTime = viewModel.getEndTime();
                        }

                        updateLiveDataRegistration(3, viewModelGetEndTime);


                        if (viewModelGetEndTime != null) {
                            // read ViewModel.getEndTime().getValue()
                            viewModelGetEndTimeGetValue = viewModelGetEndTime.getValue();
                        }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.getEndTime().getValue())
                        viewModelGetEndTimeGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelGetEndTimeGetValue);
                }
                if ((dirtyFlags & 0xd0L) != 0) {
                        if (viewModel != null) {
                            // read ViewModel.getTitle()
                            viewModelGetTitle = viewModel.getTitle();
                        }

                        updateLiveDataRegistration(4, viewModelGetTitle);


                        if (viewModelGetTitle != null) {
                            // read ViewModel.getTitle().getValue()
                            viewModelGetTitleGetValue = viewModelGetTitle.getValue();
                        }
                }
                // Mask 0xe0 reads getChannelName(), which is registered under id 5.
                if ((dirtyFlags & 0xe0L) != 0) {
                        if (viewModel != null) {
                            // read ViewModel.getChannelName()
                            viewModelGetChannelName = viewModel.getChannelName();
                        }

                        updateLiveDataRegistration(5, viewModelGetChannelName);


                        if (viewModelGetChannelName != null) {
                            // read ViewModel.getChannelName().getValue()
                            viewModelGetChannelNameGetValue = viewModelGetChannelName.getValue();
                        }
                }
        }
        if ((dirtyFlags & 0xd0L) != 0) {

                // TextViewBindingAdapter.setText skips unchanged text and shows null as empty.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelGetTitleGetValue);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

                // The possibly-null epg name goes to ViewBindingAdapters.setTextOrHide instead of
                // the plain text setter.
                com.belmetra.apps.cherry.common.ui.base.ViewBindingAdapters.setTextOrHide(this.subtitleText, viewModelGetEpgNameGetValue);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

                // dateText receives the getChannelName() value read under mask 0xe0.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, viewModelGetChannelNameGetValue);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

                // One start-time value feeds two views: hourText through setFormattedTime and
                // minuteText through setFormattedDate, both with the same long. A missing start
                // time reaches both as 0.
                com.belmetra.apps.cherry.common.ui.base.ViewBindingAdapters.setFormattedTime(this.hourText, viewModelGetStartTimeGet);
                com.belmetra.apps.cherry.common.ui.base.ViewBindingAdapters.setFormattedDate(this.minuteText, viewModelGetStartTimeGet);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

                // durationText receives the unboxed end time through setFormattedDate.
                com.belmetra.apps.cherry.common.ui.base.ViewBindingAdapters.setFormattedDate(this.durationText, viewModelGetEndTimeGet);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

                // repeatText receives the unboxed duration through setDurationText, which is 0
                // when the LiveData or its value is missing.
                com.belmetra.apps.cherry.common.ui.base.ViewBindingAdapters.setDurationText(this.repeatText, viewModelGetDurationGet);
        }
    }
}
