/*
 * Concrete binding for the check-item layout, with no variables and no observed fields, so its
 * dirty-flag cycle only ever sets and clears one bit. The constructor has mapBindings collect the
 * views by id into an array and passes four of them to the superclass. It then links the binding
 * to the root view and schedules a first pass, in which executeBindings only clears the flag.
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

public class CheckItemBindingImpl extends CheckItemBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;

    // Each id maps to the slot its view takes in the array that mapBindings returns, which the
    // private constructor then reads.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.check_off, 1);
    sViewsWithIds.put(R.id.check_on, 2);
    sViewsWithIds.put(R.id.logo, 3);
    sViewsWithIds.put(R.id.title, 4);
  }
  // views
  private final LinearLayout rootLayout;
  // invalidate flag
  private long mDirtyFlags = -1L;
  public CheckItemBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, D.OoOooOoOoOoOooOOo(CheckItemBindingImpl.class, 524921778), sIncludes, sViewsWithIds));
  }
  private CheckItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, D.OoOooOooOOooOoOOo(CheckItemBindingImpl.class, -1484472352), (AppCompatImageView) bindings[D.OoOooOooOOooOoOOo(CheckItemBindingImpl.class, -1577444504)], (AppCompatImageView) bindings[D.OoOooOooOOooOoOOo(CheckItemBindingImpl.class, -1354492854)], (AppCompatImageView) bindings[D.OoOooOooOOooOoOOo(CheckItemBindingImpl.class, -1484475946)], (TextView) bindings[D.OoOooOooOOooOoOOo(CheckItemBindingImpl.class, -1506735528)]
        );
    this.rootLayout = (LinearLayout) bindings[D.OoOooOooOOooOoOOo(CheckItemBindingImpl.class, -1484472352)];
    // The root layout's tag is reset to null once mapping is done.
    this.rootLayout.setTag(null);
    // Links the root view to this binding so that the binding can be looked up from the view
    // later.
    setRootTag(root);
    invalidateAll();
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only bit this class uses. Any non-zero value, including the initial -1L,
        // makes hasPendingBindings report true until executeBindings runs.
        mDirtyFlags = 0x1L;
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
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable is ever registered, so there is no change to handle.
    return false;
  }

  @Override
  protected void executeBindings()  {
    // No expressions are bound, so a pass only resets the flags to zero under the same lock used
    // by invalidateAll.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
