/*
 * Concrete binding that turns two LiveData<Boolean> values of RecScheduleManagerViewModel, editing
 * and empty, into view visibilities, and wires deleteButton clicks to deleteChecked. One
 * mDirtyFlags long, guarded by synchronized(this), records what changed: value 1 for editing, 2
 * for empty, 4 for a new view model and 8 for full invalidation. Observers and setters set bits
 * and request a rebind. executeBindings then snapshots and clears the flags, re-reads only the
 * LiveData the bits select, and updates only the matching views.
 */
package com.belmetra.apps.cherry.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.D;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.belmetra.apps.cherry.R;
import com.belmetra.apps.cherry.listener.ViewClickListener;
import com.belmetra.apps.cherry.module.rec.viewmodel.RecScheduleManagerViewModel;
import com.belmetra.lib.ui.recyclerview.UIRecyclerView;

public class ScheduleManagerBinding
  extends BaseScheduleManagerBinding
  implements ViewClickListener.ClickCallback
{

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Makes mapBindings also collect the view with id back into slot 5 of its array.
   */
  private static final SparseIntArray sViewsWithIds;
  /**
   * Starts with every bit set, and the constructor's invalidateAll then narrows it to 8, which on
   * its own selects every update in executeBindings.
   */
  private long mDirtyFlags = -1L;
  private final LinearLayout rootLayout;
  private final FrameLayout editingFrame;
  private final AppCompatImageView deleteButton;
  private final View.OnClickListener clickListener;

  static {
      sViewsWithIds = new SparseIntArray();
      sViewsWithIds.put(R.id.back, 5);
  }

  public ScheduleManagerBinding(DataBindingComponent paramDataBindingComponent, View paramView) {
      this(paramDataBindingComponent, paramView, ViewDataBinding.mapBindings(paramDataBindingComponent, paramView, D.OoOooOoOoOoOooOOo(ScheduleManagerBinding.class, 680356938), sIncludes, sViewsWithIds));
  }

  /**
   * Reached through onFieldChange for local field 0. Only field id 0 sets bit 1; any other id
   * returns false, so no rebind follows.
   */
  private boolean onChangeEditing(LiveData<Boolean> paramLiveData, int paramInt) {
      if (paramInt == 0)
          synchronized (this) {
              mDirtyFlags = (1L | mDirtyFlags);
              return true;
          }
      return false;
  }

  private boolean onChangeEmpty(LiveData<Boolean> paramLiveData, int paramInt) {
      if (paramInt == 0)
          synchronized (this) {
              mDirtyFlags = (2L | mDirtyFlags);
              return true;
          }
      return false;
  }

  @Override
  public final void _internalCallbackOnClick(int paramInt, View paramView) {
      RecScheduleManagerViewModel localRecScheduleManagerViewModel = this.viewModel;
      if ((localRecScheduleManagerViewModel != null ? 1 : 0) != 0)
          localRecScheduleManagerViewModel.deleteChecked();
  }

  @Override
  protected void executeBindings() {
      long l1;
      // The flags are snapshotted and cleared under the lock, so changes that arrive while views
      // are being updated set fresh bits and trigger another pass instead of being lost.
      synchronized (this) {
          l1 = mDirtyFlags;
          mDirtyFlags = 0L;
      }
      RecScheduleManagerViewModel localRecScheduleManagerViewModel = this.viewModel;
      int listVisibility = 0;
      int emptyVisibility;
      int editingVisibility;
      if ((0xFL & l1) != 0L) {
          // Mask 0xD (8|4|1) re-reads editing on invalidation, a new view model or an editing
          // change. For example, l1 = 2 (only empty changed) gives 0, and editingFrame is left
          // untouched.
          long editingDirty = l1 & 0xDL;
          emptyVisibility = 8;
          if (editingDirty != 0L) {
              LiveData<Boolean> localLiveData1;
              if (localRecScheduleManagerViewModel != null)
                  localLiveData1 = localRecScheduleManagerViewModel.getEditing();
              else
                  localLiveData1 = null;
              // Slot 0 observes the current editing LiveData, so a new view model moves the
              // observation to its instance, and later changes return through onFieldChange case
              // 0.
              updateLiveDataRegistration(0, localLiveData1);
              boolean editing = ViewDataBinding.safeUnbox(localLiveData1 != null ? localLiveData1.getValue() : null);

              if (editingDirty != 0L) {
                  l1 |= editing ? 32L : 16L;
              }

              if (!editing)
                  editingVisibility = 8;
              else
                  editingVisibility = 0;
          } else {
              editingVisibility = 0;
          }
          // Mask 0xE (8|4|2): for example, l1 = 1 (only editing changed) yields 0, so neither the
          // list nor emptyFrame is touched. The 16 or 32 bit added above lies outside both masks.
          long emptyDirty = l1 & 0xEL;
          if (emptyDirty != 0L) {
              LiveData<Boolean> localLiveData2;
              if (localRecScheduleManagerViewModel != null)
                  localLiveData2 = localRecScheduleManagerViewModel.getEmpty();
              else
                  localLiveData2 = null;

              updateLiveDataRegistration(1, localLiveData2);

              boolean empty = ViewDataBinding.safeUnbox(localLiveData2 != null ? localLiveData2.getValue() : null);
              if (emptyDirty != 0L) {
                  long l3;
                  long l4;
                  if (empty) {
                      l3 = l1 | 0x80L;
                      l4 = 512L;
                  } else {
                      l3 = l1 | 0x40L;
                      l4 = 256L;
                  }
                  l1 = l3 | l4;
              }
              // When empty is true, emptyFrame becomes visible and the list becomes INVISIBLE (4),
              // keeping its layout space. When it is false, the list stays at 0 (VISIBLE) and
              // emptyFrame at 8 (GONE), and a null value counts as false.
              if (empty) {
                  emptyVisibility = 0;
                  listVisibility = 4;
              }
          } else {
              emptyVisibility = 0;
          }
      } else {
          editingVisibility = 0;
          emptyVisibility = 0;
      }
      if ((0xEL & l1) != 0L) {
          this.recyclerView.setVisibility(listVisibility);
          this.emptyFrame.setVisibility(emptyVisibility);
      }
      if ((0xDL & l1) != 0L)
          this.editingFrame.setVisibility(editingVisibility);
      // The listener is attached only on bit 8, so once after construction or invalidateAll, and
      // not on each LiveData change.
      if ((l1 & 0x8L) != 0L)
          this.deleteButton.setOnClickListener(clickListener);
  }

  /**
   * Sets bit 4, so the next pass re-reads both LiveData from the new model and re-registers them,
   * then notifies variable id 5 and schedules the rebind.
   */
  public void setViewModel(RecScheduleManagerViewModel paramRecScheduleManagerViewModel)
  {
      this.viewModel = paramRecScheduleManagerViewModel;
      synchronized (this) {
          mDirtyFlags = (0x4L | mDirtyFlags);
      }
      notifyPropertyChanged(5);
      super.requestRebind();
  }

  @Override
  public boolean hasPendingBindings()
  {
      synchronized (this) {
          if (mDirtyFlags != 0L) {
              return true;
          }
      }
      return false;
  }

  @Override
  public void invalidateAll() {
      synchronized (this) {
          // The value 8 alone passes every mask in executeBindings (0xF, 0xD, 0xE, 0x8), and it
          // replaces pending bits rather than OR-ing with them.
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
              return onChangeEditing((LiveData) paramObject, paramInt2);
          case 1:
              return onChangeEmpty((LiveData) paramObject, paramInt2);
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
          setViewModel((RecScheduleManagerViewModel) paramObject);
          return bool;
      }
      return false;
  }

  /**
   * mapBindings has already filled paramArrayOfObject with the layout's views by index. Each
   * setTag(null) clears the tag used to find a view, setRootTag links the binding to paramView,
   * and clickListener is built before invalidateAll so the first pass can attach it.
   */
  private ScheduleManagerBinding(DataBindingComponent paramDataBindingComponent, View paramView, Object[] paramArrayOfObject)
  {
      super(paramDataBindingComponent, paramView, D.OoOooOooOOooOoOOo(ScheduleManagerBinding.class, -1199057693), (FrameLayout) paramArrayOfObject[D.OoOooOooOOooOoOOo(ScheduleManagerBinding.class, -1286021564)], (UIRecyclerView) paramArrayOfObject[D.OoOooOooOOooOoOOo(ScheduleManagerBinding.class, -1422009343)], (FrameLayout) paramArrayOfObject[D.OoOooOooOOooOoOOo(ScheduleManagerBinding.class, -1199057693)]
      );
      recyclerView.setTag(null);
      rootLayout = ((LinearLayout) paramArrayOfObject[D.OoOooOooOOooOoOOo(
              ScheduleManagerBinding.class, -1329037191)]);
      rootLayout.setTag(null);
      editingFrame = ((FrameLayout) paramArrayOfObject[D.OoOooOooOOooOoOOo(
              ScheduleManagerBinding.class, -1329040785)]);
      editingFrame.setTag(null);
      deleteButton = ((AppCompatImageView) paramArrayOfObject[D.OoOooOooOOooOoOOo(
              ScheduleManagerBinding.class, -1351300367)]);
      deleteButton.setTag(null);
      emptyFrame.setTag(null);
      setRootTag(paramView);

      clickListener = new ViewClickListener(this, D.OoOooOooOOooOoOOo(
              ScheduleManagerBinding.class, -1422009343));
      invalidateAll();
  }
}
