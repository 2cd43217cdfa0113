/*
 * Concrete EpgListBinding for the main IPTV EPG list layout. The view model set here is forwarded
 * to three nested bindings for included layouts. A LiveData<Boolean> from observeCurrentTime
 * drives noDataView's visibility. Dirty bits are 0x1 when that LiveData changed, 0x2 for a new
 * view model and 0x4 for invalidateAll. Each executeBindings pass re-registers the LiveData,
 * applies visibility, forwards the model when needed, then runs the nested bindings.
 * setLifecycleOwner passes the owner down so LiveData in every layout is observed.
 */
package com.belmetra.apps.cherry.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.D;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.leanback.widget.VerticalGridView;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.belmetra.apps.cherry.R;
import com.belmetra.apps.cherry.module.iptv.viewmodel.EpgListViewModel;

public class IptvEpgListMainLayoutBinding extends EpgListBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Reserves seven slots in the bindings array; the include entries below say which layouts are
    // included under which parent slot.
    sIncludes = new ViewDataBinding.IncludedLayouts(7);
    // Parent slot 0 holds two includes, placed at slots 3 and 4; slot 1 holds one, placed at slot
    // 5. mapBindings uses these entries to create the nested bindings.
    sIncludes.setIncludes(0, 
        new String[] {"iptv_epg_list_top_layout", "iptv_epg_list_info_layout"},
        new int[] {3, 4},
        new int[] {R.layout.iptv_epg_list_top_layout,
            R.layout.iptv_epg_list_info_layout});
                sIncludes.setIncludes(1, 
        new String[] {"iptv_epg_list_time_bar"},
        new int[] {5},
        new int[] {R.layout.iptv_epg_list_time_bar});
    sViewsWithIds = new SparseIntArray();
    // epg_List is located by id rather than by tag and stored at slot 6.
    sViewsWithIds.put(R.id.epg_List, 6);
  }

  /**
   * Nested bindings for the included layouts. Each receives the same view model and lifecycle
   * owner as this binding.
   */
  @Nullable
  private final EpgListBinding3 mboundView1;

  @Nullable
  private final EpgListSectionBinding mboundView4;

  @Nullable
  private final EpgListBinding2 mboundView5;

  @NonNull
  private final android.widget.FrameLayout mboundView0;

  @NonNull
  private final android.widget.LinearLayout mboundView2;

  private long mDirtyFlags = -1L;

  public IptvEpgListMainLayoutBinding(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, D.OoOooOoOoOoOooOOo(IptvEpgListMainLayoutBinding.class, 986659110), sIncludes, sViewsWithIds));
  }

  private IptvEpgListMainLayoutBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, D.OoOooOooOOooOoOOo(IptvEpgListMainLayoutBinding.class, -1115707170)
        , (VerticalGridView) bindings[D.OoOooOooOOooOoOOo(IptvEpgListMainLayoutBinding.class, -980053053)]
        , (View) bindings[D.OoOooOooOOooOoOOo(IptvEpgListMainLayoutBinding.class, -892755520)]
        );
    this.mboundView1 = (EpgListBinding3) bindings[D.OoOooOooOOooOoOOo(IptvEpgListMainLayoutBinding.class, -1022738612)];
    // Registers the nested binding as contained by this one.
    setContainedBinding(this.mboundView1);
    this.mboundView4 = (EpgListSectionBinding) bindings[D.OoOooOooOOooOoOOo(IptvEpgListMainLayoutBinding.class, -1044998194)];
    setContainedBinding(this.mboundView4);
    this.mboundView5 = (EpgListBinding2) bindings[D.OoOooOooOOooOoOOo(IptvEpgListMainLayoutBinding.class, -979719391)];
    setContainedBinding(this.mboundView5);
    this.mboundView0 = (android.widget.FrameLayout) bindings[D.OoOooOooOOooOoOOo(IptvEpgListMainLayoutBinding.class, -1115707170)];
    this.mboundView0.setTag(null);
    this.mboundView2 = (android.widget.LinearLayout) bindings[D.OoOooOooOOooOoOOo(IptvEpgListMainLayoutBinding.class, -1022735018)];
    this.mboundView2.setTag(null);
    // noDataView is assigned by the superclass constructor, so its tag can only be cleared here,
    // after super() has run.
    this.noDataView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Also invalidates the three nested bindings so a full refresh reaches the views in the included
   * layouts.
   */
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x4L;
    }
    mboundView1.invalidateAll();
    mboundView4.invalidateAll();
    mboundView5.invalidateAll();
    requestRebind();
  }

  /**
   * Returns true if this binding or any nested one has pending work, checking in order and
   * stopping at the first hit.
   */
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (mboundView1.hasPendingBindings()) {
      return true;
    }
    if (mboundView4.hasPendingBindings()) {
      return true;
    }
    if (mboundView5.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Id 5 is the view model; any other id is rejected with false.
    if (5 == variableId) {
      setViewModel((EpgListViewModel) variable);
    }
    else {
      variableSet = false;
    }
        return variableSet;
  }

  @Override
  public void setViewModel(@Nullable EpgListViewModel ViewModel) {
    this.mViewModel = ViewModel;
    // Sets 0x2, which matches both the visibility update (mask 0x7) and the forwarding to nested
    // bindings (mask 0x6).
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(5);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field 0 is the LiveData registered in executeBindings through
    // updateLiveDataRegistration(0, ...).
    switch (localFieldId) {
      case 0: {
        return onLoadingChanged((LiveData<Boolean>) object, fieldId);
      }
    }
    return false;
  }
  private boolean onLoadingChanged(LiveData<Boolean> LoadingLiveData, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          // Sets 0x1, which reruns only the visibility part, because the forwarding step tests
          // 0x6.
          mDirtyFlags |= 0x1L;
        }
        // Returning true tells the framework that a rebind is needed.
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    Boolean viewModelLoading = null;
    boolean viewModelLoadingBoxStrictNull = false;
    com.belmetra.apps.cherry.module.iptv.viewmodel.EpgListViewModel viewModel = mViewModel;

    int viewModelLoadingViewGONEViewVISIBLE = 0;
    androidx.lifecycle.LiveData<Boolean> viewModelObserveCurrentTime = null;

    // Runs for any of the three bits. The LiveData is read and re-registered on every pass, so a
    // new view model's LiveData replaces the old observation.
    if ((dirtyFlags & 0x7L) != 0) {



        if (viewModel != null) {
          // read viewModel.observeCurrentTime()
          viewModelObserveCurrentTime = viewModel.observeCurrentTime();
        }

        // Passing null when there is no view model drops any earlier registration, so a replaced
        // model's LiveData stops triggering rebinds.
        updateLiveDataRegistration(0, viewModelObserveCurrentTime);


        if (viewModelObserveCurrentTime != null) {
          // read viewModel.observeCurrentTime().getValue()
          viewModelLoading = viewModelObserveCurrentTime.getValue();
        }


        if((dirtyFlags & 0x7L) != 0) {
          // safeUnbox turns a null Boolean into false.
          if(androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoading)) {
                dirtyFlags |= 0x10L;
          }
          else {
                dirtyFlags |= 0x8L;
          }
        }


        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.observeCurrentTime().getValue())
        viewModelLoadingBoxStrictNull = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoading);
    }
    if ((dirtyFlags & 0x7L) != 0) {

        // Example: a value of true shows noDataView; false, a null value or a null view model
        // gives GONE.
        viewModelLoadingViewGONEViewVISIBLE = viewModelLoadingBoxStrictNull ? View.VISIBLE : View.GONE;
    }

    // Only a new view model or invalidateAll (mask 0x6) pushes the model down. A LiveData change
    // alone (0x1) leaves the nested bindings untouched.
    if ((dirtyFlags & 0x6L) != 0) {

        this.mboundView1.setViewModel(viewModel);
        this.mboundView4.setViewModel(viewModel);
        this.mboundView5.setViewModel(viewModel);
    }
    if ((dirtyFlags & 0x7L) != 0) {

        this.noDataView.setVisibility(viewModelLoadingViewGONEViewVISIBLE);
    }
    // Nested bindings run after this binding's own updates in the same pass, so they already hold
    // the newly forwarded model.
    executeBindingsOn(mboundView1);
    executeBindingsOn(mboundView4);
    executeBindingsOn(mboundView5);
  }
  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    // The nested bindings need the owner too, or LiveData in their layouts would not be observed.
    super.setLifecycleOwner(lifecycleOwner);
    mboundView1.setLifecycleOwner(lifecycleOwner);
    mboundView4.setLifecycleOwner(lifecycleOwner);
    mboundView5.setLifecycleOwner(lifecycleOwner);
  }
}
