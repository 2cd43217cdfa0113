/*
 * Binds the VOD main screen layout to a VodMainViewModel so that LiveData values from the model
 * set the visibility and text of its buttons and panels, and clicks on those buttons call
 * view-model methods. A single dirty-flag word, mDirtyFlags, links the steps. Setters and LiveData
 * observers set bits under the object lock. executeBindings takes a snapshot of the word, clears
 * it, re-reads only the LiveData whose bits are set, re-registers observers for them, and then
 * updates only the views that depend on those values. Click listeners all route through
 * _internalCallbackOnClick, which reads the current view model when the click happens.
 */
package com.belmetra.apps.cherry.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.D;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.belmetra.apps.cherry.R;
import com.belmetra.apps.cherry.listener.ViewClickListener;
import com.belmetra.apps.cherry.module.vod.viewmodel.VodMainViewModel;
import com.belmetra.lib.ui.recyclerview.UIRecyclerView;

public class VodMainBindingImpl extends VodMainBindingBase implements ViewClickListener.ClickCallback {

    /**
     * A null value means the layout has no included sub-layouts for mapBindings to resolve.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout view ids to fixed slots in the bindings array, so views that carry no binding
     * tag can still be found by id during mapping.
     */
    private static final SparseIntArray sViewIds = new SparseIntArray();
    static {
        // The slots 11 to 15 given here must stay distinct from the slots of the tagged views, or
        // two views would claim one array entry.
        sViewIds.put(R.id.sidebar, 11);
        sViewIds.put(R.id.menu, 12);
        sViewIds.put(R.id.sidebar_list, 13);
        sViewIds.put(R.id.header_bar, 14);
        sViewIds.put(R.id.data_list, 15);
    }
    // views
    private final FrameLayout rootLayout;
    /**
     * These views are held here rather than in the base class; each is read from the bindings
     * array once, in the private constructor.
     */
    private final FrameLayout layoutDownloading;
    private final Button buttonHistory;
    private final ContentLoadingProgressBar progressBar;
    // listeners
    private final View.OnClickListener abcClickListener;
    /**
     * Each listener is created once in the constructor and attached on the initial binding pass
     * only, because none of them depends on which view model is set.
     */
    private final View.OnClickListener sortClickListener;
    private final View.OnClickListener genreClickListener;
    private final View.OnClickListener filterClickListener;
    private final View.OnClickListener yearClickListener;
    private final View.OnClickListener historyClickListener;

    public VodMainBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the view tree under root and collects each tagged view, plus each view
        // whose id appears in sViewIds, into an Object array. The array length comes from the D
        // call. The private constructor then picks views out of that array by index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, D.OoOooOoOoOoOooOOo(VodMainBindingImpl.class, 1127546163), sIncludes, sViewIds));
    }
    /**
     * Each cast below must match the real class of the view at that slot, or construction fails
     * with ClassCastException. All indexes come from D calls, so a layout change must keep them in
     * step.
     */
    private VodMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, D.OoOooOooOOooOoOOo(VodMainBindingImpl.class, -793202026)
            , (UIRecyclerView) bindings[D.OoOooOooOOooOoOOo(VodMainBindingImpl.class, -849731347)]
            , (Button) bindings[D.OoOooOooOOooOoOOo(VodMainBindingImpl.class, -904111132)]
            , (LinearLayout) bindings[D.OoOooOooOOooOoOOo(VodMainBindingImpl.class, -793202026)]
            , (Button) bindings[D.OoOooOooOOooOoOOo(VodMainBindingImpl.class, -881851550)]
            , (LinearLayout) bindings[D.OoOooOooOOooOoOOo(VodMainBindingImpl.class, -817388895)]
            , (FrameLayout) bindings[D.OoOooOooOOooOoOOo(VodMainBindingImpl.class, -754298149)]
            , (FrameLayout) bindings[D.OoOooOooOOooOoOOo(VodMainBindingImpl.class, -974820108)]
            , (LinearLayout) bindings[D.OoOooOooOOooOoOOo(VodMainBindingImpl.class, -811667480)]
            , (UIRecyclerView) bindings[D.OoOooOooOOooOoOOo(VodMainBindingImpl.class, -843199656)]
            , (Button) bindings[D.OoOooOooOOooOoOOo(VodMainBindingImpl.class, -839165991)]
            , (TextView) bindings[D.OoOooOooOOooOoOOo(VodMainBindingImpl.class, -936741315)]
            , (Button) bindings[D.OoOooOooOOooOoOOo(VodMainBindingImpl.class, -838832329)]
            );
        // Clearing the tags removes the binding markers that mapBindings used to find these views,
        // once the views are held in fields.
        this.buttonGenre.setTag(null);
        this.firstTopButton.setTag(null);
        // rootLayout, layoutDownloading, buttonHistory and progressBar are not passed to the base
        // constructor, so they are read from the bindings array here.
        this.rootLayout = (FrameLayout) bindings[D.OoOooOooOOooOoOOo(VodMainBindingImpl.class, -881847956)];
        this.rootLayout.setTag(null);
        this.layoutDownloading = (FrameLayout) bindings[D.OoOooOooOOooOoOOo(VodMainBindingImpl.class, -901042116)];
        this.layoutDownloading.setTag(null);
        this.buttonHistory = (Button) bindings[D.OoOooOooOOooOoOOo(VodMainBindingImpl.class, -751868458)];
        this.buttonHistory.setTag(null);
        this.progressBar = (ContentLoadingProgressBar) bindings[D.OoOooOooOOooOoOOo(VodMainBindingImpl.class, -881429999)];
        this.progressBar.setTag(null);
        this.contentContainer.setTag(null);
        this.headerBackground.setTag(null);
        this.lastTopButton.setTag(null);
        this.textCategory.setTag(null);
        this.buttonYear.setTag(null);
        // Stores this binding on the root view, so that the binding can later be looked up from
        // the view through the data binding library.
        setRootTag(root);
        // listeners
        abcClickListener = new ViewClickListener(this, D.OoOooOooOOooOoOOo(VodMainBindingImpl.class, -881851550));
        sortClickListener = new ViewClickListener(this, D.OoOooOooOOooOoOOo(VodMainBindingImpl.class, -839165991));
        genreClickListener = new ViewClickListener(this, D.OoOooOooOOooOoOOo(VodMainBindingImpl.class, -904111132));
        filterClickListener = new ViewClickListener(this, D.OoOooOooOOooOoOOo(VodMainBindingImpl.class, -974820108));
        yearClickListener = new ViewClickListener(this, D.OoOooOooOOooOoOOo(VodMainBindingImpl.class, -838832329));
        historyClickListener = new ViewClickListener(this, D.OoOooOooOOooOoOOo(VodMainBindingImpl.class, -751868458));
        // Called last, after every field and listener is assigned, so the first scheduled
        // executeBindings sees a fully built object. It replaces the all-ones start value of
        // mDirtyFlags with the initial-binding bit alone.
        invalidateAll();
    }

    /**
     * Assigning 0x8000 instead of OR-ing it still forces a full rebind. Every mask that
     * executeBindings tests includes 0x8000: 0xc001 through 0xc800, 0xd000 and 0xe000. So each
     * block re-reads its LiveData, and the click-listener block runs again as well.
     */
    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags, which LiveData observer callbacks and setters write and
        // executeBindings reads and clears.
        synchronized(this) {
                mDirtyFlags = 0x8000L;
        }
        requestRebind();
    }

    /**
     * Reports true while any flag bit is set, meaning some change has not yet reached the views.
     * Right after construction this holds, because invalidateAll leaves 0x8000 set.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only the comparison is done under the lock. The answer can be stale by the time the
            // caller acts on it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Generic entry point used by the data binding framework. Variable id 5 is the only one this
     * binding accepts, and it is routed to setViewModel. Returning false for other ids tells the
     * caller that the variable is not part of this layout.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // A variable of the wrong type under id 5 throws ClassCastException from the cast below
        // instead of returning false.
        if (5 == variableId) {
            setViewModel((VodMainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the new model and sets bit 14 (0x4000). Every per-property mask in executeBindings
     * contains that bit, so on the next pass all fourteen LiveData are fetched from the new model
     * and re-registered. Observers left on the previous model's LiveData are replaced at the same
     * time. Passing null is accepted: each registration becomes null, and each visibility resolves
     * to GONE.
     */
    public void setViewModel(VodMainViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        // Notifies observers of this binding that property 5, the view model, changed. It then
        // schedules executeBindings rather than running it at once.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    /**
     * Called when an observed LiveData changes. localFieldId is the slot passed to
     * updateLiveDataRegistration in executeBindings, so slot 3 is categoryLabel and slot 12 is
     * isShowAbc. The cast in each case must match the type registered at that slot. Unknown slots
     * return false, and no rebind follows.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onIndex0Changed((androidx.lifecycle.LiveData<Boolean>) object, fieldId);
            case 1 :
                return onIndex1Changed((androidx.lifecycle.LiveData<Boolean>) object, fieldId);
            case 2 :
                return onIndex2Changed((androidx.lifecycle.LiveData<Boolean>) object, fieldId);
            case 3 :
                return onIndex3Changed((androidx.lifecycle.LiveData<String>) object, fieldId);
            case 4 :
                return onIndex4Changed((androidx.lifecycle.LiveData<Boolean>) object, fieldId);
            case 5 :
                return onIndex5Changed((androidx.lifecycle.LiveData<Boolean>) object, fieldId);
            case 6 :
                return onIndex6Changed((androidx.lifecycle.LiveData<Boolean>) object, fieldId);
            case 7 :
                return onIndex7Changed((androidx.lifecycle.LiveData<String>) object, fieldId);
            case 8 :
                return onIndex8Changed((androidx.lifecycle.LiveData<String>) object, fieldId);
            case 9 :
                return onIndex9Changed((androidx.lifecycle.LiveData<String>) object, fieldId);
            case 10 :
                return onIndex10Changed((androidx.lifecycle.LiveData<Boolean>) object, fieldId);
            case 11 :
                return onIndex11Changed((androidx.lifecycle.LiveData<Boolean>) object, fieldId);
            case 12 :
                return onIndex12Changed((androidx.lifecycle.LiveData<Boolean>) object, fieldId);
            case 13 :
                return onIndex13Changed((androidx.lifecycle.LiveData<String>) object, fieldId);
        }
        return false;
    }
    /**
     * Each onIndexNChanged handler sets bit 1 shifted left by N. Here that is 0x2 for
     * isShowHistory. The handler does this only when fieldId is 0, which marks a change to the
     * LiveData value itself, and then returns true so that a rebind is requested. Any other
     * fieldId is ignored.
     */
    private boolean onIndex1Changed(androidx.lifecycle.LiveData<Boolean> object, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 2, isShowGenre, maps to bit 0x4.
     */
    private boolean onIndex2Changed(androidx.lifecycle.LiveData<Boolean> object, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 0, isShowFilter, maps to bit 0x1.
     */
    private boolean onIndex0Changed(androidx.lifecycle.LiveData<Boolean> object, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 11, isShowEmpty, maps to bit 0x800.
     */
    private boolean onIndex11Changed(androidx.lifecycle.LiveData<Boolean> object, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x800L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 12, isShowAbc, maps to bit 0x1000. The isShowAbc masks in executeBindings (0xd000) are
     * built from this bit plus 0xc000.
     */
    private boolean onIndex12Changed(androidx.lifecycle.LiveData<Boolean> object, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1000L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 4, isShowDownloading, maps to bit 0x10.
     */
    private boolean onIndex4Changed(androidx.lifecycle.LiveData<Boolean> object, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 5, isShowLoading, maps to bit 0x20.
     */
    private boolean onIndex5Changed(androidx.lifecycle.LiveData<Boolean> object, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 6, isShowYear, maps to bit 0x40. For example, when the year visibility LiveData posts a
     * value, only the 0xc040 blocks run in the next pass, and only buttonYear's visibility is set.
     */
    private boolean onIndex6Changed(androidx.lifecycle.LiveData<Boolean> object, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 7, sortColumn, maps to bit 0x80.
     */
    private boolean onIndex7Changed(androidx.lifecycle.LiveData<String> object, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 10, isShowSort, maps to bit 0x400.
     */
    private boolean onIndex10Changed(androidx.lifecycle.LiveData<Boolean> object, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x400L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 9, label, maps to bit 0x200.
     */
    private boolean onIndex9Changed(androidx.lifecycle.LiveData<String> object, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x200L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 8, yearLabel, maps to bit 0x100.
     */
    private boolean onIndex8Changed(androidx.lifecycle.LiveData<String> object, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 3, categoryLabel, maps to bit 0x8.
     */
    private boolean onIndex3Changed(androidx.lifecycle.LiveData<String> object, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 13, sortLabel, maps to bit 0x2000. The sortLabel masks (0xe000) are built from this bit
     * plus 0xc000.
     */
    private boolean onIndex13Changed(androidx.lifecycle.LiveData<String> object, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2000L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Runs in two phases. It first reads values for each dirty property, then applies them to
     * views, each under the same mask as the read. A view is therefore touched only when its own
     * LiveData changed, the view model was replaced (0x4000), or the initial binding is pending
     * (0x8000).
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking a snapshot and clearing in one locked step means a change that arrives during
        // this pass sets a fresh bit, which triggers a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<Boolean> isShowFilter = null;
        java.lang.String categoryLabelValue = null;
        int isShowFilterVmFabFiltervisibilityViewVISIBLEViewGONE = 0;
        LiveData<Boolean> isShowDownloading = null;
        java.lang.String sortLabelValue = null;
        java.lang.String labelValue = null;
        LiveData<Boolean> isShowHistory = null;
        java.lang.String sortColumnValue = null;
        int isShowGenreVmButtonGenrevisibilityViewVISIBLEViewGONE = 0;
        LiveData<Boolean> isShowGenre = null;
        VodMainViewModel viewModel = this.viewModel;
        int isShowAbcVmButtonAbcvisibilityViewVISIBLEViewGONE = 0;
        java.lang.String yearLabelValue = null;
        LiveData<Boolean> isShowSort = null;
        LiveData<String> sortColumn = null;
        int isShowSortVmButtonSortvisibilityViewVISIBLEViewGONE = 0;
        LiveData<java.lang.String> sortLabel = null;
        LiveData<String> categoryLabel = null;
        int isShowDownloadingVmButtonDownloadvisibilityViewVISIBLEViewGONE = 0;
        int isShowYearVmButtonYearvisibilityViewVISIBLEViewGONE = 0;
        int isShowHistoryVmFabSmallHistoryvisibilityViewVISIBLEViewGONE = 0;
        LiveData<java.lang.String> yearLabel = null;
        int isShowEmptyVmTextViewEmptyvisibilityViewVISIBLEViewGONE = 0;
        int isShowLoadingVmProgressBargetValue1BooleanViewVISIBLEViewGONE = 0;
        LiveData<Boolean> isShowLoading = null;
        LiveData<java.lang.String> label = null;
        LiveData<Boolean> isShowEmpty = null;
        LiveData<Boolean> isShowYear = null;
        LiveData<Boolean> isShowAbc = null;

        // 0xffff covers bits 0 to 15, which are all the bits set from outside this method. If none
        // is set, every read below is skipped.
        if ((dirtyFlags & 0xffffL) != 0) {


            // The mask 0xc001 is bit 0 (this LiveData), bit 14 (view model replaced) and bit 15
            // (initial binding). Each later block follows the same pattern with its own bit.
            if ((dirtyFlags & 0xc001L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isShowFilter
                        isShowFilter = viewModel.getFilterVisible();
                    }
                    // Re-registering on every pass keeps the observer on the current LiveData
                    // instance. Registering null, when there is no view model, drops any observer
                    // left on slot 0.
                    updateLiveDataRegistration(0, isShowFilter);

                // safeUnbox maps a null Boolean to false. A missing view model, a missing LiveData
                // or an unset value therefore all hide the view.
                boolean isShowFilterGetValue1Boolean = ViewDataBinding.safeUnbox(isShowFilter != null ? isShowFilter.getValue() : null);
                if((dirtyFlags & 0xc001L) != 0) {
                    if(isShowFilterGetValue1Boolean) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }


                    // read isShowFilterGetValue1Boolean ? View.VISIBLE : View.GONE
                    isShowFilterVmFabFiltervisibilityViewVISIBLEViewGONE = isShowFilterGetValue1Boolean ? android.view.View.VISIBLE : android.view.View.GONE;
            }

            if ((dirtyFlags & 0xc002L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isShowHistory
                        isShowHistory = viewModel.getHistoryMode();
                    }
                    // Slot 1 must match onIndex1Changed, which sets bit 0x2. That bit is the one
                    // in this block's mask.
                    updateLiveDataRegistration(1, isShowHistory);

                // Here the headerBackground view follows the history flag. In the code this is
                // buttonHistory, shown with VISIBLE when true and GONE when false or null.
                boolean isShowHistoryGetValue1Boolean = ViewDataBinding.safeUnbox(isShowHistory != null ? isShowHistory.getValue() : null);
                if((dirtyFlags & 0xc002L) != 0) {
                    if(isShowHistoryGetValue1Boolean) {
                            dirtyFlags |= 0x20000000L;
                    }
                    else {
                            dirtyFlags |= 0x10000000L;
                    }
                }


                    // read isShowHistoryGetValue1Boolean ? View.VISIBLE : View.GONE
                    isShowHistoryVmFabSmallHistoryvisibilityViewVISIBLEViewGONE = isShowHistoryGetValue1Boolean ? android.view.View.VISIBLE : android.view.View.GONE;
            }

            if ((dirtyFlags & 0xc004L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isShowGenre
                        isShowGenre = viewModel.getGenreVisible();
                    }
                    // The genre button is GONE until getGenreVisible yields true.
                    updateLiveDataRegistration(2, isShowGenre);

                boolean isShowGenreGetValue1Boolean = ViewDataBinding.safeUnbox(isShowGenre != null ? isShowGenre.getValue() : null);
                if((dirtyFlags & 0xc004L) != 0) {
                    if(isShowGenreGetValue1Boolean) {
                            dirtyFlags |= 0x200000000L;
                    }
                    else {
                            dirtyFlags |= 0x100000000L;
                    }
                }


                    // read isShowGenreGetValue1Boolean ? View.VISIBLE : View.GONE
                    isShowGenreVmButtonGenrevisibilityViewVISIBLEViewGONE = isShowGenreGetValue1Boolean ? android.view.View.VISIBLE : android.view.View.GONE;
            }

            if ((dirtyFlags & 0xc008L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.categoryLabel
                        categoryLabel = viewModel.getCategoryName();
                    }
                    // String slots are registered in the same way as the Boolean ones. When the
                    // view model or the LiveData is null, the text value stays null.
                    updateLiveDataRegistration(3, categoryLabel);


                    if (categoryLabel != null) {
                        // read viewModel.categoryLabel.getValue()
                        categoryLabelValue = categoryLabel.getValue();
                    }
            }

            if ((dirtyFlags & 0xc010L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isShowDownloading
                        isShowDownloading = viewModel.getDownloading();
                    }
                    // getDownloading drives the visibility of layoutDownloading in the apply
                    // phase.
                    updateLiveDataRegistration(4, isShowDownloading);

                boolean isShowDownloadingGetValue1Boolean = ViewDataBinding.safeUnbox(isShowDownloading != null ? isShowDownloading.getValue() : null);
                if((dirtyFlags & 0xc010L) != 0) {
                    if(isShowDownloadingGetValue1Boolean) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }


                    // read isShowDownloadingGetValue1Boolean ? View.VISIBLE : View.GONE
                    isShowDownloadingVmButtonDownloadvisibilityViewVISIBLEViewGONE = isShowDownloadingGetValue1Boolean ? android.view.View.VISIBLE : android.view.View.GONE;
            }

            if ((dirtyFlags & 0xc020L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isShowLoading
                        isShowLoading = viewModel.getLoading();
                    }
                    // getLoading drives progressBar visibility. The progress bar's visibility is
                    // set directly and not through its show or hide methods.
                    updateLiveDataRegistration(5, isShowLoading);

                boolean isShowLoadingGetValue1Boolean = ViewDataBinding.safeUnbox(isShowLoading != null ? isShowLoading.getValue() : null);
                if((dirtyFlags & 0xc020L) != 0) {
                    if(isShowLoadingGetValue1Boolean) {
                            dirtyFlags |= 0x2000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000L;
                    }
                }


                    // read isShowLoadingGetValue1Boolean ? View.VISIBLE : View.GONE
                    isShowLoadingVmProgressBargetValue1BooleanViewVISIBLEViewGONE = isShowLoadingGetValue1Boolean ? android.view.View.VISIBLE : android.view.View.GONE;
            }

            if ((dirtyFlags & 0xc040L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isShowYear
                        isShowYear = viewModel.getYearVisible();
                    }
                    // Slot 6 matches onIndex6Changed and bit 0x40.
                    updateLiveDataRegistration(6, isShowYear);

                boolean isShowYearGetValue1Boolean = ViewDataBinding.safeUnbox(isShowYear != null ? isShowYear.getValue() : null);
                if((dirtyFlags & 0xc040L) != 0) {
                    if(isShowYearGetValue1Boolean) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }


                    // read isShowYearGetValue1Boolean ? View.VISIBLE : View.GONE
                    isShowYearVmButtonYearvisibilityViewVISIBLEViewGONE = isShowYearGetValue1Boolean ? android.view.View.VISIBLE : android.view.View.GONE;
            }

            if ((dirtyFlags & 0xc080L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.sortColumn
                        sortColumn = viewModel.getFirstLetterLabel();
                    }
                    updateLiveDataRegistration(7, sortColumn);


                    if (sortColumn != null) {
                        // read viewModel.sortColumn.getValue()
                        sortColumnValue = sortColumn.getValue();
                    }
            }

            if ((dirtyFlags & 0xc100L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.yearLabel
                        yearLabel = viewModel.getYearLabel();
                    }
                    updateLiveDataRegistration(8, yearLabel);


                    if (yearLabel != null) {
                        // read viewModel.yearLabel.getValue()
                        yearLabelValue = yearLabel.getValue();
                    }
            }

            if ((dirtyFlags & 0xc200L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.label
                        label = viewModel.getGenreLabel();
                    }
                    updateLiveDataRegistration(9, label);


                    if (label != null) {
                        // read viewModel.label.getValue()
                        labelValue = label.getValue();
                    }
            }

            if ((dirtyFlags & 0xc400L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isShowSort
                        isShowSort = viewModel.getSortVisible();
                    }
                    // getSortVisible drives lastTopButton's visibility. The text on that button
                    // comes separately from sortLabel, in slot 13.
                    updateLiveDataRegistration(10, isShowSort);

                boolean isShowSortGetValue1Boolean = ViewDataBinding.safeUnbox(isShowSort != null ? isShowSort.getValue() : null);
                if((dirtyFlags & 0xc400L) != 0) {
                    if(isShowSortGetValue1Boolean) {
                            dirtyFlags |= 0x80000000L;
                    }
                    else {
                            dirtyFlags |= 0x40000000L;
                    }
                }


                    // read isShowSortGetValue1Boolean ? View.VISIBLE : View.GONE
                    isShowSortVmButtonSortvisibilityViewVISIBLEViewGONE = isShowSortGetValue1Boolean ? android.view.View.VISIBLE : android.view.View.GONE;
            }

            if ((dirtyFlags & 0xc800L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isShowEmpty
                        isShowEmpty = viewModel.getEmpty();
                    }
                    updateLiveDataRegistration(11, isShowEmpty);

                boolean isShowEmptyGetValue1Boolean = ViewDataBinding.safeUnbox(isShowEmpty != null ? isShowEmpty.getValue() : null);
                if((dirtyFlags & 0xc800L) != 0) {
                    if(isShowEmptyGetValue1Boolean) {
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                    }
                }


                    // read isShowEmptyGetValue1Boolean ? View.VISIBLE : View.GONE
                    isShowEmptyVmTextViewEmptyvisibilityViewVISIBLEViewGONE = isShowEmptyGetValue1Boolean ? android.view.View.VISIBLE : android.view.View.GONE;
            }

            // The mask is 0xd000, which is 0x1000 for isShowAbc combined with 0xc000.
            if ((dirtyFlags & 0xd000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isShowAbc
                        isShowAbc = viewModel.getAbcVisible();
                    }
                    updateLiveDataRegistration(12, isShowAbc);

                boolean isShowAbcGetValue1Boolean = ViewDataBinding.safeUnbox(isShowAbc != null ? isShowAbc.getValue() : null);
                if((dirtyFlags & 0xd000L) != 0) {
                    if(isShowAbcGetValue1Boolean) {
                            dirtyFlags |= 0x8000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000L;
                    }
                }


                    // read isShowAbcGetValue1Boolean ? View.VISIBLE : View.GONE
                    isShowAbcVmButtonAbcvisibilityViewVISIBLEViewGONE = isShowAbcGetValue1Boolean ? android.view.View.VISIBLE : android.view.View.GONE;
            }

            // The mask is 0xe000, which is 0x2000 for sortLabel combined with 0xc000.
            if ((dirtyFlags & 0xe000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.sortLabel
                        sortLabel = viewModel.getSortLabel();
                    }
                    updateLiveDataRegistration(13, sortLabel);


                    if (sortLabel != null) {
                        // read viewModel.sortLabel.getValue()
                        sortLabelValue = sortLabel.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0xc004L) != 0) {

            this.buttonGenre.setVisibility(isShowGenreVmButtonGenrevisibilityViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc200L) != 0) {

            // TextViewBindingAdapter.setText is used instead of calling setText directly. The
            // adapter skips the update when the new text matches what is already shown.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.buttonGenre, labelValue);
        }
        // Click listeners depend only on bit 15, so they are attached once, on the initial pass. A
        // later setViewModel does not reattach them. They find the current model through
        // this.viewModel when clicked.
        if ((dirtyFlags & 0x8000L) != 0) {

            this.buttonGenre.setOnClickListener(genreClickListener);
            this.firstTopButton.setOnClickListener(abcClickListener);
            this.buttonHistory.setOnClickListener(historyClickListener);
            this.headerBackground.setOnClickListener(filterClickListener);
            this.lastTopButton.setOnClickListener(sortClickListener);
            this.buttonYear.setOnClickListener(yearClickListener);
        }
        // Uses the same 0xd000 mask as the read, so firstTopButton's visibility is set only in a
        // pass where isShowAbcVm… was computed.
        if ((dirtyFlags & 0xd000L) != 0) {

            this.firstTopButton.setVisibility(isShowAbcVmButtonAbcvisibilityViewVISIBLEViewGONE);
        }
        // When the view model is null, sortColumnValue stays null and is passed to the adapter as
        // is.
        if ((dirtyFlags & 0xc080L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstTopButton, sortColumnValue);
        }
        if ((dirtyFlags & 0xc010L) != 0) {

            // The download indicator is layoutDownloading, a FrameLayout held in this class and
            // not in the base class.
            this.layoutDownloading.setVisibility(isShowDownloadingVmButtonDownloadvisibilityViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc002L) != 0) {

            this.buttonHistory.setVisibility(isShowHistoryVmFabSmallHistoryvisibilityViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc020L) != 0) {

            this.progressBar.setVisibility(isShowLoadingVmProgressBargetValue1BooleanViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc800L) != 0) {

            this.contentContainer.setVisibility(isShowEmptyVmTextViewEmptyvisibilityViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc001L) != 0) {

            this.headerBackground.setVisibility(isShowFilterVmFabFiltervisibilityViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc400L) != 0) {

            this.lastTopButton.setVisibility(isShowSortVmButtonSortvisibilityViewVISIBLEViewGONE);
        }
        // The text of lastTopButton is updated independently of its visibility. A pass with only
        // 0x2000 set changes the text and leaves the visibility alone.
        if ((dirtyFlags & 0xe000L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lastTopButton, sortLabelValue);
        }
        if ((dirtyFlags & 0xc008L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textCategory, categoryLabelValue);
        }
        // buttonYear has two separate guards, 0xc040 for visibility and 0xc100 for text, each
        // matching its own read block above.
        if ((dirtyFlags & 0xc040L) != 0) {

            this.buttonYear.setVisibility(isShowYearVmButtonYearvisibilityViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc100L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.buttonYear, yearLabelValue);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to one of the six ViewClickListener instances. Each case reads
        // this.viewModel at click time, so the call always reaches whichever model is set now. A
        // click before any model is set does nothing. Unknown ids fall through with no effect.
        switch(sourceId) {
            case 1: {
                // viewModel.loadGenreFilter()
                VodMainViewModel viewModel = this.viewModel;
                boolean viewModelJavaLangObjectNull = false;



                // This is a plain null check. A true value means a view model is present, despite
                // the variable's name.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.loadGenreFilter();
                }
                break;
            }
            case 2: {
                // viewModel.loadFirstLetterFilter()
                VodMainViewModel viewModel = this.viewModel;
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.loadFirstLetterFilter();
                }
                break;
            }
            case 3: {
                // viewModel.openCategorySettingsAsync()
                VodMainViewModel viewModel = this.viewModel;
                boolean viewModelJavaLangObjectNull = false;



                // Case 3 calls openCategorySettingsAsync. As with the other cases, nothing happens
                // when no view model is set.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.openCategorySettingsAsync();
                }
                break;
            }
            case 4: {
                // viewModel.loadSortFilter()
                VodMainViewModel viewModel = this.viewModel;
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.loadSortFilter();
                }
                break;
            }
            case 5: {
                // viewModel.loadYearFilter()
                VodMainViewModel viewModel = this.viewModel;
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.loadYearFilter();
                }
                break;
            }
            case 6: {
                // viewModel.confirmClearHistoryAsync()
                VodMainViewModel viewModel = this.viewModel;
                boolean viewModelJavaLangObjectNull = false;



                // Case 6 calls confirmClearHistoryAsync, and only when a view model is present.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.confirmClearHistoryAsync();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isShowFilter
        flag 1 (0x2L): viewModel.isShowHistory
        flag 2 (0x4L): viewModel.isShowGenre
        flag 3 (0x8L): viewModel.categoryLabel
        flag 4 (0x10L): viewModel.isShowDownloading
        flag 5 (0x20L): viewModel.isShowLoading
        flag 6 (0x40L): viewModel.isShowYear
        flag 7 (0x80L): viewModel.sortColumn
        flag 8 (0x100L): viewModel.yearLabel
        flag 9 (0x200L): viewModel.label
        flag 10 (0x400L): viewModel.isShowSort
        flag 11 (0x800L): viewModel.isShowEmpty
        flag 12 (0x1000L): viewModel.isShowAbc
        flag 13 (0x2000L): viewModel.sortLabel
        flag 14 (0x4000L): viewModel
        flag 15 (0x8000L): initial binding
        flag 16 (0x10000L): viewModel.isShowFilter is false
        flag 17 (0x20000L): viewModel.isShowFilter is true
        flag 18 (0x40000L): viewModel.isShowYear is false
        flag 19 (0x80000L): viewModel.isShowYear is true
        flag 20 (0x100000L): viewModel.isShowDownloading is false
        flag 21 (0x200000L): viewModel.isShowDownloading is true
        flag 22 (0x400000L): viewModel.isShowEmpty is false
        flag 23 (0x800000L): viewModel.isShowEmpty is true
        flag 24 (0x1000000L): viewModel.isShowLoading is false
        flag 25 (0x2000000L): viewModel.isShowLoading is true
        flag 26 (0x4000000L): viewModel.isShowAbc is false
        flag 27 (0x8000000L): viewModel.isShowAbc is true
        flag 28 (0x10000000L): viewModel.isShowHistory is false
        flag 29 (0x20000000L): viewModel.isShowHistory is true
        flag 30 (0x40000000L): viewModel.isShowSort is false
        flag 31 (0x80000000L): viewModel.isShowSort is true
        flag 32 (0x100000000L): viewModel.isShowGenre is false
        flag 33 (0x200000000L): viewModel.isShowGenre is true
    flag mapping end*/
}
