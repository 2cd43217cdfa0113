/*
 * Concrete binding that drives a layout from a VodSeriesViewModel: a cover image, a title text,
 * and the visibility of a panel and of a progress bar, each fed by its own LiveData. setViewModel,
 * invalidateAll and LiveData callbacks arriving through onFieldChange set bits in dirtyFlags and
 * request a rebind. executeBindings takes and clears those bits under the lock and re-fetches only
 * the affected LiveData. It re-registers each one in observer slot 0 to 3 and applies its value.
 * Outside the constructor, all access to dirtyFlags goes through synchronized (this).
 */
package com.belmetra.apps.cherry.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.D;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.belmetra.apps.cherry.R;
import com.belmetra.apps.cherry.common.ui.FixImageView;
import com.belmetra.apps.cherry.module.vod.viewmodel.VodSeriesViewModel;
import com.belmetra.lib.ui.recyclerview.UIRecyclerView;

public class VodSeriesBinding2 extends VodSeriesBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.sidebar, 5);
        sViewsWithIds.put(R.id.back, 6);
        sViewsWithIds.put(R.id.season_list, 7);
        sViewsWithIds.put(R.id.episode_List, 8);
    }

    /**
     * Views held only by this subclass; seasonPanel only has its tag cleared, while the other
     * three receive bound values.
     */
    private final FrameLayout seasonPanel;
    private final TextView titleView;
    private final ProgressBar loadingBar;
    private final FrameLayout episodePanel;
    // Bits 1, 2, 4 and 8 mark the LiveData fields, 16 the view model, 32 a full rebind.
    private long dirtyFlags;

    public VodSeriesBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, D.OoOooOoOoOoOooOOo(VodSeriesBinding2.class, 1017665800), sIncludes, sViewsWithIds));
    }

    /**
     * These are the handlers for observer slots 0 to 3; each ignores any fieldId but 0 and
     * otherwise marks its bit (1, 2, 4 or 8), so the next pass refreshes just that view.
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

    private boolean onChangePanelVisible(LiveData<Boolean> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }
        return true;
    }

    private boolean onChangeLoadingVisible(LiveData<Boolean> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 8L;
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
        // Taking and clearing the flags together under the lock means a change that lands mid-pass
        // sets new bits and schedules another pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // Each mask is one LiveData bit plus 16 and 32. Example: only the state behind slot 3
        // changed, so flags = 8; 8 & 49, 8 & 50 and 8 & 52 are all 0 while 8 & 56 = 8, so only
        // loadingBar's visibility is recomputed.
        int posterDirty = ((dirtyFlags & 49) != 0) ? 1 : 0;
        int titleDirty = ((dirtyFlags & 50) != 0) ? 1 : 0;
        int panelDirty = ((dirtyFlags & 52) != 0) ? 1 : 0;
        int loadingDirty = ((dirtyFlags & 56) != 0) ? 1 : 0;
        VodSeriesViewModel vodSeriesViewModel = this.vodSeriesViewModel;
        LiveData<String> seasonIcon;
        String str = null;
        String str2 = null;
        LiveData<Boolean> panelVisible;
        boolean unbox = false;
        LiveData<String> title;
        int visible = 0;
        int visible2 = 0;
        boolean unbox2 = false;
        LiveData<Boolean> loadingVisible;

        if ((63 & dirtyFlags) != 0) {
            if (posterDirty != 0) {
                if (vodSeriesViewModel != null) {
                    seasonIcon = vodSeriesViewModel.getSeasonIcon();
                } else {
                    seasonIcon = null;
                }
                // Slot 0 follows the season icon, and re-registering moves the observer to the
                // current LiveData; with no view model the slot is cleared and the cover is loaded
                // with null.
                updateLiveDataRegistration(0, seasonIcon);
                if (seasonIcon != null) {
                    str = seasonIcon.getValue();
                }
            }
            if (titleDirty != 0) {
                if (vodSeriesViewModel != null) {
                    title = vodSeriesViewModel.getTitle();
                } else {
                    title = null;
                }
                updateLiveDataRegistration(1, title);
                str2 = title != null ? title.getValue() : null;
            }
            if (panelDirty != 0) {
                if (vodSeriesViewModel != null) {
                    panelVisible = vodSeriesViewModel.getLoading();
                } else {
                    panelVisible = null;
                }
                updateLiveDataRegistration(2, panelVisible);
                // safeUnbox turns a missing LiveData or a null value into false. Example: if
                // getLoading() holds true, visible becomes 8 (View.GONE) and the episode panel
                // hides; false or null leaves it at 0 (View.VISIBLE).
                unbox = ViewDataBinding.safeUnbox(panelVisible != null ? panelVisible.getValue() : null);
                if (panelDirty != 0) {
                    if (unbox) {
                        dirtyFlags |= 512L;
                    } else {
                        dirtyFlags |= 256L;
                    }
                }
                if (unbox) {
                    visible = 8;
                }
            }
            if (loadingDirty != 0) {
                if (vodSeriesViewModel != null) {
                    loadingVisible = vodSeriesViewModel.getAnyLoading();
                } else {
                    loadingVisible = null;
                }
                updateLiveDataRegistration(3, loadingVisible);
                // This is the inverse of the panel: visible2 stays 0 (View.VISIBLE) while
                // getAnyLoading() is true and becomes 8 (View.GONE) when it is false or null, so
                // with no view model the progress bar is hidden.
                unbox2 = ViewDataBinding.safeUnbox(loadingVisible != null ? loadingVisible.getValue() : null);
                if (loadingDirty != 0) {
                    if (unbox2) {
                        dirtyFlags |= 128L;
                    } else {
                        dirtyFlags |= 64L;
                    }
                }
                if (!unbox2) {
                    visible2 = 8;
                }
            }
        }
        if ((49 & dirtyFlags) != 0) {
            // Cover loading is delegated to ViewBindingAdapters.loadVodCover with the season icon
            // string, which may be null.
            com.belmetra.apps.cherry.common.ui.base.ViewBindingAdapters.loadVodCover(this.poster, str);
        }
        if ((50 & dirtyFlags) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, str2);
        }
        if ((dirtyFlags & 56) != 0) {
            this.loadingBar.setVisibility(visible2);
        }
        if ((dirtyFlags & 52) != 0) {
            this.episodePanel.setVisibility(visible);
        }
    }

    /**
     * Bit 16 is in every mask, so a new view model re-reads and re-registers all four LiveData;
     * notifyPropertyChanged(5) reports the change to listeners on this binding.
     */
    public void setViewModel(VodSeriesViewModel viewModel) {
        this.vodSeriesViewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 16;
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
     * Overwrites the flags with 32, the full-rebind bit contained in every mask.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 32L;
        }
        requestRebind();
    }


    /**
     * localFieldId is the slot passed to updateLiveDataRegistration: 0 season icon, 1 title, 2
     * getLoading, 3 getAnyLoading.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeTitle((LiveData) object, fieldId);
            case 1:
                return onChangeSubtitle((LiveData) object, fieldId);
            case 2:
                return onChangePanelVisible((LiveData) object, fieldId);
            case 3:
                return onChangeLoadingVisible((LiveData) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts only variable id 5, cast to VodSeriesViewModel; any other id returns false, and
        // a wrong type throws ClassCastException.
        boolean variableSet = true;
        if (5 != variableId) {
            variableSet = false;
        } else {
            setViewModel((VodSeriesViewModel) variable);
        }
        return variableSet;
    }


    private VodSeriesBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, D.OoOooOooOOooOoOOo(VodSeriesBinding2.class, -1013991502),
                (FrameLayout) bindings[D.OoOooOooOOooOoOOo(VodSeriesBinding2.class, -949046361)],
                (FixImageView) bindings[D.OoOooOooOOooOoOOo(VodSeriesBinding2.class, -1084700478)],
                (UIRecyclerView) bindings[D.OoOooOooOOooOoOOo(VodSeriesBinding2.class, -1046621685)],
                (UIRecyclerView) bindings[D.OoOooOooOOooOoOOo(VodSeriesBinding2.class, -864178519)],
                (LinearLayout) bindings[D.OoOooOooOOooOoOOo(VodSeriesBinding2.class, -948712699)]);
        // All bits stay set until invalidateAll at the end replaces them with 32 and queues the
        // first pass.
        this.dirtyFlags = -1L;
        this.poster.setTag(null);
        this.seasonPanel = (FrameLayout) bindings[D.OoOooOooOOooOoOOo(VodSeriesBinding2.class, -991728326)];
        this.seasonPanel.setTag((Object) null);
        this.titleView = (TextView) bindings[D.OoOooOooOOooOoOOo(VodSeriesBinding2.class, -861748828)];
        this.titleView.setTag((Object) null);
        this.loadingBar = (ProgressBar) bindings[D.OoOooOooOOooOoOOo(VodSeriesBinding2.class, -991731920)];
        this.loadingBar.setTag((Object) null);
        this.episodePanel = (FrameLayout) bindings[D.OoOooOooOOooOoOOo(VodSeriesBinding2.class, -1013991502)];
        this.episodePanel.setTag((Object) null);
        // Registers this binding on the root view so DataBindingUtil.getBinding(root) can find it.
        setRootTag(root);
        invalidateAll();
    }
}
