/*
 * Wires the two buttons of a subtitle controls layout to a VodSubtitleViewModel through click
 * listeners that call back into this binding. The constructor builds two ViewClickListener
 * instances, each with its own source id, then calls invalidateAll. executeBindings attaches both
 * listeners only when the full-rebind bit is set. On a click, _internalCallbackOnClick reads
 * mViewModel at that moment and calls goBackFromTop for source 2 or confirm for source 1. It does
 * nothing when no view model is set.
 */
package com.belmetra.apps.cherry.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.D;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belmetra.apps.cherry.listener.ViewClickListener;
import com.belmetra.apps.cherry.module.vod.viewmodel.VodSubtitleViewModel;

public class SubtitleControlsBinding extends SubtitleControlsBaseBinding implements ViewClickListener.ClickCallback {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Null, so mapBindings locates no views here by id.
   */
  private static final SparseIntArray sViewsWithIds = null;

  // Bit 0: view model changed; bit 1: full rebind requested.
  private long mDirtyFlags = -1;

  /**
   * Created once in the constructor and reused on every rebind.
   */
  @NonNull
  private final View.OnClickListener secondButtonListener;

  @NonNull
  private final View.OnClickListener firstButtonListener;

  public SubtitleControlsBinding(DataBindingComponent bindingComponent, View view) {
    this(bindingComponent, view, mapBindings(bindingComponent, view,
        D.OoOooOoOoOoOooOOo(SubtitleControlsBinding.class, 995092134),
        sIncludes, sViewsWithIds));
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets only bit 1, which is the sole bit that makes executeBindings attach the listeners.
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
    // Variable id 5 is the only one accepted.
    if (5 == variableId) {
      setViewModel((VodSubtitleViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable VodSubtitleViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(5);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }

    // For example, flags 0x1 after setViewModel alone leave the buttons unchanged, while 0x2 or
    // 0x3 attach both listeners.
    if ((dirtyFlags & 0x2L) != 0) {
      cancelButton.setOnClickListener(firstButtonListener);
      confirmButton.setOnClickListener(secondButtonListener);
    }
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
    switch (sourceId) {
        case 2: {
          VodSubtitleViewModel viewModel = mViewModel;
          boolean viewModelJavaLangObjectNull = false;

          // The field is read into a local once, so the null check and the call use the same
          // object.
          viewModelJavaLangObjectNull = (viewModel) != (null);
          if (viewModelJavaLangObjectNull) {
            viewModel.goBackFromTop();
          }
          break;
        }
        case 1: {
          boolean viewModelJavaLangObjectNull = false;
          VodSubtitleViewModel viewModel = mViewModel;

          viewModelJavaLangObjectNull = (viewModel) != (null);
          if (viewModelJavaLangObjectNull) {
            viewModel.confirm();
          }
          break;
        }
    }
  }

  /**
   * Passes the two buttons and the button layout to the base class by position, then clears their
   * mapping tags.
   */
  private SubtitleControlsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, D.OoOooOooOOooOoOOo(SubtitleControlsBinding.class, -1014301998)
        , (Button) bindings[D.OoOooOooOOooOoOOo(SubtitleControlsBinding.class, -884322500)]
        , (Button) bindings[D.OoOooOooOOooOoOOo(SubtitleControlsBinding.class, -1107274150)]
        , (LinearLayout) bindings[D.OoOooOooOOooOoOOo(SubtitleControlsBinding.class, -1014301998)]
        );
    this.cancelButton.setTag(null);
    this.confirmButton.setTag(null);
    this.buttonLayout.setTag(null);
    setRootTag(root);
    // The listeners are built before invalidateAll, so they exist by the time the first pass
    // attaches them.
    secondButtonListener = new ViewClickListener(this, D.OoOooOooOOooOoOOo(SubtitleControlsBinding.class, -1107274150));
    firstButtonListener = new ViewClickListener(this, D.OoOooOooOOooOoOOo(SubtitleControlsBinding.class, -884322500));
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
