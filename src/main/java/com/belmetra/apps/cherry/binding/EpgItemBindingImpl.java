/*
 * Concrete binding for the EPG item layout, with no variables and no observed fields. Its public
 * constructor has mapBindings collect the views into an array using the id-to-slot table. The
 * private constructor then hands eight of them to EpgItemBinding, clears the root layout's tag,
 * links the root view to this binding and schedules a first pass. Each pass only clears
 * mDirtyFlags, so filling the views' contents is left to other code.
 */
package com.belmetra.apps.cherry.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.D;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belmetra.apps.cherry.R;
import com.belmetra.lib.ui.progressbar.ProgressBar;

public class EpgItemBindingImpl extends EpgItemBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;

    // Slots 1 to 8 give each view's position in the array returned by mapBindings.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.number, 1);
    sViewsWithIds.put(R.id.logo, 2);
    sViewsWithIds.put(R.id.is_dvr, 3);
    sViewsWithIds.put(R.id.is_fav, 4);
    sViewsWithIds.put(R.id.is_lock, 5);
    sViewsWithIds.put(R.id.title, 6);
    sViewsWithIds.put(R.id.epg_progress_bar, 7);
    sViewsWithIds.put(R.id.subtitle, 8);
  }
  // views
  private final LinearLayout rootLayout;
  // invalidate flag
  private long mDirtyFlags = -1L;
  public EpgItemBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, D.OoOooOoOoOoOooOOo(EpgItemBindingImpl.class, 956569091), sIncludes, sViewsWithIds));
  }
  private EpgItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, D.OoOooOooOOooOoOOo(EpgItemBindingImpl.class, -1052825035), (ProgressBar) bindings[D.OoOooOooOOooOoOOo(EpgItemBindingImpl.class, -925275228)], (AppCompatImageView) bindings[D.OoOooOooOOooOoOOo(EpgItemBindingImpl.class, -1052828629)], (AppCompatImageView) bindings[D.OoOooOooOOooOoOOo(EpgItemBindingImpl.class, -1075088211)], (AppCompatImageView) bindings[D.OoOooOooOOooOoOOo(EpgItemBindingImpl.class, -1009809408)], (AppCompatImageView) bindings[D.OoOooOooOOooOoOOo(EpgItemBindingImpl.class, -922845537)], (TextView) bindings[D.OoOooOooOOooOoOOo(EpgItemBindingImpl.class, -1145797187)], (TextView) bindings[D.OoOooOooOOooOoOOo(EpgItemBindingImpl.class, -1107718394)], (TextView) bindings[D.OoOooOooOOooOoOOo(EpgItemBindingImpl.class, -1010143070)]
        );
    this.rootLayout = (LinearLayout) bindings[D.OoOooOooOOooOoOOo(EpgItemBindingImpl.class, -1052825035)];
    // The root view's tag is reset to null once mapping is done.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Sets bit 0x1 and requests a rebind, so hasPendingBindings reports true until the scheduled
    // pass runs.
    invalidateAll();
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any non-zero flag, including the initial -1L, counts as pending work.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }
  @Override
  public boolean setVariable(int variableId, Object variable)  {
    // The variable is ignored, and true is returned for every id.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable is registered, so there is never a change to handle.
    return false;
  }

  @Override
  protected void executeBindings()  {
    // Resets the flags under the same lock used by invalidateAll and hasPendingBindings.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
