/*
 * Binds the about dialog layout, whose views have ids but no binding expressions. The constructor
 * takes the views from the array built by mapBindings, passes them to the superclass and tags the
 * root. invalidateAll and executeBindings only set and clear a single dirty bit. No variable or
 * observed field feeds any view, so this class never writes view content.
 */
package com.belmetra.apps.cherry.binding;

import android.lib.widget.verticalmarqueetextview.VerticalMarqueeTextView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.D;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belmetra.apps.cherry.R;

public class AboutDialogFragmentBinding extends MarqueeItemBinding {
  /**
   * Null because this layout declares no included layouts.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slots 1 to 9 let mapBindings capture the id-carrying views so the constructor can hand them to
   * the superclass.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.back, 1);
    sViewsWithIds.put(R.id.title, 2);
    sViewsWithIds.put(R.id.app_name, 3);
    sViewsWithIds.put(R.id.mac, 4);
    sViewsWithIds.put(R.id.sn, 5);
    sViewsWithIds.put(R.id.version, 6);
    sViewsWithIds.put(R.id.contact_container, 7);
    sViewsWithIds.put(R.id.image, 8);
    sViewsWithIds.put(R.id.contact, 9);
  }

  private long mDirtyFlags;

  private final LinearLayout rootLayout;

  public AboutDialogFragmentBinding(DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, D.OoOooOoOoOoOooOOo(AboutDialogFragmentBinding.class, 168818912), sIncludes, sViewsWithIds));
  }

  private AboutDialogFragmentBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, D.OoOooOooOOooOoOOo(AboutDialogFragmentBinding.class, -1840575213), (TextView) bindings[D.OoOooOooOOooOoOOo(AboutDialogFragmentBinding.class, -1840578807)], (FrameLayout) bindings[D.OoOooOooOOooOoOOo(AboutDialogFragmentBinding.class, -1933547365)], (VerticalMarqueeTextView) bindings[D.OoOooOooOOooOoOOo(AboutDialogFragmentBinding.class, -1840157256)], (LinearLayout) bindings[D.OoOooOooOOooOoOOo(AboutDialogFragmentBinding.class, -1713025406)], (AppCompatImageView) bindings[D.OoOooOooOOooOoOOo(AboutDialogFragmentBinding.class, -1895468572)], (TextView) bindings[D.OoOooOooOOooOoOOo(AboutDialogFragmentBinding.class, -1862838389)], (TextView) bindings[D.OoOooOooOOooOoOOo(AboutDialogFragmentBinding.class, -1797559586)], (TextView) bindings[D.OoOooOooOOooOoOOo(AboutDialogFragmentBinding.class, -1710595715)], (TextView) bindings[D.OoOooOooOOooOoOOo(AboutDialogFragmentBinding.class, -1797893248)]);
    // -1L marks everything dirty until invalidateAll replaces it with 0x1.
    this.mDirtyFlags = -1L;
    this.rootLayout = (LinearLayout) bindings[D.OoOooOooOOooOoOOo(AboutDialogFragmentBinding.class, -1840575213)];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only bit used. Its sole effect is to make hasPendingBindings report true
        // until the next executeBindings.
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
      // Accepts every variable id and discards the value; nothing is stored.
      return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No field is observed, so no change notification ever leads to a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    // With no expressions to evaluate, the pass only clears the mask, which ends the pending
    // state.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
