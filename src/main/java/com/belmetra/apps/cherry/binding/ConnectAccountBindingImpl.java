/*
 * Binds a ConnectAccountViewModel to the account screen: the account nickname goes into two labels
 * and the status count into a third. Dirty bits in mDirtyFlags record what changed: 0x1 for the
 * count data, 0x2 for the account data, 0x4 for a new view model and 0x8 for a full invalidation.
 * setViewModel, or a change in either LiveData, sets a bit and requests a rebind. executeBindings
 * then reads only the sources whose bits are set, re-registers the LiveData observers and updates
 * the matching labels.
 */
package com.belmetra.apps.cherry.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.D;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.belmetra.apps.cherry.R;
import com.belmetra.apps.cherry.module.account.viewmodel.ConnectAccountViewModel;
import com.belmetra.lib.commons.cherry.api.entiy.Account;

public class ConnectAccountBindingImpl extends ConnectAccountBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    
    sViewsWithIds = new SparseIntArray();
    // Maps each id to the slot its view takes in the array that mapBindings returns.
    sViewsWithIds.put(R.id.back, 4);
    sViewsWithIds.put(R.id.container, 5);
    sViewsWithIds.put(R.id.progress_bar, 6);
  }
  // views
  private final LinearLayout containerLayout;
  private final TextView nameLabel;
  private final TextView nicknameLabel;
  private final TextView countLabel;
  // invalidate flag
  private long mDirtyFlags = -1L;
  public ConnectAccountBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, D.OoOooOoOoOoOooOOo(ConnectAccountBindingImpl.class, -11962440), sIncludes, sViewsWithIds));
  }
  private ConnectAccountBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, D.OoOooOooOOooOoOOo(ConnectAccountBindingImpl.class, -1891377070), (FrameLayout) bindings[D.OoOooOooOOooOoOOo(ConnectAccountBindingImpl.class, -2043619744)], (FrameLayout) bindings[D.OoOooOooOOooOoOOo(ConnectAccountBindingImpl.class, -1978340941)], (NumberProgressBar) bindings[D.OoOooOooOOooOoOOo(ConnectAccountBindingImpl.class, -1978674603)]
        );
    this.containerLayout = (LinearLayout) bindings[D.OoOooOooOOooOoOOo(ConnectAccountBindingImpl.class, -2021356568)];
    // Each label's tag is also reset to null once it has been taken from the array.
    this.containerLayout.setTag(null);
    this.nameLabel = (TextView) bindings[D.OoOooOooOOooOoOOo(ConnectAccountBindingImpl.class, -2114328720)];
    this.nameLabel.setTag(null);
    this.nicknameLabel = (TextView) bindings[D.OoOooOooOOooOoOOo(ConnectAccountBindingImpl.class, -1891377070)];
    this.nicknameLabel.setTag(null);
    this.countLabel = (TextView) bindings[D.OoOooOooOOooOoOOo(ConnectAccountBindingImpl.class, -2021360162)];
    this.countLabel.setTag(null);
    setRootTag(root);
    // Sets bit 0x8, so the first pass reads both the count and the account.
    invalidateAll();
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x8 is part of both masks, 0xd and 0xe, so a full invalidation refreshes every label.
        mDirtyFlags = 0x8L;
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
    // Id 5 is the only variable accepted. The value is cast to ConnectAccountViewModel, so an
    // object of another type throws ClassCastException. Any other id returns false without storing
    // anything.
    if (5 == variableId) {
        setViewModel((ConnectAccountViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(ConnectAccountViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      // Bit 0x4 is in both masks, so a new view model, including null, makes the next pass re-read
      // both the count and the account.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(5);
    super.requestRebind();
  }

  @Override
  protected void executeBindings()  {
    long dirtyFlags;
    // Copying and clearing the flags under the lock means a change that arrives during the pass
    // sets fresh bits and triggers another pass, rather than being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // localize variables for thread safety
    ConnectAccountViewModel viewModel = this.viewModel;
    Account viewModelAccountGetValue = null;
    LiveData<Account> viewModelAccount = null;
    LiveData<Integer> viewModelCount = null;
    Integer viewModelCountGetValue = null;
    String viewModelAccountNickname = null;
    String viewModelCountToString = null;

    if ((dirtyFlags & 0xfL) != 0) {
        // Mask 0xd is 0x1|0x4|0x8. Example: a count update sets only 0x1. Since 0x1 & 0xd is 1,
        // the count is re-read; since 0x1 & 0xe is 0, the name labels keep their current text.
        if ((dirtyFlags & 0xdL) != 0) {
          // read viewModel.count
          viewModelCount = viewModel!=null?viewModel.getStatus():null;
          // Registers the status LiveData as local field 0, so its updates reach onFieldChange
          // with localFieldId 0. With a null view model, the source and its value stay null and
          // countLabel is given null text.
          updateLiveDataRegistration(0, viewModelCount);
      
          // read viewModel.count.getValue()
          viewModelCountGetValue = viewModelCount!=null?viewModelCount.getValue():null;
          // A LiveData that holds no value yet leaves the string null rather than turning it into
          // the text "null".
          if (viewModelCountGetValue != null) {
            viewModelCountToString = viewModelCountGetValue.toString();
          }
        }
        if ((dirtyFlags & 0xeL) != 0) {
          // read viewModel.account
          viewModelAccount = viewModel!=null?viewModel.getAccount():null;
          // Registers the account LiveData as local field 1, which onFieldChange routes to
          // onAccountChanged.
          updateLiveDataRegistration(1, viewModelAccount);

          // read viewModel.account.getValue().nickname
          viewModelAccountGetValue = viewModelAccount!=null?viewModelAccount.getValue():null;
          // A missing account leaves the nickname null, which clears both name labels.
          if (viewModelAccountGetValue != null) {
            viewModelAccountNickname = viewModelAccountGetValue.nickname;
          }
        }
    }
    if ((dirtyFlags & 0xeL) != 0) {
        // Both labels receive the same nickname value.
        TextViewBindingAdapter.setText(this.nameLabel, viewModelAccountNickname);
        TextViewBindingAdapter.setText(this.nicknameLabel, viewModelAccountNickname);
    }
    if ((dirtyFlags & 0xdL) != 0) {
        TextViewBindingAdapter.setText(this.countLabel, viewModelCountToString);
    }
  }
  private boolean onAccountChanged(LiveData<Account> viewModelAccount , int fieldId) {
    // Only fieldId 0 marks the account dirty, with bit 0x2. Any other id is reported as unhandled.
    if (fieldId  == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
    return true;
    }

    return false;
  }
  private boolean onCountChanged(LiveData<Integer> viewModelCount , int fieldId) {
    if (fieldId  == 0) {
      synchronized(this) {
        // Bit 0x1 limits the next pass to countLabel.
        mDirtyFlags |= 0x1L;
      }
    return true;
    }

    return false;
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field ids match the slots given to updateLiveDataRegistration: 0 for the status
    // LiveData and 1 for the account LiveData.
    switch (localFieldId) {
      case 0 :
        return onCountChanged((LiveData<Integer>) object, fieldId);
      case 1 :
        return onAccountChanged((LiveData<Account>) object, fieldId);
    }
    return false;
  }
}
