/*
 * Concrete data binding for a player layout that keeps three views in step with LiveData from a
 * VodPlayerViewModel. setViewModel and the onFieldChange callbacks set bits in a shared dirtyFlags
 * mask and request a rebind. executeBindings later takes and clears that mask under the object
 * lock, re-reads only the affected LiveData and pushes values to the views. Bits 0x1, 0x2 and 0x4
 * track the three observed LiveData, 0x8 tracks the view model and 0x10 forces a full rebind.
 * Fields touched by several threads are guarded by synchronized(this).
 */
package com.belmetra.apps.cherry.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.D;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.belmetra.apps.cherry.R;
import com.belmetra.apps.cherry.common.ui.player.seek.BasePlayerViewModel;
import iptv.player.model.PlaySpeed;
import com.belmetra.apps.cherry.module.vod.viewmodel.VodPlayerViewModel;

public class VodPlayerBinding3 extends VodPlayerBinding2 {
	/**
	 * No included layouts, so mapBindings gets no include information.
	 */
	private static final ViewDataBinding.IncludedLayouts includes = null;
	/**
	 * Views located by id rather than by tag; player_container lands at index 3 of the bindings
	 * array.
	 */
	private static final SparseIntArray viewsWithIds;

	static {
		viewsWithIds = new SparseIntArray();
		viewsWithIds.put(R.id.player_container, 3);
	}

	private final TextView titleText;
	private final FrameLayout panelLayout;
	private final FrameLayout playerContainer2;
	/**
	 * All bits set until the constructor's invalidateAll replaces it with 0x10, so
	 * hasPendingBindings is true from the start.
	 */
	private long dirtyFlags = -1;

	public VodPlayerBinding3(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
		// mapBindings walks the root and returns an array of views indexed as the constructor
		// below expects.
		this(bindingComponent, root, mapBindings(bindingComponent, root,
				D.OoOooOoOoOoOooOOo(VodPlayerBinding3.class, 1773271351), includes, viewsWithIds));
	}

	private VodPlayerBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, D.OoOooOooOOooOoOOo(VodPlayerBinding3.class, -236126374)
				, (FrameLayout) bindings[D.OoOooOooOOooOoOOo(VodPlayerBinding3.class, -236126374)]
		);
		// After a view is picked from the array, its tag is reset to null so the view keeps no
		// binding tag.
		this.playerContainer2 = (FrameLayout) bindings[D.OoOooOooOOooOoOOo(VodPlayerBinding3.class, -236122780)];
		this.playerContainer2.setTag(null);
		this.panelLayout = (FrameLayout) bindings[D.OoOooOooOOooOoOOo(VodPlayerBinding3.class, -329094932)];
		this.panelLayout.setTag(null);
		this.titleText = (TextView) bindings[D.OoOooOooOOooOoOOo(VodPlayerBinding3.class, -106143282)];
		this.titleText.setTag(null);
		// Stores this binding on the root view so it can be found again from the view.
		setRootTag(root);
		// Marks everything dirty so the first executeBindings pass fills every view.
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Assigns rather than ORs, but 0x10 is inside every mask used in executeBindings, so
			// all pending updates still run.
			dirtyFlags = 0x10L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		boolean variableSet = true;
		// Only variable id 5 is accepted; any other id returns false, and an object that is not a
		// VodPlayerViewModel throws ClassCastException on the cast.
		if (5 == variableId) {
			setViewModel((VodPlayerViewModel) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	public void setViewModel(@Nullable VodPlayerViewModel viewModel) {
		this.viewModel = viewModel;
		synchronized (this) {
			// Bit 0x8 is part of all three masks, so a new model causes every LiveData to be
			// re-read and re-registered.
			dirtyFlags |= 0x8L;
		}
		notifyPropertyChanged(5);
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// The local field ids match the slots passed to updateLiveDataRegistration in
		// executeBindings: 0 for isSpeedModified, 1 for getLoading, 2 for getPlaySpeed.
		switch (localFieldId) {
			case 0 :
				return onVisibilityChanged((LiveData<Boolean>) object, fieldId);
			case 1 :
				return onLoadingChanged((LiveData<Boolean>) object, fieldId);
			case 2 :
				return onTitleChanged((LiveData<PlaySpeed>) object, fieldId);
		}
		return false;
	}

	private boolean onVisibilityChanged(LiveData<Boolean> visibility, int fieldId) {
		switch (fieldId) {
			// Only field id 0 marks the bit; returning true tells the base class to schedule a
			// rebind, while false for other ids does not.
			case 0: {
				synchronized (this) {
					dirtyFlags |= 0x1L;
				}
				return true;
			}
		}
		return false;
	}

	private boolean onLoadingChanged(LiveData<Boolean> loading, int fieldId) {
		switch (fieldId) {
			case 0: {
				synchronized (this) {
					dirtyFlags |= 0x2L;
				}
				return true;
			}
		}
		return false;
	}

	private boolean onTitleChanged(LiveData<PlaySpeed> title, int fieldId) {
		switch (fieldId) {
			case 0: {
				synchronized (this) {
					dirtyFlags |= 0x4L;
				}
				return true;
			}
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			// The mask is copied and cleared under the lock, so a change arriving mid-pass sets
			// fresh bits and triggers another pass instead of being lost.
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		java.lang.String javaLangStringTitleTextGetValueGetName = null;
		BasePlayerViewModel viewModel = this.viewModel;
		androidx.lifecycle.LiveData<PlaySpeed> title = null;
		int titleTextVisibilityValueBooleanViewVISIBLEViewGone = 0;
		androidx.lifecycle.LiveData<java.lang.Boolean> visibility = null;
		int panelLayoutVisibilityValueBooleanViewVISIBLEViewGoneTitleTextIntVISIBLEIntGone = 0;
		PlaySpeed titleTextGetValue = null;
		androidx.lifecycle.LiveData<java.lang.Boolean> loading = null;

		// 0x1f covers the three LiveData bits, the model bit and the full-rebind bit; if none is
		// set, no view is touched.
		if ((dirtyFlags & 0x1fL) != 0) {
			// 0x19 is 0x10, 0x8 or 0x1; for example, a loading-only change with mask 0x2 skips
			// this block, and 0x1c, leaving just panelLayout to update.
			if ((dirtyFlags & 0x19L) != 0) {
				if (viewModel != null) {
					// read viewModel.visibility
					visibility = viewModel.isSpeedModified();
				}
				// Re-registering slot 0 swaps the observer to the current LiveData, or drops it
				// when the model is null.
				updateLiveDataRegistration(0, visibility);

				// safeUnbox turns a null value into false, so a missing model or an unset value
				// hides titleText with GONE.
				boolean viewModelVisibilityValueBoolean = ViewDataBinding.safeUnbox(visibility != null ? visibility.getValue() : null);
				if((dirtyFlags & 0x19L) != 0) {
					if(viewModelVisibilityValueBoolean) {
							dirtyFlags |= 0x100L;
					}
					else {
							dirtyFlags |= 0x80L;
					}
				}
				titleTextVisibilityValueBooleanViewVISIBLEViewGone = ((viewModelVisibilityValueBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
			}
			// Runs for 0x10, 0x8 or 0x2; the loading value, with null treated as false, decides
			// whether panelLayout is VISIBLE or GONE.
			if ((dirtyFlags & 0x1aL) != 0) {
				if (viewModel != null) {
					// read viewModel.loading
					loading = viewModel.getLoading();
				}
				updateLiveDataRegistration(1, loading);

				boolean viewModelLoadingValueBoolean = ViewDataBinding.safeUnbox(loading != null ? loading.getValue() : null);
				if((dirtyFlags & 0x1aL) != 0) {
					if(viewModelLoadingValueBoolean) {
							dirtyFlags |= 0x40L;
					}
					else {
							dirtyFlags |= 0x20L;
					}
				}
				panelLayoutVisibilityValueBooleanViewVISIBLEViewGoneTitleTextIntVISIBLEIntGone = ((viewModelLoadingValueBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
			}
			if ((dirtyFlags & 0x1cL) != 0) {
				if (viewModel != null) {
					// read viewModel.title
					title = viewModel.getPlaySpeed();
				}
				// Slot 2 observes the play-speed LiveData; a later change there sets bit 0x4
				// through onTitleChanged.
				updateLiveDataRegistration(2, title);

				if (title != null) {
					// read viewModel.title.getValue()
					titleTextGetValue = title.getValue();
				}


				// If there is no model, LiveData or current value, the text stays null and setText
				// clears titleText.
				if (titleTextGetValue != null) {
					// read viewModel.title.getValue().getName()
					javaLangStringTitleTextGetValueGetName = titleTextGetValue.getLabel();
				}
			}
		}
		// Each view is written only when its own mask matched, so the values computed above are
		// not applied when the controlling bits were clear.
		if ((dirtyFlags & 0x1aL) != 0) {
			this.panelLayout.setVisibility(panelLayoutVisibilityValueBooleanViewVISIBLEViewGoneTitleTextIntVISIBLEIntGone);
		}
		if ((dirtyFlags & 0x1cL) != 0) {
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, javaLangStringTitleTextGetValueGetName);
		}
		if ((dirtyFlags & 0x19L) != 0) {
			this.titleText.setVisibility(titleTextVisibilityValueBooleanViewVISIBLEViewGone);
		}
	}
}
