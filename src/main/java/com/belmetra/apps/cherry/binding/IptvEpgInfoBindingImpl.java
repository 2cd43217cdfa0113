/*
 * Binds values from an IptvViewModel into an EPG info panel: the channel name, the lock and
 * favourite icons, four program text lines, a time text and a date text, and the visibility of the
 * whole layout. Each observed LiveData gets a local field id from 0 to 7 and a matching bit from
 * 0x1 to 0x80 in mDirtyFlags. A value change sets its bit, setViewModel sets 0x100, and
 * invalidateAll sets 0x200. executeBindings takes and clears those bits, re-reads and re-registers
 * only the sources whose own bit or a whole-model bit is set, and then writes only the views tied
 * to those sources. The layout is hidden when getPanelShowing() holds true, or, failing that, when
 * getSleepEnabled() holds true.
 */
package com.belmetra.apps.cherry.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.D;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.belmetra.apps.cherry.R;
import com.belmetra.apps.cherry.clock.DateTimeLiveData;
import com.belmetra.lib.commons.cherry.api.entiy.TvChannel;

public class IptvEpgInfoBindingImpl extends IptvEpgInfoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included sub-layouts are bound, so mapBindings receives null for them.
        sIncludes = null;
        // These two ids carry no binding expressions. Listing them makes mapBindings put the views
        // with ids epg_info and epg_progress_bar at slots 10 and 11 of the bindings array, and the
        // constructor hands them from there to the superclass.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.epg_info, 10);
        sViewsWithIds.put(R.id.epg_progress_bar, 11);
    }
    // views
    @NonNull
    private final LinearLayout epgInfoLayout;
    @NonNull
    private final TextView startTimeText;
    @NonNull
    private final TextView endTimeText;
    @NonNull
    private final TextView channelNameText;
    @NonNull
    private final TextView currentText;
    @NonNull
    private final TextView nowText;
    @NonNull
    private final TextView nextText;
    @NonNull
    private final TextView afterText;
    @NonNull
    private final AppCompatImageView lockIcon;
    @NonNull
    private final AppCompatImageView favoriteIcon;

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x200 before
     * any bind runs. Every read and write of it happens under synchronized(this).
     */
    private long mDirtyFlags = -1L;

    public IptvEpgInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and fills an array of the given size, placing
        // each tagged view and each view listed in sViewsWithIds at its slot; the private
        // constructor then casts slots into fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, D.OoOooOoOoOoOooOOo(IptvEpgInfoBindingImpl.class, 894717904), sIncludes, sViewsWithIds));
    }
    private IptvEpgInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The int argument sets how many local observed fields the superclass tracks, and the ids
        // 0 to 7 passed to updateLiveDataRegistration below must fit within it. The two views
        // found through sViewsWithIds go to the superclass.
        super(bindingComponent, root, D.OoOooOooOOooOoOOo(IptvEpgInfoBindingImpl.class, -1169569578)
            , (android.widget.LinearLayout) bindings[D.OoOooOooOOooOoOOo(IptvEpgInfoBindingImpl.class, -1133870379)]
            , (com.belmetra.lib.ui.progressbar.ProgressBar) bindings[D.OoOooOooOOooOoOOo(IptvEpgInfoBindingImpl.class, -1044495743)]
        );
        this.epgInfoLayout = (android.widget.LinearLayout) bindings[D.OoOooOooOOooOoOOo(IptvEpgInfoBindingImpl.class, -1114676219)];
        // Clearing the tag that marked this view for mapBindings leaves the view's tag free for
        // other code. Each mapped view below gets the same treatment right after its cast.
        this.epgInfoLayout.setTag(null);
        this.startTimeText = (android.widget.TextView) bindings[D.OoOooOooOOooOoOOo(IptvEpgInfoBindingImpl.class, -1207648371)];
        this.startTimeText.setTag(null);
        this.endTimeText = (android.widget.TextView) bindings[D.OoOooOooOOooOoOOo(IptvEpgInfoBindingImpl.class, -984696721)];
        this.endTimeText.setTag(null);
        this.channelNameText = (android.widget.TextView) bindings[D.OoOooOooOOooOoOOo(IptvEpgInfoBindingImpl.class, -1114679813)];
        this.channelNameText.setTag(null);
        this.currentText = (android.widget.TextView) bindings[D.OoOooOooOOooOoOOo(IptvEpgInfoBindingImpl.class, -1136939395)];
        this.currentText.setTag(null);
        this.nowText = (android.widget.TextView) bindings[D.OoOooOooOOooOoOOo(IptvEpgInfoBindingImpl.class, -1071660592)];
        this.nowText.setTag(null);
        this.nextText = (android.widget.TextView) bindings[D.OoOooOooOOooOoOOo(IptvEpgInfoBindingImpl.class, -1071994254)];
        this.nextText.setTag(null);
        this.afterText = (android.widget.TextView) bindings[D.OoOooOooOOooOoOOo(IptvEpgInfoBindingImpl.class, -987126412)];
        this.afterText.setTag(null);
        this.lockIcon = (androidx.appcompat.widget.AppCompatImageView) bindings[D.OoOooOooOOooOoOOo(IptvEpgInfoBindingImpl.class, -1169569578)];
        this.lockIcon.setTag(null);
        this.favoriteIcon = (androidx.appcompat.widget.AppCompatImageView) bindings[D.OoOooOooOOooOoOOo(IptvEpgInfoBindingImpl.class, -1114258262)];
        this.favoriteIcon.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Sets the 0x200 bit and schedules the first full pass. Until that pass runs, each view
        // keeps what the inflated layout gave it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x200 is a bit that no LiveData or setter uses, and every section mask in
                // executeBindings contains it, so the next pass re-reads every source and rewrites
                // every view. Assigning instead of OR-ing loses no pending work, because this bit
                // already covers all of it.
                mDirtyFlags = 512L;
        }
        // Schedules executeBindings rather than running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including the bits set by invalidateAll and setViewModel before
            // the first pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 5 is the viewModel. This numbering is separate from the local field ids in
        // onFieldChange, where 5 means getCurrentText(). Any other id leaves the binding untouched
        // and returns false, so the caller knows the variable was not taken.
        if (5 == variableId) {
            setViewModel((com.belmetra.apps.cherry.module.iptv.viewmodel.IptvViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.belmetra.apps.cherry.module.iptv.viewmodel.IptvViewModel ViewModel) {
        // The field is assigned before the bit is set, so the scheduled pass reads the new model.
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x100 lies in every section mask, so the next pass re-reads all getters from the new
            // model and moves each observer to its LiveData. With a null model every value reads
            // as null or false: the texts become empty, the icons show new_ic_lock and
            // ic_favorite, and the layout is VISIBLE because both the panel and the sleep values
            // unbox to false.
            mDirtyFlags |= 0x100L;
        }
        // Tells registered property-change listeners that variable 5 changed.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateLiveDataRegistration in executeBindings, so each
        // case handles the source registered under it: 0 getSleepEnabled(), 1 getPanelShowing(), 2
        // getCurrentChannel(), 3 getNextText(), 4 getNowText(), 5 getCurrentText(), 6
        // getAfterText(), 7 getEpgBanner(). Ids outside 0 to 7 return false and schedule nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeLive((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeReminder((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeChannel((androidx.lifecycle.LiveData<com.belmetra.lib.commons.cherry.api.entiy.TvChannel>) object, fieldId);
            case 3 :
                return onChangeChannelName((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeProgramTitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeProgramTime((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeProgramDesc((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeEpgTimes((androidx.lifecycle.LiveData<com.belmetra.apps.cherry.clock.DateTimeLiveData.DateTimeSnapshot>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLive(LiveData<Boolean> ViewModelGetSleepEnabled, int fieldId) {
        // A LiveData observer reports its changes with fieldId 0, and any other fieldId is
        // ignored. Returning true makes the base class request a rebind, and that pass then sees
        // the bit set here.
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 is in mask 0x303, so a sleep change re-runs the panel and visibility
                    // section and none of the text sections.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeReminder(LiveData<Boolean> ViewModelGetPanelShowing, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 is also in mask 0x303. The panel value decides whether the sleep
                    // value is read at all.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeChannel(LiveData<TvChannel> ViewModelGetChannelLive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x4 is in mask 0x304, which refreshes the channel name together with
                    // both icons.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeChannelName(LiveData<String> ViewModelGetChannelName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x8 is in mask 0x308, the section that re-reads getNextText() and writes
                    // nextText.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProgramTitle(LiveData<String> ViewModelGetProgramTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x10 is in mask 0x310, the section for getNowText() and nowText.
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProgramTime(LiveData<String> ViewModelGetProgramTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x20 is in mask 0x320, the section for getCurrentText() and currentText.
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProgramDesc(LiveData<String> ViewModelGetProgramDesc, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x40 is in mask 0x340, the section for getAfterText() and afterText.
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEpgTimes(LiveData<DateTimeLiveData.DateTimeSnapshot> ViewModelGetEpgTimes, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x80 is in mask 0x380, the section that reads getEpgBanner() and writes
                    // both time texts.
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and cleared in one locked step. A change that arrives while the
        // views are being written therefore sets a fresh bit and triggers another pass, instead of
        // being wiped at the end of this one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelGetChannelLiveGetValueName = null;
        String viewModelGetNextTextGetValue = null;
        String viewModelGetNowTextGetValue = null;
        String viewModelGetCurrentTextGetValue = null;
        String viewModelGetAfterTextGetValue = null;
        String viewModelGetEpgTimesObjDate = null;
        String viewModelGetEpgTimesObjTime = null;
        Drawable viewModelGetChannelLiveGetValueIsLockedIcLockIcLock = null;
        Drawable viewModelGetChannelLiveGetValueIsFavIcFavoriteActiveIcFavorite = null;
        boolean viewModelGetPanelShowingGetAsBoolean = false;
        boolean viewModelGetChannelLiveGetValueIsLocked = false;
        boolean viewModelGetSleepEnabledGetAsBoolean = false;
        boolean viewModelGetChannelLiveGetValueIsFav = false;
        int viewModelGetSleepEnabledGetAsBooleanViewGone = 0;
        int lockIconResId = 0;
        int favoriteIconResId = 0;
        LiveData<Boolean> viewModelGetPanelShowing = null;
        Boolean viewModelGetPanelShowingGetValue = null;
        LiveData<TvChannel> viewModelGetChannelLive = null;
        TvChannel viewModelGetChannelLiveGetValue = null;
        LiveData<String> viewModelGetNextText = null;
        LiveData<String> viewModelGetNowText = null;
        LiveData<String> viewModelGetCurrentText = null;
        LiveData<String> viewModelGetAfterText = null;
        LiveData<DateTimeLiveData.DateTimeSnapshot> viewModelGetEpgTimes = null;
        LiveData<Boolean> viewModelGetSleepEnabled = null;
        Boolean viewModelGetSleepEnabledGetValue = null;
        com.belmetra.apps.cherry.module.iptv.viewmodel.IptvViewModel viewModel = this.viewModel;
        com.belmetra.apps.cherry.clock.DateTimeLiveData.DateTimeSnapshot viewModelGetEpgTimesObj = null;

        // 0x3ff covers the eight source bits plus 0x100 and 0x200. With none of them set, nothing
        // below is read or written.
        if ((dirtyFlags & 0x3ffL) != 0) {

                // Mask 0x303 joins the sleep bit 0x1, the panel bit 0x2 and the two whole-model
                // bits, because the visibility result depends on both values. A change to either
                // of them re-reads the panel.
                if ((dirtyFlags & 0x303L) != 0) {
                        if (viewModel != null) {
                            // read ViewModel.getPanelShowing()
                            viewModelGetPanelShowing = viewModel.getPanelShowing();
                        }

                        // Registering under id 1 replaces any LiveData watched under that id, so
                        // the current model's LiveData is observed and the previous one is
                        // dropped. Passing null just unregisters the id.
                        updateLiveDataRegistration(1, viewModelGetPanelShowing);


                        if (viewModelGetPanelShowing != null) {
                            // read ViewModel.getPanelShowing().getValue()
                            viewModelGetPanelShowingGetValue = viewModelGetPanelShowing.getValue();
                        }


                        // read ViewModel.getPanelShowing().getValue().booleanValue()
                        viewModelGetPanelShowingGetAsBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelGetPanelShowingGetValue);
                    // The branch taken is recorded in the local copy: 0x20000 when the panel value
                    // is true, and 0x10000 when it is false or null, since safeUnbox turns null
                    // into false. Only the 0x10000 case reads the sleep value further down.
                    if((dirtyFlags & 0x303L) != 0) {
                        if(viewModelGetPanelShowingGetAsBoolean) {
                                dirtyFlags |= 0x20000L;
                        }
                        else {
                                dirtyFlags |= 0x10000L;
                        }
                    }
                }
                // Mask 0x304 refreshes everything drawn from getCurrentChannel(): its name,
                // isLocked and isFav.
                if ((dirtyFlags & 0x304L) != 0) {
                        if (viewModel != null) {
                            // read ViewModel.getChannelLive()
                            viewModelGetChannelLive = viewModel.getCurrentChannel();
                        }

                        updateLiveDataRegistration(2, viewModelGetChannelLive);


                        if (viewModelGetChannelLive != null) {
                            // read ViewModel.getChannelLive().getValue()
                            viewModelGetChannelLiveGetValue = viewModelGetChannelLive.getValue();
                        }


                        // A null channel, or a LiveData with no value yet, leaves the name null
                        // and both flags false. The name text is then cleared and the unlocked and
                        // non-favourite drawables are shown.
                        if (viewModelGetChannelLiveGetValue != null) {
                            // read ViewModel.getChannelLive().getValue().isLocked
                            viewModelGetChannelLiveGetValueIsLocked = viewModelGetChannelLiveGetValue.isLocked;
                            // read ViewModel.getChannelLive().getValue().name
                            viewModelGetChannelLiveGetValueName = viewModelGetChannelLiveGetValue.name;
                            // read ViewModel.getChannelLive().getValue().isFav
                            viewModelGetChannelLiveGetValueIsFav = viewModelGetChannelLiveGetValue.isFav;
                        }
                    // The branch bits 0x2000/0x1000 for isLocked and 0x800/0x400 for isFav go into
                    // the local copy only; mDirtyFlags is not touched.
                    if((dirtyFlags & 0x304L) != 0) {
                        if(viewModelGetChannelLiveGetValueIsLocked) {
                                dirtyFlags |= 0x2000L;
                        }
                        else {
                                dirtyFlags |= 0x1000L;
                        }
                    }
                    if((dirtyFlags & 0x304L) != 0) {
                        if(viewModelGetChannelLiveGetValueIsFav) {
                                dirtyFlags |= 0x800L;
                        }
                        else {
                                dirtyFlags |= 0x400L;
                        }
                    }


                        // read androidx.appcompat.content.res.AppCompatResources.getDrawable(lockIcon.getContext(), ViewModel.getChannelLive().getValue().isLocked ? R.drawable.new_ic_lock_on : R.drawable.new_ic_lock)
                        lockIconResId = viewModelGetChannelLiveGetValueIsLocked ? R.drawable.new_ic_lock_on : R.drawable.new_ic_lock;
                        // The drawable is fetched with the lock icon's own context each time this
                        // section runs. For example, isLocked true selects new_ic_lock_on and
                        // false selects new_ic_lock.
                        viewModelGetChannelLiveGetValueIsLockedIcLockIcLock = androidx.appcompat.content.res.AppCompatResources.getDrawable(lockIcon.getContext(), lockIconResId);


                        // read androidx.appcompat.content.res.AppCompatResources.getDrawable(favoriteIcon.getContext(), ViewModel.getChannelLive().getValue().isFav ? R.drawable.ic_favorite_active : R.drawable.ic_favorite)
                        favoriteIconResId = viewModelGetChannelLiveGetValueIsFav ? R.drawable.ic_favorite_active : R.drawable.ic_favorite;
                        // The favourite icon follows the same pattern: isFav true gives
                        // ic_favorite_active and false gives ic_favorite.
                        viewModelGetChannelLiveGetValueIsFavIcFavoriteActiveIcFavorite = androidx.appcompat.content.res.AppCompatResources.getDrawable(favoriteIcon.getContext(), favoriteIconResId);
                }
                // Mask 0x308 pairs bit 0x8 (id 3) with the whole-model bits. A null LiveData or an
                // unset value leaves the string null, so nextText is cleared.
                if ((dirtyFlags & 0x308L) != 0) {
                        if (viewModel != null) {
                            // read ViewModel.getNextText()
                            viewModelGetNextText = viewModel.getNextText();
                        }

                        updateLiveDataRegistration(3, viewModelGetNextText);


                        if (viewModelGetNextText != null) {
                            // read ViewModel.getNextText().getValue()
                            viewModelGetNextTextGetValue = viewModelGetNextText.getValue();
                        }
                }
                if ((dirtyFlags & 0x310L) != 0) {
                        if (viewModel != null) {
                            // read ViewModel.getNowText()
                            viewModelGetNowText = viewModel.getNowText();
                        }

                        updateLiveDataRegistration(4, viewModelGetNowText);


                        if (viewModelGetNowText != null) {
                            // read ViewModel.getNowText().getValue()
                            viewModelGetNowTextGetValue = viewModelGetNowText.getValue();
                        }
                }
                // Mask 0x320 pairs the bit of id 5 with the whole-model bits. The now, next and
                // after sections follow the same pattern with their own bits and ids.
                if ((dirtyFlags & 0x320L) != 0) {
                        if (viewModel != null) {
                            // read ViewModel.getCurrentText()
                            viewModelGetCurrentText = viewModel.getCurrentText();
                        }

                        updateLiveDataRegistration(5, viewModelGetCurrentText);


                        if (viewModelGetCurrentText != null) {
                            // read ViewModel.getCurrentText().getValue()
                            viewModelGetCurrentTextGetValue = viewModelGetCurrentText.getValue();
                        }
                }
                if ((dirtyFlags & 0x340L) != 0) {
                        if (viewModel != null) {
                            // read ViewModel.getAfterText()
                            viewModelGetAfterText = viewModel.getAfterText();
                        }

                        updateLiveDataRegistration(6, viewModelGetAfterText);


                        if (viewModelGetAfterText != null) {
                            // read ViewModel.getAfterText().getValue()
                            viewModelGetAfterTextGetValue = viewModelGetAfterText.getValue();
                        }
                }
                // Mask 0x380 reads getEpgBanner(), registered under id 7. Its snapshot supplies
                // both the date and the time string.
                if ((dirtyFlags & 0x380L) != 0) {
                        if (viewModel != null) {
                            // read ViewModel.getEpgTimes()
                            viewModelGetEpgTimes = viewModel.getEpgBanner();
                        }

                        updateLiveDataRegistration(7, viewModelGetEpgTimes);


                        if (viewModelGetEpgTimes != null) {
                            // read ViewModel.getEpgTimes().getValue()
                            viewModelGetEpgTimesObj = viewModelGetEpgTimes.getValue();
                        }


                        // With no snapshot, both strings stay null and the two time texts are
                        // cleared.
                        if (viewModelGetEpgTimesObj != null) {
                            // read ViewModel.getEpgTimes().getValue().getDate()
                            viewModelGetEpgTimesObjDate = viewModelGetEpgTimesObj.getDate();
                            // read ViewModel.getEpgTimes().getValue().getTime()
                            viewModelGetEpgTimesObjTime = viewModelGetEpgTimesObj.getTime();
                        }
                }
        }
        // the sleep state is only read while the panel is hidden
        if ((dirtyFlags & 0x10000L) != 0) {

                    // This block runs only when the panel value was false (bit 0x10000). While the
                    // panel is showing, getSleepEnabled() is neither read nor re-registered in
                    // this pass.
                    if (viewModel != null) {
                        // read ViewModel.getSleepEnabled()
                        viewModelGetSleepEnabled = viewModel.getSleepEnabled();
                    }

                    // Registered under id 0, so onFieldChange routes its changes to onChangeLive
                    // and bit 0x1.
                    updateLiveDataRegistration(0, viewModelGetSleepEnabled);


                    if (viewModelGetSleepEnabled != null) {
                        // read ViewModel.getSleepEnabled().getValue()
                        viewModelGetSleepEnabledGetValue = viewModelGetSleepEnabled.getValue();
                    }


                    // read ViewModel.getSleepEnabled().getValue().booleanValue()
                    viewModelGetSleepEnabledGetAsBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelGetSleepEnabledGetValue);
        }

            // Traced cases: panel true gives GONE without using the sleep value; panel false with
            // sleep true gives GONE; both false gives VISIBLE.
            if((dirtyFlags & 0x303L) != 0) {
                // hidden while the panel is showing or sleep is enabled
                if(viewModelGetPanelShowingGetAsBoolean) {
                    // The sleep variable is reused as the combined hide flag, so from here on it
                    // means panel or sleep.
                    viewModelGetSleepEnabledGetAsBoolean = true;
                }
                if((dirtyFlags & 0x303L) != 0) {
                    // The branch bits 0x8000 for hidden and 0x4000 for shown go into the local
                    // copy only.
                    if(viewModelGetSleepEnabledGetAsBoolean) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                if(viewModelGetSleepEnabledGetAsBoolean) {
                    viewModelGetSleepEnabledGetAsBooleanViewGone = View.GONE;
                }
                else {
                    viewModelGetSleepEnabledGetAsBooleanViewGone = View.VISIBLE;
                }
            }

        if ((dirtyFlags & 0x303L) != 0) {

                // The write is guarded by the same 0x303 mask as the computation. Otherwise the
                // local default 0, which equals View.VISIBLE, would be applied on passes where the
                // visibility was never computed.
                this.epgInfoLayout.setVisibility(viewModelGetSleepEnabledGetAsBooleanViewGone);
        }
        if ((dirtyFlags & 0x380L) != 0) {

                // startTimeText receives the snapshot's getTime() and endTimeText its getDate().
                // TextViewBindingAdapter.setText skips the call when the text is unchanged and
                // shows null as empty.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.startTimeText, viewModelGetEpgTimesObjTime);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.endTimeText, viewModelGetEpgTimesObjDate);
        }
        if ((dirtyFlags & 0x304L) != 0) {

                // The name and both icons share mask 0x304 because all three come from the same
                // channel value.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.channelNameText, viewModelGetChannelLiveGetValueName);
                ImageViewBindingAdapter.setImageDrawable(this.lockIcon, viewModelGetChannelLiveGetValueIsLockedIcLockIcLock);
                ImageViewBindingAdapter.setImageDrawable(this.favoriteIcon, viewModelGetChannelLiveGetValueIsFavIcFavoriteActiveIcFavorite);
        }
        if ((dirtyFlags & 0x320L) != 0) {

                // Each remaining text view is written only when its own bit or a whole-model bit
                // is set, so a change to one program line leaves the other three alone.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.currentText, viewModelGetCurrentTextGetValue);
        }
        if ((dirtyFlags & 0x310L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nowText, viewModelGetNowTextGetValue);
        }
        if ((dirtyFlags & 0x308L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nextText, viewModelGetNextTextGetValue);
        }
        if ((dirtyFlags & 0x340L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.afterText, viewModelGetAfterTextGetValue);
        }
    }
}
