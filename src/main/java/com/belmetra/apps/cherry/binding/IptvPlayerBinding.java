/*
 * Pushes IptvViewModel LiveData into the player overlay views: the channel logo, number and name,
 * the EPG time and date, the later text, the current text and the title. It also sets the
 * visibility of one TextView from the hide-channel-list flag. The long mDirtyFlags records what
 * changed: bits 0x1 to 0x20 stand for the six observed LiveData sources, 0x40 for a new view model
 * and 0x80 for a full invalidate. setViewModel and the onXChanged handlers only set bits and
 * request a rebind. executeBindings later takes and clears the mask, reads and re-observes only
 * the sources whose bits are set, and writes only the views they feed.
 */
package com.belmetra.apps.cherry.binding;

import android.view.View;

import com.belmetra.apps.cherry.R;
import com.belmetra.apps.cherry.module.iptv.viewmodel.IptvViewModel;

public class IptvPlayerBinding extends com.belmetra.apps.cherry.binding.IptvBinding3 {

    /**
     * The layout includes no other layouts, so mapBindings gets null here.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have ids but no bound expressions get their slots in the bindings array from this
     * map. menu, info_container, epg_progress_bar, control_bar and action_list go to slots 10
     * through 14.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.menu, 10);
        sViewsWithIds.put(R.id.info_container, 11);
        sViewsWithIds.put(R.id.epg_progress_bar, 12);
        sViewsWithIds.put(R.id.control_bar, 13);
        sViewsWithIds.put(R.id.action_list, 14);
    }
    // views
    private final android.widget.FrameLayout mboundView1;
    /**
     * These TextViews show bound values but are not exposed as public fields. Each is looked up in
     * the bindings array once, in the constructor.
     */
    private final android.widget.TextView mboundView2;
    private final android.widget.TextView mboundView3;
    private final android.widget.TextView mboundView4;
    private final android.widget.TextView mboundView5;
    private final android.widget.TextView mboundView6;
    private final android.widget.TextView mboundView7;
    private final android.widget.TextView mboundView8;
    private final android.widget.TextView mboundView9;
    // variables
    private long mDirtyFlags = -1L;

    public IptvPlayerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root's view tree and fills an Object[] with the views, using
        // sViewsWithIds for the id-only ones. The private constructor then picks the views out of
        // that array.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, androidx.databinding.D.OoOooOoOoOoOooOOo(IptvPlayerBinding.class, 1309959624), sIncludes, sViewsWithIds));
    }
    private IptvPlayerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments go to IptvBinding3's constructor by position, so the casts and their order
        // must line up with its parameters: the local field count, then the recycler, frame,
        // progress bar, two linear layouts and image view.
        super(bindingComponent, root, androidx.databinding.D.OoOooOooOOooOoOOo(IptvPlayerBinding.class, -656752531)
            , (com.belmetra.lib.ui.recyclerview.UIRecyclerView) bindings[androidx.databinding.D.OoOooOooOOooOoOOo(IptvPlayerBinding.class, -610788566)]
            , (android.widget.FrameLayout) bindings[androidx.databinding.D.OoOooOooOOooOoOOo(IptvPlayerBinding.class, -660786196)]
            , (com.belmetra.lib.ui.progressbar.ProgressBar) bindings[androidx.databinding.D.OoOooOooOOooOoOOo(IptvPlayerBinding.class, -634975435)]
            , (android.widget.LinearLayout) bindings[androidx.databinding.D.OoOooOooOOooOoOOo(IptvPlayerBinding.class, -629254020)]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[androidx.databinding.D.OoOooOooOOooOoOOo(IptvPlayerBinding.class, -699438090)]
            , (android.widget.LinearLayout) bindings[androidx.databinding.D.OoOooOooOOooOoOOo(IptvPlayerBinding.class, -718628656)]
            );
        // Clears the tag that marked this view for mapping, now that the view sits in its field.
        // Each mboundView below gets the same treatment.
        this.imageView.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[androidx.databinding.D.OoOooOooOOooOoOOo(IptvPlayerBinding.class, -699434496)];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[androidx.databinding.D.OoOooOooOOooOoOOo(IptvPlayerBinding.class, -721697672)];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[androidx.databinding.D.OoOooOooOOooOoOOo(IptvPlayerBinding.class, -656752531)];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[androidx.databinding.D.OoOooOooOOooOoOOo(IptvPlayerBinding.class, -792406648)];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[androidx.databinding.D.OoOooOooOOooOoOOo(IptvPlayerBinding.class, -656418869)];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[androidx.databinding.D.OoOooOooOOooOoOOo(IptvPlayerBinding.class, -569454998)];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[androidx.databinding.D.OoOooOooOOooOoOOo(IptvPlayerBinding.class, -571884689)];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[androidx.databinding.D.OoOooOooOOooOoOOo(IptvPlayerBinding.class, -754327855)];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[androidx.databinding.D.OoOooOooOOooOoOOo(IptvPlayerBinding.class, -699016539)];
        this.mboundView9.setTag(null);
        // Stores this binding on the root view, so the binding can later be looked up from the
        // view.
        setRootTag(root);
        // Marks everything dirty and requests a rebind, so the first binding pass fills every
        // view.
        invalidateAll();
    }

    /**
     * Assigning 0x80 replaces any pending bits, which is harmless: 0x80 appears in every mask
     * executeBindings tests (0xc1, 0xc2, 0xc4, 0xc8, 0xd0, 0xe0 and 0xff), so this one bit
     * re-reads every source and rewrites every view.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    /**
     * Returns true while any bit is still set. The check takes the lock because handlers on other
     * threads may be setting bits.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only variable id 5. Any other id returns false, which tells the caller the variable
     * does not belong to this layout. A value of the wrong type throws ClassCastException at the
     * cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (5 == variableId) {
            setViewModel((IptvViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x40 is in all six per-source masks. A new model therefore makes executeBindings read
     * every getter again and move each LiveData registration to the new model's objects.
     * notifyPropertyChanged(5) tells anyone observing variable 5.
     */
    @Override
    public void setViewModel(IptvViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot number executeBindings passes to updateLiveDataRegistration. Slots
     * 0 to 5 are visible, subtitle, description, epg, channel and action. An unknown slot returns
     * false and changes nothing.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onVisibleChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onSubtitleChanged((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onDescriptionChanged((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onEpgChanged((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChannelChanged((androidx.lifecycle.LiveData<com.belmetra.lib.commons.cherry.api.entiy.TvChannel>) object, fieldId);
            case 5 :
                return onActionChanged((androidx.lifecycle.LiveData<com.belmetra.apps.cherry.clock.DateTimeLiveData.DateTimeSnapshot>) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 means the observed LiveData's value changed. The handler marks its bit (0x1 here)
     * and returns true so the base class schedules a rebind. Every other fieldId is ignored. The
     * five handlers below follow the same pattern with bits 0x2 to 0x20.
     */
    private boolean onVisibleChanged(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onSubtitleChanged(androidx.lifecycle.LiveData<java.lang.String> ViewModelSubtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onDescriptionChanged(androidx.lifecycle.LiveData<java.lang.String> ViewModelDescription, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onEpgChanged(androidx.lifecycle.LiveData<java.lang.String> ViewModelEpg, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChannelChanged(androidx.lifecycle.LiveData<com.belmetra.lib.commons.cherry.api.entiy.TvChannel> ViewModelChannel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onActionChanged(androidx.lifecycle.LiveData<com.belmetra.apps.cherry.clock.DateTimeLiveData.DateTimeSnapshot> ViewModelAction, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Reads and zeroes mDirtyFlags under the lock in one step. A change that arrives during this
     * pass sets a fresh bit and causes another pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int channelNumber = 0;
        java.lang.String epgShowTime = null;
        com.belmetra.lib.commons.cherry.api.entiy.TvChannel channelValue = null;
        java.lang.String channelNumberString = null;
        int viewModelVisibleViewGONEViewVISIBLE = 0;
        boolean viewModelVisibleGetValue = false;
        com.belmetra.apps.cherry.clock.DateTimeLiveData.DateTimeSnapshot actionValue = null;
        java.lang.String channelLogo = null;
        java.lang.String epgDate = null;
        com.belmetra.apps.cherry.module.iptv.viewmodel.IptvViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.String> subtitle = null;
        java.lang.String channelName = null;
        androidx.lifecycle.LiveData<java.lang.String> epg = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> visible = null;
        androidx.lifecycle.LiveData<com.belmetra.lib.commons.cherry.api.entiy.TvChannel> channel = null;
        java.lang.String subtitleGetValue = null;
        androidx.lifecycle.LiveData<com.belmetra.apps.cherry.clock.DateTimeLiveData.DateTimeSnapshot> action = null;
        java.lang.Boolean visibleValue = null;
        java.lang.String descriptionValue = null;
        androidx.lifecycle.LiveData<java.lang.String> description = null;
        java.lang.String epgValue = null;

        // 0xff covers the six source bits plus 0x40 and 0x80, so the read phase is skipped when
        // none of those are set.
        if ((dirtyFlags & 0xffL) != 0) {


            // 0xc1 is the visible bit plus the view-model and invalidate bits. If only the
            // subtitle changed, dirtyFlags is 0x02, 0x02 & 0xc1 is 0, and this block and the
            // mboundView9 update are both skipped.
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.labelHidden
                        visible = viewModel.getHideChannelList();
                    }
                    // With no view model, visible stays null and slot 0 is registered with null.
                    // Any observer left on a previous model's LiveData is dropped.
                    updateLiveDataRegistration(0, visible);


                    if (visible != null) {
                        // read viewModel.labelHidden.getValue()
                        visibleValue = visible.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.labelHidden.getValue())
                    viewModelVisibleGetValue = androidx.databinding.ViewDataBinding.safeUnbox(visibleValue);
                // Records which branch was taken in local bits 0x200 (true) and 0x100 (false).
                // These bits lie above 0xff and are never copied back into mDirtyFlags.
                if((dirtyFlags & 0xc1L) != 0) {
                    if(viewModelVisibleGetValue) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.labelHidden.getValue()) ? View.GONE : View.VISIBLE
                    viewModelVisibleViewGONEViewVISIBLE = ((viewModelVisibleGetValue) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // 0xc8 covers the epg source in slot 3, which feeds mboundView7.
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.currentText
                        epg = viewModel.getCurrentText();
                    }
                    updateLiveDataRegistration(3, epg);


                    if (epg != null) {
                        // read viewModel.currentText.getValue()
                        epgValue = epg.getValue();
                    }
            }
            // 0xd0 covers the channel in slot 4, which feeds the logo, number and name.
            if ((dirtyFlags & 0xd0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.channel
                        channel = viewModel.getCurrentChannel();
                    }
                    updateLiveDataRegistration(4, channel);


                    if (channel != null) {
                        // read viewModel.channel.getValue()
                        channelValue = channel.getValue();
                    }


                // With no current channel, number stays 0 while logo and name stay null.
                // String.valueOf(0) then shows "0" in the number view.
                if (channelValue != null) {
                    // read viewModel.channel.getValue().number
                    channelNumber = channelValue.number;
                    // read viewModel.channel.getValue().logo
                    channelLogo = channelValue.logo;
                    // read viewModel.channel.getValue().name
                    channelName = channelValue.name;
                }
                // read String.valueOf(viewModel.channel.getValue().number)
                channelNumberString = java.lang.String.valueOf(channelNumber);
            }
            // 0xe0 covers the EPG banner snapshot in slot 5, which feeds the time and date views.
            if ((dirtyFlags & 0xe0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.epgBanner
                        action = viewModel.getEpgBanner();
                    }
                    updateLiveDataRegistration(5, action);


                    if (action != null) {
                        // read viewModel.epgBanner.getValue()
                        actionValue = action.getValue();
                    }




                // Without a snapshot, epgShowTime and epgDate stay null and are passed to their
                // views as null.
                if (actionValue != null) {
                    // read viewModel.epgBanner.getValue().showTime
                    epgShowTime = actionValue.getTime();
                    // read viewModel.epgBanner.getValue().date
                    epgDate = actionValue.getDate();
                }
            }
            // 0xc2 covers the later text in slot 1, and 0xc4 below covers the title in slot 2.
            if ((dirtyFlags & 0xc2L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.laterText
                        subtitle = viewModel.getLaterText();
                    }
                    updateLiveDataRegistration(1, subtitle);


                    if (subtitle != null) {
                        // read viewModel.laterText.getValue()
                        subtitleGetValue = subtitle.getValue();
                    }
            }
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.title
                        description = viewModel.getTitle();
                    }
                    updateLiveDataRegistration(2, description);


                    if (description != null) {
                        // read viewModel.title.getValue()
                        descriptionValue = description.getValue();
                    }
            }
        }

        // The write phase tests the same masks as the read phase. Each view is written only when
        // the values read above are current for it.
        if ((dirtyFlags & 0xd0L) != 0) {

            // The logo URL goes to ViewBindingAdapters.loadLiveIcon, and may be null when no
            // channel is set.
            com.belmetra.apps.cherry.common.ui.base.ViewBindingAdapters.loadLiveIcon(this.imageView, channelLogo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, channelNumberString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, channelName);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, epgShowTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, epgDate);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, subtitleGetValue);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, epgValue);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, descriptionValue);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            // Applies the GONE or VISIBLE value computed from the hide-channel-list flag.
            this.mboundView9.setVisibility(viewModelVisibleViewGONEViewVISIBLE);
        }
    }
}
