/*
 * Binds a settings menu layout to an ISettings object, whose only effect here is to set the logo
 * image through ViewBindingAdapters.setAppLogo. setSettings sets bit 0 and schedules a rebind.
 * executeBindings takes and clears the flags under the lock, then calls the adapter when bit 0 or
 * bit 1 is set. The settings object is not observed, so changes inside it show only after
 * setSettings or invalidateAll runs again.
 */
package com.belmetra.apps.cherry.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.D;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belmetra.apps.cherry.R;
import com.belmetra.apps.cherry.common.ui.base.ViewBindingAdapters;
import com.belmetra.lib.commons.settings.ISettings;
import com.belmetra.lib.ui.recyclerview.UIRecyclerView;

public class SettingsMenuBinding extends SettingsMenuBaseBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Only the menu list is found by id, at slot 2 of the bindings array.
    sViewsWithIds.put(R.id.menu_list, 2);
  }

  // Bit 0: settings changed; bit 1: full rebind requested.
  private long mDirtyFlags = -1;

  @NonNull
  private final FrameLayout rootFrame;

  @NonNull
  private final AppCompatImageView settingsImage;

  /**
   * Maps the root's views into an array and passes it to the private constructor.
   */
  public SettingsMenuBinding(DataBindingComponent bindingComponent, View view) {
    this(bindingComponent, view, mapBindings(bindingComponent, view,
        D.OoOooOoOoOoOooOOo(SettingsMenuBinding.class, 1148948600),
        sIncludes, sViewsWithIds));
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces pending bits with the full-rebind bit 0x2, which the 0x3 mask in
        // executeBindings catches.
        mDirtyFlags = 0x2L;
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only variable id 3 is accepted; other ids return false.
    if (3 == variableId) {
      setSettings((ISettings) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setSettings(@Nullable ISettings Settings) {
    this.mSettings = Settings;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing under the lock keeps bits set during this pass pending for the next
      // one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ISettings settings = mSettings;

    if ((dirtyFlags & 0x3L) != 0) {
      // Runs on either bit: for example, flags 0x1 after setSettings or 0x2 after invalidateAll.
      ViewBindingAdapters.setAppLogo(settingsImage, settings);
    }
  }

  private SettingsMenuBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, D.OoOooOooOOooOoOOo(SettingsMenuBinding.class, -860445532)
        , (UIRecyclerView) bindings[D.OoOooOooOOooOoOOo(SettingsMenuBinding.class, -730466034)]
        );
    // The root frame and the logo image are taken from the bindings array, and their mapping tags
    // are cleared.
    this.rootFrame = (FrameLayout) bindings[D.OoOooOooOOooOoOOo(SettingsMenuBinding.class, -860445532)];
    this.rootFrame.setTag(null);
    this.settingsImage = (AppCompatImageView) bindings[D.OoOooOooOOooOoOOo(SettingsMenuBinding.class, -953417684)];
    this.settingsImage.setTag(null);
    setRootTag(root);
    // Ensures that the first pass sets the logo even if setSettings is never called.
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Always false, because this binding registers no observable fields.
    return false;
  }
}
