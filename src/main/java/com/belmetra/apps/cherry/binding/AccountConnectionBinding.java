/*
 * Binds an account connection layout to an AccountManagerViewModel and shows two text views only
 * while the boolean LiveData returned by getAllowEdit holds true. Setting the view model, or a
 * change reported by that LiveData, sets bits in mDirtyFlags and schedules a rebind.
 * executeBindings then takes and clears the flags under the lock, re-registers the LiveData in
 * observer slot 0 and applies one visibility to both views. The private constructor maps the
 * inflated views, clears their tags and calls invalidateAll, so the first pass runs even if no
 * view model is ever set.
 */
package com.belmetra.apps.cherry.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.D;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.belmetra.apps.cherry.R;
import com.belmetra.apps.cherry.module.account.viewmodel.AccountManagerViewModel;

public class AccountConnectionBinding extends AccountConnectionBaseBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps four view ids to slots 3 to 6 of the bindings array, so mapBindings finds those views by
   * id rather than by a binding tag.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.back, 3);
    sViewsWithIds.put(R.id.title, 4);
    sViewsWithIds.put(R.id.connect_btn, 5);
    sViewsWithIds.put(R.id.disconnect_btn, 6);
  }

  // Bit 0: observed LiveData changed; bit 1: view model set; bit 2: full rebind requested.
  private long mDirtyFlags = -1;

  @NonNull
  private final LinearLayout rootLayout;

  /**
   * Collects the root's views into an array through mapBindings and hands that array to the
   * private constructor, which does the actual field setup.
   */
  public AccountConnectionBinding(DataBindingComponent bindingComponent, View view) {
    this(bindingComponent, view, mapBindings(bindingComponent, view,
        D.OoOooOoOoOoOooOOo(AccountConnectionBinding.class, 106482835),
        sIncludes, sViewsWithIds));
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // This assigns rather than ORs, so any pending bits are replaced by the full-rebind bit 0x4.
      // The 0x7 mask in executeBindings still catches it, so every binding is reapplied.
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // The flags are read under the same lock that guards every write to mDirtyFlags.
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
    // Variable id 5 is the only one accepted; any other id returns false so the caller knows
    // nothing was set.
    if (5 == variableId) {
      setViewModel((AccountManagerViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Null is accepted: the LiveData stays null, safeUnbox yields false, and the next pass hides
   * both views.
   */
  public void setViewModel(@Nullable AccountManagerViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(5);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The flags are copied and cleared under the lock, so bits set while this pass runs stay
    // pending for the next pass instead of being lost.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    AccountManagerViewModel viewModel = mViewModel;

    if ((dirtyFlags & 0x7L) != 0) {

      int viewModelConnectedViewVisibleViewGONE = 0;
      LiveData<Boolean> viewModelConnected = null;
      if (viewModel != null) {
        viewModelConnected = viewModel.getAllowEdit();
      }
      // This runs on every pass, so slot 0 always watches the LiveData of the view model that is
      // current now.
      updateLiveDataRegistration(0, viewModelConnected);
      // A missing view model, a null LiveData and a null value all unbox to false.
      boolean connected = ViewDataBinding.safeUnbox(viewModelConnected != null ? viewModelConnected.getValue() : null);
      if ((dirtyFlags & 0x7L) != 0) {
        dirtyFlags |= connected ? 0x10L : 0x8L;
      }

      // For example, true gives View.VISIBLE, while false or null gives View.GONE.
      viewModelConnectedViewVisibleViewGONE = connected ? (android.view.View.VISIBLE) : (android.view.View.GONE);

      if ((dirtyFlags & 0x7L) != 0) {

        // Both views take the single computed value, so they always show or hide together.
        this.statusText.setVisibility(viewModelConnectedViewVisibleViewGONE);
        this.footerText.setVisibility(viewModelConnectedViewVisibleViewGONE);
      }
    }
  }

  private AccountConnectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, D.OoOooOooOOooOoOOo(AccountConnectionBinding.class, -1995883445)
     , (FrameLayout) bindings[D.OoOooOooOOooOoOOo(AccountConnectionBinding.class, -1902914887)]
     , (TextView) bindings[D.OoOooOooOOooOoOOo(AccountConnectionBinding.class, -1859895666)]
     , (TextView) bindings[D.OoOooOooOOooOoOOo(AccountConnectionBinding.class, -1772931795)]
     , (TextView) bindings[D.OoOooOooOOooOoOOo(AccountConnectionBinding.class, -1860229328)]
     , (TextView) bindings[D.OoOooOooOOooOoOOo(AccountConnectionBinding.class, -1995883445)]
     , (TextView) bindings[D.OoOooOooOOooOoOOo(AccountConnectionBinding.class, -1925174469)]
     );
    // Clears the tags that mapBindings used to locate these views.
    this.statusText.setTag(null);
    this.footerText.setTag(null);
    this.rootLayout = (LinearLayout) bindings[D.OoOooOooOOooOoOOo(AccountConnectionBinding.class, -1902911293)];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Guarantees that a first executeBindings applies the visibility even before any setter has
    // run.
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field 0 is the LiveData registered in executeBindings; other ids are not observed and
    // return false.
    switch (localFieldId) {
      case 0:
        return onConnectedChanged((LiveData<Boolean>) object, fieldId);
    }
    return false;
  }

  /**
   * Only fieldId 0 sets bit 0 and returns true, which reports that a rebind is needed; other field
   * ids are ignored.
   */
  private boolean onConnectedChanged(LiveData<Boolean> LiveDataViewModelConnected, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized (this) {
          mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }
}
