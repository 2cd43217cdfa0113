/*
 * Concrete binding for the single-TextView layout, with no variables and no observed data. The
 * constructor takes the TextView from the array that mapBindings builds, clears its tag, links the
 * binding to the root view and schedules a first pass. That pass only resets the dirty flag.
 */
package com.belmetra.apps.cherry.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.D;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class TextItemBindingImpl extends TextItemBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;

    // With no id table, mapBindings receives null, and the constructor reads the TextView from a
    // fixed slot of the resulting array.
    sViewsWithIds = null;
  }
  // invalidate flag
  private long mDirtyFlags = -1L;
  public TextItemBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, D.OoOooOoOoOoOooOOo(TextItemBindingImpl.class, 1793770090), sIncludes, sViewsWithIds));
  }
  private TextItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, D.OoOooOooOOooOoOOo(TextItemBindingImpl.class, -215624044)
        , (TextView) bindings[D.OoOooOooOOooOoOOo(TextItemBindingImpl.class, -215624044)]);
    // The TextView's tag is reset to null after mapping.
    this.text.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x1 is the only flag used; it stays set until executeBindings clears it.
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
    // Ignores the variable and returns true for any id.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings()  {
    // No expressions are bound, so a pass only resets the flags.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
