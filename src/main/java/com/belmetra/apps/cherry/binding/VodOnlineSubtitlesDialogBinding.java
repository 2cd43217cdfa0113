/*
 * Binds the online-subtitles dialog layout to a VodSubtitleViewModel. It connects two contained
 * bindings (toolbar and controls), a status TextView and an overlay view. Setters and change
 * callbacks only set bits in mDirtyFlags and request a rebind. executeBindings later copies the
 * mask, clears it under the lock, reads the title and list-empty-state LiveData, and updates only
 * the views whose bits are set. The contained bindings are invalidated, queried, given the
 * lifecycle owner and executed along with this one, so they stay in step with it.
 */
package com.belmetra.apps.cherry.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.D;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.belmetra.apps.cherry.R;
import com.belmetra.apps.cherry.module.vod.viewmodel.VodPlayerViewModel;
import com.belmetra.apps.cherry.module.vod.viewmodel.VodSubtitleViewModel;
import com.belmetra.lib.ui.recyclerview.UIRecyclerView;

import eightbitlab.com.blurview.BlurView;

public class VodOnlineSubtitlesDialogBinding extends VodSubtitleBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    // The bindings array has 10 slots: one for each id-carrying or bound view, plus the included
    // layouts.
    sIncludes = new ViewDataBinding.IncludedLayouts(10);
    // Slot 2 is the parent of two included layouts, and their bindings land in slots 4 and 5.
    sIncludes.setIncludes(2,
        new String[] {"vod_online_subtitles_search_text_layout", "vod_online_subtitles_overwrite_layout"},
        new int[] {4, 5},
        new int[] {R.layout.vod_online_subtitles_search_text_layout,
            R.layout.vod_online_subtitles_overwrite_layout});
    // Views that have ids but no binding expressions get slots 6 to 9, so the constructor can
    // still pull them out of the array.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.back, 6);
    sViewsWithIds.put(R.id.option_list, 7);
    sViewsWithIds.put(R.id.choose_media_list, 8);
    sViewsWithIds.put(R.id.loading, 9);
  }

  // Dirty bits: 0x1-0x8 observed fields, 0x10 subtitle view model, 0x40 full rebind
  private long mDirtyFlags;

  private final FrameLayout rootFrame;

  private final TextView statusText;

  public VodOnlineSubtitlesDialogBinding(DataBindingComponent bindingComponent,
      View root) {
    // mapBindings walks the inflated view tree once and returns an array indexed by the slots
    // declared above. The private constructor then takes each view from it by index.
    this(bindingComponent, root, mapBindings(bindingComponent, root, D.OoOooOoOoOoOooOOo(VodOnlineSubtitlesDialogBinding.class, 1801612712), sIncludes, sViewsWithIds));
  }

  private VodOnlineSubtitlesDialogBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, D.OoOooOooOOooOoOOo(VodOnlineSubtitlesDialogBinding.class, -230044589), (FrameLayout) bindings[D.OoOooOooOOooOoOOo(VodOnlineSubtitlesDialogBinding.class, -165099448)], (BlurView) bindings[D.OoOooOooOOooOoOOo(VodOnlineSubtitlesDialogBinding.class, -207781413)], (UIRecyclerView) bindings[D.OoOooOooOOooOoOOo(VodOnlineSubtitlesDialogBinding.class, -262674772)], (FrameLayout) bindings[D.OoOooOooOOooOoOOo(VodOnlineSubtitlesDialogBinding.class, -207363456)], (FrameLayout) bindings[D.OoOooOooOOooOoOOo(VodOnlineSubtitlesDialogBinding.class, -207785007)], (UIRecyclerView) bindings[D.OoOooOooOOooOoOOo(VodOnlineSubtitlesDialogBinding.class, -80231606)], (SubtitleControlsBaseBinding) bindings[D.OoOooOooOOooOoOOo(VodOnlineSubtitlesDialogBinding.class, -164765786)], (VodSubtitleBinding2) bindings[D.OoOooOooOOooOoOOo(VodOnlineSubtitlesDialogBinding.class, -230044589)]);
    // -1L marks every bit dirty until invalidateAll below narrows the mask to the full-rebind bit.
    this.mDirtyFlags = -1L;
    // The tags on these views only served to locate them during mapBindings, so they are cleared
    // once the views are held in fields.
    this.blurView.setTag(null);
    this.statusText = (TextView) bindings[D.OoOooOooOOooOoOOo(VodOnlineSubtitlesDialogBinding.class, -300753565)];
    this.statusText.setTag(null);
    this.rootFrame = (FrameLayout) bindings[D.OoOooOooOOooOoOOo(VodOnlineSubtitlesDialogBinding.class, -77801915)];
    this.rootFrame.setTag(null);
    this.overlay.setTag(null);
    // Registering toolbar and controls as contained bindings ties their rebind requests and
    // pending state to this binding.
    setContainedBinding(this.toolbar);
    setContainedBinding(this.controls);
    setRootTag(root);
    // Schedules the first bind; no view is written until executeBindings runs.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This assigns the mask rather than ORing it. 0x40 is part of every mask tested in
        // executeBindings (0x5c, 0x54, 0x58, 0x50), so this one bit forces every view update.
        mDirtyFlags = 0x40L;
    }
    // A full rebind must also refresh the contained layouts, so both are invalidated here before
    // the request.
    controls.invalidateAll();
    toolbar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Returns true if this binding's own mask or either contained binding still has work. The
    // local flag is checked first, under the same lock the setters use.
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (controls.hasPendingBindings()) {
        return true;
    }
    if (toolbar.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (2 == variableId) {
      setSubtitleViewModel((VodSubtitleViewModel) variable);
    }
    else if (5 == variableId) {
      setPlayerViewModel((VodPlayerViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    // Passes the owner to both contained bindings so their LiveData observers follow the same
    // lifecycle as this one.
    super.setLifecycleOwner(lifecycleOwner);
    controls.setLifecycleOwner(lifecycleOwner);
    toolbar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slots 2 and 3 match the updateLiveDataRegistration calls in executeBindings, and slots 0 and
    // 1 are typed as the two contained bindings. Each slot maps to one dirty bit, and returning
    // true reports that the change matters to this binding.
    switch (localFieldId) {
      case 0: {
        return onSearchChanged((VodSubtitleBinding2) object, fieldId);
      }
      case 1: {
        return onOverwriteChanged((SubtitleControlsBaseBinding) object, fieldId);
      }
      case 2: {
        return onSubtitleTextChanged((LiveData<String>) object, fieldId);
      }
      case 3: {
        return onShowLoadingChanged((LiveData<Boolean>) object, fieldId);
      }
    }
    return false;
  }

  private boolean onSearchChanged(VodSubtitleBinding2 ControlsBinding, int fieldId) {
    // Only fieldId 0, a change to the observed object as a whole, sets a bit; every other property
    // id is ignored.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onOverwriteChanged(SubtitleControlsBaseBinding ToolbarBinding, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  private boolean onSubtitleTextChanged(LiveData<String> SubtitleTextLiveData, int fieldId) {
    // Bit 0x4 is caught by the 0x54 mask in executeBindings, which re-reads the title into
    // statusText.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  private boolean onShowLoadingChanged(LiveData<Boolean> ShowLoadingLiveData, int fieldId) {
    // Bit 0x8 is caught by the 0x58 mask, which recomputes the overlay visibility.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setSubtitleViewModel(VodSubtitleViewModel SubtitleViewModel) {
    // Every mask in executeBindings includes 0x10. So a new view model, including null, refreshes
    // the text, the overlay and both contained bindings.
    this.subtitleViewModel = SubtitleViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x10L;
    }
    // Id 2 is the same id that setVariable routes to this setter.
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  public void setPlayerViewModel(VodPlayerViewModel PlayerViewModel) {
    // Only stores the reference. It sets no dirty bit and requests no rebind, and executeBindings
    // never reads playerViewModel.
    this.playerViewModel = PlayerViewModel;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The mask is copied and zeroed under the lock, so bits set during this pass stay for the next
    // one instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.belmetra.apps.cherry.module.vod.viewmodel.VodSubtitleViewModel subtitleViewModel = this.subtitleViewModel;
    androidx.lifecycle.LiveData<java.lang.Boolean> ShowLoadingLiveData = null;
    int subtitleViewModelListEmptyStateViewGONEViewVISIBLE = 0;
    java.lang.Boolean ShowLoadingLiveDataGetValue = null;
    androidx.lifecycle.LiveData<java.lang.String> SubtitleTextLiveData = null;
    boolean ShowLoadingLiveDataGetValueBoolean = false;
    java.lang.String SubtitleTextLiveDataGetValue = null;

    // 0x5c is the union of the text mask 0x54 and the visibility mask 0x58, so LiveData is only
    // fetched when one of those views needs work.
    if ((dirtyFlags & 0x5cL) != 0) {
        if ((dirtyFlags & 0x54L) != 0) {
              if (subtitleViewModel != null) {
          SubtitleTextLiveData = subtitleViewModel.getTitle();
        }
                  // Slot 2 is re-registered on every pass so the observer follows the current view
                  // model's LiveData. With a null view model it registers null and statusText
                  // receives null text.
                  updateLiveDataRegistration(2, SubtitleTextLiveData);
        if (SubtitleTextLiveData != null) {
          SubtitleTextLiveDataGetValue = SubtitleTextLiveData.getValue();
        }
            }
        if ((dirtyFlags & 0x58L) != 0) {
              if (subtitleViewModel != null) {
          ShowLoadingLiveData = subtitleViewModel.getListEmptyState();
        }
                  updateLiveDataRegistration(3, ShowLoadingLiveData);
        if (ShowLoadingLiveData != null) {
          ShowLoadingLiveDataGetValue = ShowLoadingLiveData.getValue();
        }
          // safeUnbox turns a null Boolean into false, so an unset value, or no view model at all,
          // hides the overlay.
          ShowLoadingLiveDataGetValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(ShowLoadingLiveDataGetValue);
        if((dirtyFlags & 0x58L) != 0) {
            // Bits 0x100 and 0x80 only record which branch was taken; nothing later in this method
            // reads them.
            if(ShowLoadingLiveDataGetValueBoolean) {
                    dirtyFlags |= 0x100L;
            }
            else {
                    dirtyFlags |= 0x80L;
            }
        }
          // For example, getListEmptyState() holding true gives View.VISIBLE, while false or null
          // gives View.GONE.
          subtitleViewModelListEmptyStateViewGONEViewVISIBLE = ((ShowLoadingLiveDataGetValueBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
      }
    }
    if ((dirtyFlags & 0x54L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, SubtitleTextLiveDataGetValue);
    }
    if ((dirtyFlags & 0x58L) != 0) {
        this.overlay.setVisibility(subtitleViewModelListEmptyStateViewGONEViewVISIBLE);
    }
    // Both contained bindings receive the view model only when it was replaced (0x10) or on a full
    // rebind (0x40).
    if ((dirtyFlags & 0x50L) != 0) {
        this.toolbar.setViewModel(subtitleViewModel);
        this.controls.setViewModel(subtitleViewModel);
    }
    // The contained bindings execute after this pass, so they see the view model just handed to
    // them.
    executeBindingsOn(controls);
    executeBindingsOn(toolbar);
  }
}
