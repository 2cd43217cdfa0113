/*
 * Concrete binding for player controls that reads two LiveData values from VodPlayerViewModel:
 * askResume (Boolean) and position (Long). askResume picks whether the resume or the start-over
 * icon is shown, position is written as duration text into titleText, and controlBar clicks go to
 * toggleAskResume. mDirtyFlags, guarded by synchronized(this), holds 1 for askResume changes, 2
 * for position changes, 4 for a new view model and 8 for full invalidation. executeBindings
 * snapshots and clears it, then refreshes only the views the bits select.
 */
package com.belmetra.apps.cherry.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.D;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.belmetra.apps.cherry.R;
import com.belmetra.apps.cherry.common.ui.base.ViewBindingAdapters;
import com.belmetra.apps.cherry.listener.ViewClickListener;
import com.belmetra.apps.cherry.module.vod.viewmodel.VodPlayerViewModel;

public class VodPlayerControlsBinding
extends VodPlayerBinding4
implements ViewClickListener.ClickCallback
{

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  /**
   * Slots 5 and 6 of the mapBindings array receive the views with ids resume_btn and
   * start_over_btn.
   */
  static
  {
    sIncludes = null;
    SparseIntArray localSparseIntArray = new SparseIntArray();
    sViewsWithIds = localSparseIntArray;
    localSparseIntArray.put(R.id.resume_btn, 5);
    localSparseIntArray.put(R.id.start_over_btn, 6);
  }

  private long mDirtyFlags = -1L;
  private final FrameLayout rootFrame;
  private final TextView titleText;
  private final AppCompatImageView resumeButton;
  private final AppCompatImageView startOverButton;
  private final View.OnClickListener clickListener;

  public VodPlayerControlsBinding(DataBindingComponent paramDataBindingComponent, View paramView)
  {
    this(paramDataBindingComponent, paramView, mapBindings(paramDataBindingComponent, paramView, D.OoOooOoOoOoOooOOo(VodPlayerControlsBinding.class, 1910302010), sIncludes, sViewsWithIds));
  }

  /**
   * Reached via onFieldChange for local field 0 (askResume). Only field id 0 sets bit 1; any other
   * id returns false, so no rebind follows.
   */
  private boolean onChangeModelBoolean0(LiveData<Boolean> paramLiveData, int paramInt) {
      if (paramInt == 0) {
          synchronized (this) {
              mDirtyFlags = 1L | mDirtyFlags;
              return true;
          }
      }
      return false;
  }

  /**
   * Same rule for local field 1 (position), setting bit 2, so a position tick refreshes only the
   * text.
   */
  private boolean onChangeModelLong1(LiveData<Long> paramLiveData, int paramInt) {
      if (paramInt == 0) {
          synchronized (this) {
              mDirtyFlags = 2L | mDirtyFlags;
              return true;
          }
      }
      return false;
  }

  @Override
  public final void _internalCallbackOnClick(int paramInt, View paramView)
  {
      // Every click id toggles the ask-resume state, and clicks before a view model is set are
      // ignored.
      VodPlayerViewModel localVodPlayerViewModel = this.viewModel;
      if ((localVodPlayerViewModel != null ? true : false) != false)
          localVodPlayerViewModel.toggleAskResume();
  }

  @Override
  protected void executeBindings()
  {
      long l1;
      synchronized (this) {
          // The flags are snapshotted and cleared under the lock, so updates arriving during the
          // pass set fresh bits and schedule another pass.
          l1 = this.mDirtyFlags;
          this.mDirtyFlags = 0L;
      }

      VodPlayerViewModel localVodPlayerViewModel = this.viewModel;
      int i3 = 0;
      int i4 = 0;
      long l2 = 0L;

      if ((0xFL & l1) != 0L) {
          // Mask 0xD (8|4|1): for example, l1 = 2 (only position changed) gives 0, so askResume is
          // neither re-read nor are its icons touched.
          long askResumeDirty = l1 & 0xDL;
          if (askResumeDirty != 0L) {
              LiveData<Boolean> d1;
              if (localVodPlayerViewModel != null) {
                  d1 = localVodPlayerViewModel.getAskResumeLive();
              } else {
                  d1 = null;
              }
              // Slot 0 observes the current askResume LiveData, so replacing the view model moves
              // the observation to the new instance.
              updateLiveDataRegistration(0, d1);

              // A null LiveData or null value counts as false, which leaves the resume icon GONE
              // and the start-over icon VISIBLE.
              boolean askResume = safeUnbox(d1 != null ? d1.getValue() : null);
              if (askResumeDirty != 0L) {
                  long l3;
                  long l4;
                  if (askResume) {
                      l3 = l1 | 0x20L;
                      l4 = 128L;
                  } else {
                      l3 = l1 | 0x10L;
                      l4 = 64L;
                  }
                  l1 = l3 | l4;
              }
              // the resume icon is shown while asking, the start-over icon otherwise
              if (askResume) {
                  i3 = 8;
                  i4 = 0;
              } else {
                  i3 = 0;
                  i4 = 8;
              }
          }

          // Mask 0xE (8|4|2) re-reads position on invalidation, a new model or a position change.
          // For example, l1 = 1 gives 0 and keeps the old text; a null value becomes 0L.
          if ((0xEL & l1) != 0L) {
              LiveData<Long> d2;
              if (localVodPlayerViewModel != null) {
                  d2 = localVodPlayerViewModel.getPosition();
              } else {
                  d2 = null;
              }
              updateLiveDataRegistration(1, d2);
              l2 = safeUnbox(d2 != null ? d2.getValue() : null);
          }
      }
      // The listener is attached only on bit 8, so after construction or invalidateAll, and not on
      // every LiveData change.
      if ((0x8L & l1) != 0L) {
          this.controlBar.setOnClickListener(this.clickListener);
      }
      if ((0xEL & l1) != 0L) {
          ViewBindingAdapters.setDurationText(this.titleText, l2);
      }
      if ((0xDL & l1) != 0L) {
          // The visibility values are 0 (VISIBLE) and 8 (GONE), set as a pair, so exactly one of
          // the two icons is shown after each pass that runs this block.
          this.resumeButton.setVisibility(i4);
          startOverButton.setVisibility(i3);
      }
  }

  /**
   * Sets bit 4, so both LiveData are re-read and re-registered from the new model, then notifies
   * variable id 5 and schedules a rebind. The listener is not re-attached because bit 8 stays
   * clear.
   */
  public void setViewModel(VodPlayerViewModel paramVodPlayerViewModel)
  {
      this.viewModel = paramVodPlayerViewModel;
      synchronized (this) {
          mDirtyFlags = 4L | mDirtyFlags;
      }
      notifyPropertyChanged(5);
      super.requestRebind();
  }

  @Override
  public boolean hasPendingBindings()
  {
      synchronized (this){
          if(mDirtyFlags != 0L){
              return true;
          }
      }
      return false;
  }

  @Override
  public void invalidateAll()
  {
      synchronized (this){
          // The value 8 alone passes every mask in executeBindings (0xF, 0xD, 0xE, 0x8), and it
          // replaces pending bits instead of adding to them.
          mDirtyFlags = 8L;
      }
      requestRebind();
  }

  @Override
  protected boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2)
  {
      switch (paramInt1)
      {
          case 0:
              return onChangeModelBoolean0((LiveData)paramObject, paramInt2);
          case 1:
              return onChangeModelLong1((LiveData)paramObject, paramInt2);
          default:
              return false;
      }
  }

  @Override
  public boolean setVariable(int paramInt, Object paramObject)
  {
      boolean bool = true;
      if (5 == paramInt)
      {
          setViewModel((VodPlayerViewModel)paramObject);
          return bool;
      }
      return false;
  }

  /**
   * Views come from the mapBindings array by index. setTag(null) clears their binding tags,
   * setRootTag links the binding to paramView, and clickListener is created before invalidateAll
   * so the first pass can attach it to controlBar.
   */
  private VodPlayerControlsBinding(DataBindingComponent paramDataBindingComponent, View paramView, Object[] paramArrayOfObject)
  {
      super(paramDataBindingComponent, paramView, D.OoOooOooOOooOoOOo(VodPlayerControlsBinding.class, 30887380), (LinearLayout)paramArrayOfObject[D.OoOooOooOOooOoOOo(VodPlayerControlsBinding.class, 30887380)], (Button)paramArrayOfObject[D.OoOooOooOOooOoOOo(VodPlayerControlsBinding.class, -56076491)], (Button)paramArrayOfObject[D.OoOooOooOOooOoOOo(VodPlayerControlsBinding.class, -56410153)]);
      controlBar.setTag(null);

      rootFrame = (FrameLayout)paramArrayOfObject[D.OoOooOooOOooOoOOo(
              VodPlayerControlsBinding.class, -99092118)];
      rootFrame.setTag(null);

      titleText = ((TextView)paramArrayOfObject[D.OoOooOooOOooOoOOo(
              VodPlayerControlsBinding.class, -192064270)]);
      titleText.setTag(null);

      resumeButton = ((AppCompatImageView)paramArrayOfObject[D.OoOooOooOOooOoOOo(
              VodPlayerControlsBinding.class, -99095712)]);
      resumeButton.setTag(null);

      startOverButton = ((AppCompatImageView)paramArrayOfObject[D.OoOooOooOOooOoOOo(
              VodPlayerControlsBinding.class, -121355294)]);
      startOverButton.setTag(null);

      setRootTag(paramView);

      clickListener = new ViewClickListener(this, D.OoOooOooOOooOoOOo(
              VodPlayerControlsBinding.class, -192064270));

      invalidateAll();
  }
}
