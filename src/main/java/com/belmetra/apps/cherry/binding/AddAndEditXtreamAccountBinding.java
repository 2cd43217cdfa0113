/*
 * Keeps an account form in step with its view model in both directions. Four edit fields are
 * two-way bound to the nickname, username, password and server-URL LiveData. Three LiveData
 * booleans pick icons and visibilities, and four click listeners forward to view-model actions.
 * All of it goes through one bitmask, dirtyFlags, guarded by synchronized(this): setViewModel,
 * invalidateAll and the LiveData observers set bits and request a rebind, and executeBindings
 * copies and clears the mask, then re-reads and updates only the views whose bits were set. The
 * constructor ends with invalidateAll, so the first pass attaches every listener and watcher.
 */
package com.belmetra.apps.cherry.binding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.D;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.belmetra.apps.cherry.R;
import com.belmetra.apps.cherry.module.account.viewmodel.AddAndEditXtreamAccountViewModel;
import com.belmetra.lib.ui.recyclerview.UIRecyclerView;

public class AddAndEditXtreamAccountBinding extends AddAndEditXtreamAccountBaseBinding implements com.belmetra.apps.cherry.listener.ViewClickListener.ClickCallback {

    /**
     * No included layouts, so mapBindings has no nested bindings to create.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Views that have an id but no binding expression are placed by mapBindings into the bindings
     * array at these slots: login_container at 13 and option_list at 14.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.login_container, 13);
        sViewsWithIds.put(R.id.option_list, 14);
    }

    private final ScrollView scrollView;

    private final AppCompatEditText firstInputEdit;

    private final FrameLayout firstToggleContainer;

    private final AppCompatImageView firstToggleIcon;

    private final FrameLayout secondToggleContainer;

    private final AppCompatImageView secondToggleIcon;

    private final AppCompatImageView firstClearIcon;

    private final AppCompatImageView secondClearIcon;

    private final AppCompatEditText secondInputEdit;

    private final android.view.View.OnClickListener firstClickListener;

    private final android.view.View.OnClickListener secondClickListener;

    private final android.view.View.OnClickListener thirdClickListener;

    private final android.view.View.OnClickListener fourthClickListener;
    /**
     * Writes the text typed into firstInputEdit back into the view model's nickname. If there is
     * no view model yet, or getNickname returns null, the text is dropped, so typing before
     * setViewModel changes nothing.
     */
    private InverseBindingListener firstTextWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of: viewModel.nickname
            String nicknameValue = TextViewBindingAdapter.getTextString(firstInputEdit);
            AddAndEditXtreamAccountViewModel viewModelGet = viewModel;
            boolean viewModelJavaLangObjectNull = viewModelGet != null;
            if (viewModelJavaLangObjectNull) {
                MutableLiveData<String> viewModelNickname = viewModelGet.getNickname();
                boolean viewModelNicknameJavaLangObjectNull = viewModelNickname != null;
                if (viewModelNicknameJavaLangObjectNull) {
                    viewModelNickname.setValue(nicknameValue);
                }
            }
        }
    };
    /**
     * Same write-back for secondInputEdit into username, skipped when the view model or its
     * LiveData is null.
     */
    private InverseBindingListener secondTextWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of: viewModel.username
            String usernameValue = TextViewBindingAdapter.getTextString(secondInputEdit);
            AddAndEditXtreamAccountViewModel viewModelGet = viewModel;
            boolean viewModelJavaLangObjectNull = viewModelGet != null;
            if (viewModelJavaLangObjectNull) {
                MutableLiveData<String> viewModelUsername = viewModelGet.getUsername();
                boolean viewModelUsernameJavaLangObjectNull = viewModelUsername != null;
                if (viewModelUsernameJavaLangObjectNull) {
                    viewModelUsername.setValue(usernameValue);
                }
            }
        }
    };
    /**
     * Same write-back for passwordInput, a base-class field, into password.
     */
    private InverseBindingListener thirdTextWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of: viewModel.password
            String passwordValue = TextViewBindingAdapter.getTextString(passwordInput);
            AddAndEditXtreamAccountViewModel viewModelGet = viewModel;
            boolean viewModelJavaLangObjectNull = viewModelGet != null;
            if (viewModelJavaLangObjectNull) {
                MutableLiveData<String> viewModelPassword = viewModelGet.getPassword();
                boolean viewModelPasswordJavaLangObjectNull = viewModelPassword != null;
                if (viewModelPasswordJavaLangObjectNull) {
                    viewModelPassword.setValue(passwordValue);
                }
            }
        }
    };
    /**
     * Same write-back for serverUrlInput into serverUrl. MutableLiveData.setValue must run on the
     * main thread, which holds here because text watchers fire on the UI thread.
     */
    private InverseBindingListener fourthTextWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of: viewModel.serverUrl
            String serverUrlValue = TextViewBindingAdapter.getTextString(serverUrlInput);
            AddAndEditXtreamAccountViewModel viewModelGet = viewModel;
            boolean viewModelJavaLangObjectNull = viewModelGet!=null;
            if (viewModelJavaLangObjectNull) {
                MutableLiveData<String> viewModelServerUrl = viewModelGet.getServerUrl();
                boolean viewModelServerUrlJavaLangObjectNull = viewModelServerUrl!=null;
                if (viewModelServerUrlJavaLangObjectNull) {
                    viewModelServerUrl.setValue(serverUrlValue);
                }
            }
        }
    };

    /**
     * mapBindings walks the inflated tree and collects every tagged view, plus those listed in
     * sViewsWithIds, into one array for the private constructor to unpack.
     */
    public AddAndEditXtreamAccountBinding(DataBindingComponent item, View root) {
        this(item, root, mapBindings(item, root, D.OoOooOoOoOoOooOOo(AddAndEditXtreamAccountBinding.class, 1478425198), sIncludes, sViewsWithIds));
    }

    private AddAndEditXtreamAccountBinding(DataBindingComponent item, View root,
        Object[] bindings) {
        // The first argument becomes the local observable slot count for ViewDataBinding.
        // updateLiveDataRegistration uses slots 0 through 6, so that count must cover seven slots.
        super(item, root, D.OoOooOooOOooOoOOo(AddAndEditXtreamAccountBinding.class, -403419115),
            (LinearLayout) bindings[D.OoOooOooOOooOoOOo(AddAndEditXtreamAccountBinding.class, -487953295)],
            (LinearLayout) bindings[D.OoOooOooOOooOoOOo(AddAndEditXtreamAccountBinding.class, -492320622)],
            (UIRecyclerView) bindings[D.OoOooOooOOooOoOOo(AddAndEditXtreamAccountBinding.class, -442322992)],
            (AppCompatEditText) bindings[D.OoOooOooOOooOoOOo(AddAndEditXtreamAccountBinding.class, -530550965)],
            (Button) bindings[D.OoOooOooOOooOoOOo(AddAndEditXtreamAccountBinding.class, -466509861)],
            (AppCompatEditText) bindings[D.OoOooOooOOooOoOOo(AddAndEditXtreamAccountBinding.class, -400989424)]);
        // Clears the tag the layout used to mark this view for binding, now that it has been
        // located.
        this.recyclerView.setTag(null);
        this.scrollView = (ScrollView) bindings[D.OoOooOooOOooOoOOo(AddAndEditXtreamAccountBinding.class, -530968922)];
        this.scrollView.setTag(null);
        this.firstInputEdit = (AppCompatEditText) bindings[D.OoOooOooOOooOoOOo(AddAndEditXtreamAccountBinding.class, -623941074)];
        this.firstInputEdit.setTag(null);
        this.firstToggleContainer = (FrameLayout) bindings[D.OoOooOooOOooOoOOo(AddAndEditXtreamAccountBinding.class, -550163082)];
        this.firstToggleContainer.setTag(null);
        this.firstToggleIcon = (AppCompatImageView) bindings[D.OoOooOooOOooOoOOo(AddAndEditXtreamAccountBinding.class, -460788446)];
        this.firstToggleIcon.setTag(null);
        this.secondToggleContainer = (FrameLayout) bindings[D.OoOooOooOOooOoOOo(AddAndEditXtreamAccountBinding.class, -530972516)];
        this.secondToggleContainer.setTag(null);
        this.secondToggleIcon = (AppCompatImageView) bindings[D.OoOooOooOOooOoOOo(AddAndEditXtreamAccountBinding.class, -553232098)];
        this.secondToggleIcon.setTag(null);
        this.firstClearIcon = (AppCompatImageView) bindings[D.OoOooOooOOooOoOOo(AddAndEditXtreamAccountBinding.class, -488286957)];
        this.firstClearIcon.setTag(null);
        this.secondClearIcon = (AppCompatImageView) bindings[D.OoOooOooOOooOoOOo(AddAndEditXtreamAccountBinding.class, -403419115)];
        this.secondClearIcon.setTag(null);
        this.secondInputEdit = (AppCompatEditText) bindings[D.OoOooOooOOooOoOOo(AddAndEditXtreamAccountBinding.class, -585862281)];
        this.secondInputEdit.setTag(null);
        this.passwordInput.setTag(null);
        this.savingBar.setTag(null);
        this.serverUrlInput.setTag(null);
        // Stores this binding on the root view so DataBindingUtil.getBinding can find it later.
        setRootTag(root);
        // listeners
        this.firstClickListener = new com.belmetra.apps.cherry.listener.ViewClickListener(this, D.OoOooOooOOooOoOOo(AddAndEditXtreamAccountBinding.class, -400989424));
        this.secondClickListener = new com.belmetra.apps.cherry.listener.ViewClickListener(this, D.OoOooOooOOooOoOOo(AddAndEditXtreamAccountBinding.class, -530972516));
        this.thirdClickListener = new com.belmetra.apps.cherry.listener.ViewClickListener(this, D.OoOooOooOOooOoOOo(AddAndEditXtreamAccountBinding.class, -553232098));
        this.fourthClickListener = new com.belmetra.apps.cherry.listener.ViewClickListener(this, D.OoOooOooOOooOoOOo(AddAndEditXtreamAccountBinding.class, -623941074));
        // Schedules the first full pass. Without it, no watcher or click listener would ever be
        // attached.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns flag 8 alone rather than OR-ing it in. Every mask in executeBindings
                // includes 0x100, so this single bit forces every read and every view write,
                // including the one-time listener setup.
                dirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // No included bindings exist, so any set bit is the only sign of pending work.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Each onXxxChanged handler sets one bit for its LiveData. Only fieldId 0 counts; any other
     * value returns false and schedules nothing. Returning true makes ViewDataBinding request a
     * rebind.
     */
    private boolean onFirstVisibilityChanged(LiveData<Boolean> ViewModelSaving, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onSecondVisibilityChanged(LiveData<Boolean> ViewModelExpanded, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onFourthTextChanged(MutableLiveData<String> ViewModelServerUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onThirdTextChanged(MutableLiveData<String> ViewModelPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onSecondTextChanged(MutableLiveData<String> ViewModelUsername, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onClearVisibilityChanged(LiveData<Boolean> ViewModelUseCredentials, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onFirstTextChanged(MutableLiveData<String> ViewModelNickname, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration in executeBindings: 0
        // saving, 1 expanded, 2 serverUrl, 3 password, 4 username, 5 useCredentials, 6 nickname.
        // These cases must stay in step with those registrations. An unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onFirstVisibilityChanged((LiveData<Boolean>) object, fieldId);
            case 1 :
                return onSecondVisibilityChanged((LiveData<Boolean>) object, fieldId);
            case 2 :
                return onFourthTextChanged((MutableLiveData<String>) object, fieldId);
            case 3 :
                return onThirdTextChanged((MutableLiveData<String>) object, fieldId);
            case 4 :
                return onSecondTextChanged((MutableLiveData<String>) object, fieldId);
            case 5 :
                return onClearVisibilityChanged((LiveData<Boolean>) object, fieldId);
            case 6 :
                return onFirstTextChanged((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }

    /**
     * Receives the source id given to each ViewClickListener. The view model is copied once, so a
     * setViewModel on another thread cannot swap it partway through.
     */
    @Override
    public void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        AddAndEditXtreamAccountViewModel viewModel = this.viewModel;


        // Ids 1 to 4 call toggleSaving, toggleUseCredentials, toggleExpanded and save in that
        // order. Any other id, or a null view model, makes the click do nothing.
        switch(sourceId) {
            case 1: {
                // viewModel!=null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel)!=(null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.toggleSaving();
                }
                break;
            }
            case 2: {
                // viewModel!=null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel)!=(null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.toggleUseCredentials();
                }
                break;
            }
            case 3: {
                // viewModel!=null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel)!=(null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.toggleExpanded();
                }
                break;
            }
            case 4: {
                // viewModel!=null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel)!=(null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.save();
                }
                break;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 5 is accepted. For any other id it returns false so the caller knows
        // the variable does not belong to this layout.
        if (5 == variableId) {
            setViewModel((AddAndEditXtreamAccountViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Setting the view model raises flag 7 (0x80). Every read block's mask contains 0x80, so the
     * next pass re-reads all seven LiveData and moves each observer slot onto the new view model's
     * objects.
     */
    public void setViewModel(AddAndEditXtreamAccountViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and cleared under the lock. Changes that arrive during this pass set
        // fresh bits and trigger another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Each local is written to a view only under the same mask that guarded its read, so these
        // defaults reach a view only when the view model or its LiveData is null.
        Drawable firstToggleDrawable = null;
        String viewModelServerUrl = null;
        String viewModelPassword = null;
        String viewModelUsername = null;
        AddAndEditXtreamAccountViewModel viewModel = this.viewModel;
        Drawable secondToggleDrawable = null;
        int firstClearVisibility = 0;
        int secondClearVisibility = 0;
        String viewModelNickname = null;

        // 0x1ff covers flags 0 to 8, every bit that can be set from outside. Flags 9 to 16 are
        // only ever set on the local copy inside this method.
        if ((dirtyFlags & 0x1ffL) != 0) {
            // 0x181 is full pass, view model or saving. For example, a change to saving alone
            // gives dirtyFlags 0x1; only this block and the secondToggleIcon write run, since 0x1
            // & 0x181 is non-zero and 0x1 & 0x188 is zero.
            if ((dirtyFlags & 0x181L) != 0) {
                // read viewModel.getSaving()
                LiveData<Boolean> viewModelSaving = null;
                if (viewModel != null) {
                    viewModelSaving = viewModel.getSaving();
                }
                // Observes this LiveData in slot 0 and drops whatever was observed there before.
                // Passing null simply stops observing.
                updateLiveDataRegistration(0, viewModelSaving);
                // safeUnbox turns null into false, so a missing view model or an unset value shows
                // ic_visibility_off.
                boolean viewModelSavingValue = ViewDataBinding.safeUnbox(viewModelSaving != null ? viewModelSaving.getValue() : null);
                if((dirtyFlags & 0x181L) != 0) {
                    if(viewModelSavingValue) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                Context context = secondToggleIcon.getContext();
                // true selects ic_visibility_on and false selects ic_visibility_off.
                secondToggleDrawable = (viewModelSavingValue) ? AppCompatResources.getDrawable(context, R.drawable.ic_visibility_on) : AppCompatResources.getDrawable(context, R.drawable.ic_visibility_off);
            }
            if ((dirtyFlags & 0x182L) != 0) {
                // read viewModel.getExpanded()
                LiveData<Boolean> viewModelExpanded = null;
                if (viewModel != null) {
                    viewModelExpanded = viewModel.getExpanded();
                }
                updateLiveDataRegistration(1, viewModelExpanded);
                boolean viewModelExpandedValue = ViewDataBinding.safeUnbox(viewModelExpanded != null ? viewModelExpanded.getValue() : null);
                if((dirtyFlags & 0x182L) != 0) {
                    if(viewModelExpandedValue) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
                // The same on/off choice for expanded, shown on firstToggleIcon.
                firstToggleDrawable = (viewModelExpandedValue) ? AppCompatResources.getDrawable(firstToggleIcon.getContext(), R.drawable.ic_visibility_on) : AppCompatResources.getDrawable(firstToggleIcon.getContext(), R.drawable.ic_visibility_off);
            }
            if ((dirtyFlags & 0x184L) != 0) {
                // read viewModel.getServerUrl()
                LiveData<String> viewModelServerUrl1 = null;
                if (viewModel != null) {
                    viewModelServerUrl1 = viewModel.getServerUrl();
                }
                // Slot 2 must match case 2 in onFieldChange. The same holds for slots 3 to 6
                // below.
                updateLiveDataRegistration(2, viewModelServerUrl1);
                if (viewModelServerUrl1 != null) {
                    viewModelServerUrl = viewModelServerUrl1.getValue();
                }
            }
            if ((dirtyFlags & 0x188L) != 0) {
                // read viewModel.getPassword()
                LiveData<String> viewModelPassword1 = null;
                if (viewModel != null) {
                    viewModelPassword1 = viewModel.getPassword();
                }
                updateLiveDataRegistration(3, viewModelPassword1);
                if (viewModelPassword1 != null) {
                    viewModelPassword = viewModelPassword1.getValue();
                }
            }
            if ((dirtyFlags & 0x190L) != 0) {
                // read viewModel.getUsername()
                LiveData<String> viewModelUsername1 = null;
                if (viewModel != null) {
                    viewModelUsername1 = viewModel.getUsername();
                }
                updateLiveDataRegistration(4, viewModelUsername1);
                if (viewModelUsername1 != null) {
                    viewModelUsername = viewModelUsername1.getValue();
                }
            }
            // The two clear icons are always opposite: exactly one is visible. With no view model,
            // useCredentials unboxes to false, so secondClearIcon shows and firstClearIcon is
            // GONE.
            if ((dirtyFlags & 0x1a0L) != 0) {
                // read viewModel.getUseCredentials()
                LiveData<Boolean> viewModelUseCredentials = null;
                if (viewModel != null) {
                    viewModelUseCredentials = viewModel.getUseCredentials();
                }
                updateLiveDataRegistration(5, viewModelUseCredentials);
                boolean viewModelUseCredentialsValue = ViewDataBinding.safeUnbox(viewModelUseCredentials != null ? viewModelUseCredentials.getValue() : null);
                if((dirtyFlags & 0x1a0L) != 0) {
                    if(viewModelUseCredentialsValue) {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                    }
                }
                // useCredentials ? View.VISIBLE : View.GONE
                firstClearVisibility = ((viewModelUseCredentialsValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // useCredentials ? View.GONE : View.VISIBLE
                secondClearVisibility = ((viewModelUseCredentialsValue) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            if ((dirtyFlags & 0x1c0L) != 0) {
                // read viewModel.getNickname()
                LiveData<String> viewModelNickname1 = null;
                if (viewModel != null) {
                    viewModelNickname1 = viewModel.getNickname();
                }
                updateLiveDataRegistration(6, viewModelNickname1);
                if (viewModelNickname1 != null) {
                    viewModelNickname = viewModelNickname1.getValue();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x100L) != 0) {
                // Listeners and text watchers are attached only on a full pass (flag 8), not on
                // each data change. Without invalidateAll, the fields would never write back.
                this.recyclerView.setOnClickListener(this.firstClickListener);
                TextViewBindingAdapter.setTextWatcher(this.firstInputEdit, null, null, null, this.firstTextWatcher);
                this.firstToggleContainer.setOnClickListener(this.secondClickListener);
                this.secondToggleContainer.setOnClickListener(this.fourthClickListener);
                TextViewBindingAdapter.setTextWatcher(this.secondInputEdit, null, null, null, this.secondTextWatcher);
                TextViewBindingAdapter.setTextWatcher(this.passwordInput, null, null, null, this.thirdTextWatcher);
                this.savingBar.setOnClickListener(this.thirdClickListener);
                TextViewBindingAdapter.setTextWatcher(this.serverUrlInput, null, null, null, this.fourthTextWatcher);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {
            // TextViewBindingAdapter.setText leaves the field alone when the text already matches.
            // Echoing back what the user just typed therefore does not reset the cursor or loop
            // through the watcher.
            TextViewBindingAdapter.setText(this.firstInputEdit, viewModelNickname);
        }
        if ((dirtyFlags & 0x182L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.firstToggleIcon, firstToggleDrawable);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.secondToggleIcon, secondToggleDrawable);
        }
        // Both visibilities come from the same useCredentials read, so they are updated together.
        if ((dirtyFlags & 0x1a0L) != 0) {
            this.firstClearIcon.setVisibility(firstClearVisibility);
            this.secondClearIcon.setVisibility(secondClearVisibility);
        }
        if ((dirtyFlags & 0x190L) != 0) {
            TextViewBindingAdapter.setText(this.secondInputEdit, viewModelUsername);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            TextViewBindingAdapter.setText(this.passwordInput, viewModelPassword);
        }
        if ((dirtyFlags & 0x184L) != 0) {
            TextViewBindingAdapter.setText(this.serverUrlInput, viewModelServerUrl);
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.saving
        flag 1 (0x2L): viewModel.expanded
        flag 2 (0x4L): viewModel.serverUrl
        flag 3 (0x8L): viewModel.password
        flag 4 (0x10L): viewModel.username
        flag 5 (0x20L): viewModel.useCredentials
        flag 6 (0x40L): viewModel.nickname
        flag 7 (0x80L): viewModel
        flag 8 (0x100L): null
        flag 9 (0x200L): !useCredentials
        flag 10 (0x400L): useCredentials
        flag 11 (0x800L): !useCredentials
        flag 12 (0x1000L): useCredentials
        flag 13 (0x2000L): !saving
        flag 14 (0x4000L): saving
        flag 15 (0x8000L): !expanded
        flag 16 (0x10000L): expanded
    flag mapping end*/
}
