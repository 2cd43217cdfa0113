/*
 * Binds a form of four text inputs, two visibility icons and an enabled/disabled icon pair to
 * AddAndEditStalkerAccountViewModel in both directions. Seven LiveData values from the view model
 * drive the views, text watchers push each edit back into the matching LiveData, and three click
 * listeners route taps to view model actions. Each observed LiveData owns one bit of dirtyFlags: a
 * change arrives through onFieldChange and an on...Changed handler. Bit 128 marks a new view model
 * and bit 256 a full invalidation. executeBindings takes and clears the bits under the object
 * lock, re-reads and re-registers only the LiveData whose bit is set, then writes only the
 * matching views.
 */
package com.belmetra.apps.cherry.binding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
import com.belmetra.apps.cherry.listener.ViewClickListener;
import com.belmetra.apps.cherry.module.account.viewmodel.AddAndEditStalkerAccountViewModel;
import com.belmetra.lib.ui.recyclerview.UIRecyclerView;

/**
 * Implements ViewClickListener.ClickCallback so the three ViewClickListener instances built in the
 * constructor report taps back into _internalCallbackOnClick with their own source id.
 */
public class AddAndEditStalkerAccountBinding2 extends AddAndEditStalkerAccountBinding implements ViewClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that have ids but no binding expressions; mapBindings stores each one at the paired
     * slot of the bindings array, here slots 12 to 14.
     */
    private static final SparseIntArray sViewsWithIds;
    private final ScrollView scrollView;
    private final AppCompatEditText accountEdit;
    private final FrameLayout loginContainer;
    private final ImageView passwordVisibleIcon;
    private final FrameLayout serverContainer;
    private final AppCompatImageView visibilityIcon;
    private final AppCompatImageView enabledIcon;
    private final AppCompatImageView disabledIcon;
    private final AppCompatEditText passwordEdit;
    /**
     * Pending-update bitmask: 1 switch-one, 2 switch-two, 4 url, 8 password, 16 username/password
     * Boolean, 32 nickname, 64 username, 128 new view model, 256 full rebind. Apart from the
     * initializer, every read and write happens inside synchronized (this), because observer
     * callbacks and executeBindings may touch it at different times.
     */
    private long dirtyFlags;
    /**
     * Built once in the constructor and attached to views only during a full rebind (bit 256).
     */
    private final View.OnClickListener buttonClickListener;
    private final View.OnClickListener loginClickListener;
    private final View.OnClickListener optionClickListener;

    static {

        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.login_container, 12);
        sViewsWithIds.put(R.id.option_list, 13);
        sViewsWithIds.put(R.id.connect_btn, 14);
    }

    /**
     * Inverse half of the two-way binding on accountEdit: copies the current text into the view
     * model's username LiveData. With a null view model or a null LiveData the edit is dropped.
     * Setting the value fires the observer at slot 6, which marks bit 64 so the next
     * executeBindings sends the same text back to accountEdit.
     */
    private InverseBindingListener accountNameListener;

    {
        accountNameListener = new InverseBindingListener() {
            @Override
            public void onChange() {
                String account = TextViewBindingAdapter.getTextString(accountEdit);
                AddAndEditStalkerAccountViewModel viewModel = AddAndEditStalkerAccountBinding2.this.viewModel;
                boolean viewModelnotNull4 = viewModel != null;
                if (viewModelnotNull4) {
                    MutableLiveData<String> accountData = viewModel.getUsernameLiveData();
                    if (accountData != null) {
                        accountData.setValue(account);
                    }
                }
            }
        };
    }

    /**
     * Copies passwordEdit's text into the password LiveData, which is observed at slot 3 (bit 8);
     * a null view model or LiveData drops the edit.
     */
    private InverseBindingListener passwordInputListener;

    {
        passwordInputListener = new InverseBindingListener() {
            @Override
            public void onChange() {
                String passwordText = TextViewBindingAdapter.getTextString(passwordEdit);
                AddAndEditStalkerAccountViewModel viewModel = AddAndEditStalkerAccountBinding2.this.viewModel;
                boolean viewModelnotNull4 = viewModel != null;
                if (viewModelnotNull4) {
                    MutableLiveData<String> password = viewModel.getPasswordLiveData();
                    if (password != null) {
                        password.setValue(passwordText);
                    }
                }
            }
        };
    }

    /**
     * Reads nameInput but writes the view model's nickname LiveData, observed at slot 5 (bit 32),
     * so nameInput shows and edits the nickname value.
     */
    private InverseBindingListener emailInputListener;

    {
        emailInputListener = new InverseBindingListener() {
            @Override
            public void onChange() {
                String emailText = TextViewBindingAdapter.getTextString(nameInput);
                AddAndEditStalkerAccountViewModel viewModel = AddAndEditStalkerAccountBinding2.this.viewModel;
                boolean viewModelnotNull4 = viewModel != null;
                if (viewModelnotNull4) {
                    MutableLiveData<String> passwordString = viewModel.getNicknameLiveData();
                    if (passwordString != null) {
                        passwordString.setValue(emailText);
                    }
                }
            }
        };
    }

    /**
     * Reads urlInput and writes the url LiveData, observed at slot 2 (bit 4); a null view model or
     * LiveData drops the edit.
     */
    private InverseBindingListener nicknameInputListener;

    {
        nicknameInputListener = new InverseBindingListener() {
            @Override
            public void onChange() {
                String nicknameText = TextViewBindingAdapter.getTextString(urlInput);
                AddAndEditStalkerAccountViewModel viewModel = AddAndEditStalkerAccountBinding2.this.viewModel;
                boolean viewModelnotNull4 = viewModel != null;
                if (viewModelnotNull4) {
                    MutableLiveData<String> nickname = viewModel.getUrlLiveData();
                    if (nickname != null) {
                        nickname.setValue(nicknameText);
                    }
                }
            }
        };
    }

    {
        // Instance initializers run before the constructor body, so this all-bits value lasts only
        // until the constructor's invalidateAll replaces it with 256.
        dirtyFlags = -1L;
    }

    /**
     * Scans the inflated view tree once with mapBindings into an array of views indexed by slot,
     * then hands that array to the private constructor.
     */
    public AddAndEditStalkerAccountBinding2(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, mapBindings(
                bindingComponent, root, D.OoOooOoOoOoOooOOo(AddAndEditStalkerAccountBinding2.class, 1057904379), sIncludes, sViewsWithIds));
    }

    /**
     * The superclass receives its own views from the bindings array; the remaining views are taken
     * from the same array here. Each setTag(null) clears the tag mapBindings used to find that
     * view, and setRootTag links the root view back to this binding.
     */
    private AddAndEditStalkerAccountBinding2(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, D.OoOooOooOOooOoOOo(AddAndEditStalkerAccountBinding2.class, -823939934),
                (Button) bindings[D.OoOooOooOOooOoOOo(AddAndEditStalkerAccountBinding2.class, -862843811)],
                (LinearLayout) bindings[D.OoOooOooOOooOoOOo(AddAndEditStalkerAccountBinding2.class, -908474114)],
                (LinearLayout) bindings[D.OoOooOooOOooOoOOo(AddAndEditStalkerAccountBinding2.class, -887030680)],
                (UIRecyclerView) bindings[D.OoOooOooOOooOoOOo(AddAndEditStalkerAccountBinding2.class, -912841441)],
                (AppCompatEditText) bindings[D.OoOooOooOOooOoOOo(AddAndEditStalkerAccountBinding2.class, -951071784)],
                (AppCompatEditText) bindings[D.OoOooOooOOooOoOOo(AddAndEditStalkerAccountBinding2.class, -821510243)]);

        this.submitButton.setTag(null);
        this.scrollView = (ScrollView) bindings[D.OoOooOooOOooOoOOo(AddAndEditStalkerAccountBinding2.class, -951489741)];
        this.scrollView.setTag(null);
        this.accountEdit = (AppCompatEditText) bindings[D.OoOooOooOOooOoOOo(AddAndEditStalkerAccountBinding2.class, -1044461893)];
        this.accountEdit.setTag(null);
        this.loginContainer = (FrameLayout) bindings[D.OoOooOooOOooOoOOo(AddAndEditStalkerAccountBinding2.class, -970683901)];
        this.loginContainer.setTag(null);
        this.passwordVisibleIcon = (ImageView) bindings[D.OoOooOooOOooOoOOo(AddAndEditStalkerAccountBinding2.class, -881309265)];
        this.passwordVisibleIcon.setTag(null);
        this.serverContainer = (FrameLayout) bindings[D.OoOooOooOOooOoOOo(AddAndEditStalkerAccountBinding2.class, -951493335)];
        this.serverContainer.setTag(null);
        this.visibilityIcon = (AppCompatImageView) bindings[D.OoOooOooOOooOoOOo(AddAndEditStalkerAccountBinding2.class, -973752917)];
        this.visibilityIcon.setTag(null);
        this.enabledIcon = (AppCompatImageView) bindings[D.OoOooOooOOooOoOOo(AddAndEditStalkerAccountBinding2.class, -908807776)];
        this.enabledIcon.setTag(null);
        this.disabledIcon = (AppCompatImageView) bindings[D.OoOooOooOOooOoOOo(AddAndEditStalkerAccountBinding2.class, -823939934)];
        this.disabledIcon.setTag(null);
        this.passwordEdit = (AppCompatEditText) bindings[D.OoOooOooOOooOoOOo(AddAndEditStalkerAccountBinding2.class, -1006383100)];
        this.passwordEdit.setTag(null);
        this.nameInput.setTag(null);
        this.urlInput.setTag(null);
        this.setRootTag(root);
        // Each listener carries a source id that _internalCallbackOnClick switches on; an id
        // without a matching case makes the tap do nothing.
        this.buttonClickListener = new ViewClickListener(this, D.OoOooOooOOooOoOOo(AddAndEditStalkerAccountBinding2.class, -821510243));
        this.loginClickListener = new ViewClickListener(this, D.OoOooOooOOooOoOOo(AddAndEditStalkerAccountBinding2.class, -951493335));
        this.optionClickListener = new ViewClickListener(this, D.OoOooOooOOooOoOOo(AddAndEditStalkerAccountBinding2.class, -1044461893));
        // Sets bit 256 and requests the first rebind, which attaches listeners and watchers and
        // reads every LiveData.
        this.invalidateAll();
    }

    /**
     * Slot 4 (username/password Boolean). Only fieldId 0, a change of the LiveData value itself,
     * counts; any other id returns false so no rebind is scheduled. Returning true marks bit 16
     * and lets the base class schedule executeBindings, which then refreshes the enabled/disabled
     * icons.
     */
    private boolean onSubmitEnabledChanged(LiveData<Boolean> viewModelSubmitEnabled, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 16;
        }
        return true;
    }

    /**
     * Slot 6 (username text): marks bit 64, which selects the accountEdit setText branch.
     */
    private boolean onAccountTextChanged(MutableLiveData<String> viewModelEmail, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 64;
        }
        return true;
    }

    /**
     * Slot 5 (nickname text): marks bit 32, which selects the nameInput setText branch.
     */
    private boolean onEmailTextChanged(MutableLiveData<String> viewModelAccount, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 32;
        }
        return true;
    }

    /**
     * Slot 1 (switch-two Boolean): marks bit 2, which refreshes the passwordVisibleIcon drawable.
     */
    private boolean onVisibleChanged(LiveData<Boolean> viewModelVisible, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 2;
        }
        return true;
    }

    /**
     * Slot 0 (switch-one Boolean): marks bit 1, which refreshes the visibilityIcon drawable.
     */
    private boolean onPasswordVisibleChanged(LiveData<Boolean> viewModelPasswordVisible, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Slot 2 (url text): marks bit 4, which selects the urlInput setText branch.
     */
    private boolean onPasswordTextChanged(MutableLiveData<String> viewModelPassword, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 4;
        }
        return true;
    }

    /**
     * Slot 3 (password text): marks bit 8, which selects the passwordEdit setText branch.
     */
    private boolean onNicknameTextChanged(MutableLiveData<String> viewModelNickname, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 8;
        }
        return true;
    }

    /**
     * Maps a listener's source id to a view model action. this.viewModel is read at tap time, so a
     * view model set after binding is used and a null one ignores the tap; ids other than 1, 2 and
     * 3 do nothing.
     */
    @Override
    public final void _internalCallbackOnClick(final int sourceId, final View callbackArg) {
        switch (sourceId) {
            case 1: {
                final AddAndEditStalkerAccountViewModel viewModel = this.viewModel;
                final boolean viewModelNotNull1 = viewModel != null;
                if (viewModelNotNull1) {
                    viewModel.toggleUsernamePassword();
                }
                break;
            }
            case 2: {
                final AddAndEditStalkerAccountViewModel viewModel2 = this.viewModel;
                final boolean viewModelNotNull2 = viewModel2 != null;
                if (viewModelNotNull2) {
                    viewModel2.saveAccount();
                }
                break;
            }
            case 3: {
                final AddAndEditStalkerAccountViewModel viewModel3 = this.viewModel;
                final boolean viewModelNotNull3 = viewModel3 != null;
                if (viewModelNotNull3) {
                    viewModel3.toggleSwitchOne();
                }
                break;
            }
        }
    }

    /**
     * Takes the pending bits and zeroes dirtyFlags in one locked step, so a change arriving during
     * this pass marks a new pass instead of being lost. Each mask combines one LiveData bit with
     * 128 and 256; for example 0x181 = 1 | 128 | 256. A new view model or a full invalidation
     * therefore refreshes every value, while a single LiveData change refreshes only its own
     * views.
     */
    @Override
    protected void executeBindings() {
        long dirty = 0L;
        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0L;
        }
        boolean viewModelVisible;
        final AddAndEditStalkerAccountViewModel viewModel = this.viewModel;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelSubmitEnabledGetValue = false;
        Drawable visibilityIconDrawable = null;
        int viewModelSubmitEnabledDerivedViewBindAndroidxDatabindingViewDataBindingSafeUnboxViewModelSubmitEnabledGetValueGone = 0;
        int viewModelSubmitEnabledDerivedViewBindAndroidxDatabindingViewDataBindingSafeUnboxViewModelSubmitEnabledGetValuePassive = 0;
        boolean viewModelPasswordVisible = false;
        Drawable passwordVisibleIconDrawable = null;
        String viewModelNicknameGetValue3 = null;
        String viewModelAccountGetValue3 = null;
        String viewModelEmailGetValue3 = null;
        String viewModelPasswordGetValue3 = null;
        // 0x1FF is the union of all nine bits, so this outer test skips all reads when nothing is
        // pending.
        if ((dirty & 0x1FF) != 0x0L) {
            if ((dirty & 0x181L) != 0x0L) {
                androidx.lifecycle.LiveData<Boolean> viewModelVisibleLiveData3 = null;
                if (viewModel != null) {
                    viewModelVisibleLiveData3 = viewModel.getSwitchOneLiveData();
                }
                // Re-registers the slot 0 observer on each pass: a new LiveData instance replaces
                // the old one, and null, when there is no view model, detaches it.
                this.updateLiveDataRegistration(0, viewModelVisibleLiveData3);

                // safeUnbox turns a null value into false. Example: a value of null or false picks
                // ic_visibility_off, a value of true picks ic_visibility_on.
                viewModelVisible = safeUnbox(viewModelVisibleLiveData3 != null ? viewModelVisibleLiveData3.getValue() : null);
                if ((dirty & 0x181L) != 0x0L) {
                    dirty |= viewModelVisible ? 1024L : 512L;
                }
                // The drawable is resolved against the icon view's own context.
                final Context visibilityIconContext = this.visibilityIcon.getContext();
                if (viewModelVisible) {
                    visibilityIconDrawable = AppCompatResources.getDrawable(visibilityIconContext, R.drawable.ic_visibility_on);
                } else {
                    visibilityIconDrawable = AppCompatResources.getDrawable(visibilityIconContext, R.drawable.ic_visibility_off);
                }
            }
            if ((dirty & 0x182L) != 0x0L) {
                androidx.lifecycle.LiveData<Boolean> viewModelPasswordVisibleLiveData3 = null;
                if (viewModel != null) {
                    // Switch-two at slot 1 drives passwordVisibleIcon in the same way: true gives
                    // ic_visibility_on, null or false gives ic_visibility_off.
                    viewModelPasswordVisibleLiveData3 = viewModel.getSwitchTwoLiveData();
                }
                this.updateLiveDataRegistration(1, viewModelPasswordVisibleLiveData3);

                viewModelPasswordVisible = safeUnbox(viewModelPasswordVisibleLiveData3 != null ? viewModelPasswordVisibleLiveData3.getValue() : null);
                if ((dirty & 0x182L) != 0x0L) {
                    dirty |= viewModelPasswordVisible ? 16384L : 8192L;
                }
                final Context passwordVisibleIconContext = this.passwordVisibleIcon.getContext();
                if (viewModelPasswordVisible) {
                    passwordVisibleIconDrawable = AppCompatResources.getDrawable(passwordVisibleIconContext, R.drawable.ic_visibility_on);
                } else {
                    passwordVisibleIconDrawable = AppCompatResources.getDrawable(passwordVisibleIconContext, R.drawable.ic_visibility_off);
                }
            }
            if ((dirty & 0x184L) != 0x0L) {
                androidx.lifecycle.MutableLiveData<String> viewModelNicknameLiveData3 = null;
                if (viewModel != null) {
                    // The url LiveData at slot 2 supplies urlInput's text; with no view model or
                    // LiveData the string stays null and the field is shown empty.
                    viewModelNicknameLiveData3 = viewModel.getUrlLiveData();
                }
                this.updateLiveDataRegistration(2, viewModelNicknameLiveData3);

                if (viewModelNicknameLiveData3 != null) {
                    viewModelNicknameGetValue3 = viewModelNicknameLiveData3.getValue();
                }
            }
            if ((dirty & 0x188L) != 0x0L) {
                androidx.lifecycle.MutableLiveData<String> viewModelPasswordLiveData3 = null;
                if (viewModel != null) {
                    // The password LiveData at slot 3 supplies passwordEdit's text.
                    viewModelPasswordLiveData3 = viewModel.getPasswordLiveData();
                }
                this.updateLiveDataRegistration(3, viewModelPasswordLiveData3);

                if (viewModelPasswordLiveData3 != null) {
                    viewModelPasswordGetValue3 = viewModelPasswordLiveData3.getValue();
                }
            }
            if ((dirty & 0x190L) != 0x0L) {
                androidx.lifecycle.LiveData<Boolean> viewModelSubmitEnabledLiveData3 = null;
                if (viewModel != null) {
                    // The username/password Boolean at slot 4 decides which of the two icons is
                    // visible.
                    viewModelSubmitEnabledLiveData3 = viewModel.getUsernamePasswordLiveData();
                }
                this.updateLiveDataRegistration(4, viewModelSubmitEnabledLiveData3);

                androidxDatabindingViewDataBindingSafeUnboxViewModelSubmitEnabledGetValue = safeUnbox(viewModelSubmitEnabledLiveData3 != null ? viewModelSubmitEnabledLiveData3.getValue() : null);
                if ((dirty & 0x190L) != 0x0L) {
                    dirty |= androidxDatabindingViewDataBindingSafeUnboxViewModelSubmitEnabledGetValue ? 4096L : 2048L;
                    dirty |= androidxDatabindingViewDataBindingSafeUnboxViewModelSubmitEnabledGetValue ? 65536L : 32768L;
                }
                // Exactly one icon is shown: true gives enabledIcon VISIBLE and disabledIcon GONE,
                // while null or false gives the reverse.
                viewModelSubmitEnabledDerivedViewBindAndroidxDatabindingViewDataBindingSafeUnboxViewModelSubmitEnabledGetValueGone = androidxDatabindingViewDataBindingSafeUnboxViewModelSubmitEnabledGetValue ? View.VISIBLE : View.GONE;
                viewModelSubmitEnabledDerivedViewBindAndroidxDatabindingViewDataBindingSafeUnboxViewModelSubmitEnabledGetValuePassive = androidxDatabindingViewDataBindingSafeUnboxViewModelSubmitEnabledGetValue ? View.GONE : View.VISIBLE;
            }
            if ((dirty & 0x1A0L) != 0x0L) {
                androidx.lifecycle.MutableLiveData<String> viewModelEmailLiveData3 = null;
                if (viewModel != null) {
                    // The nickname LiveData at slot 5 supplies nameInput's text.
                    viewModelEmailLiveData3 = viewModel.getNicknameLiveData();
                }
                this.updateLiveDataRegistration(5, viewModelEmailLiveData3);

                if (viewModelEmailLiveData3 != null) {
                    viewModelEmailGetValue3 = viewModelEmailLiveData3.getValue();
                }
            }
            if ((dirty & 0x1C0L) != 0x0L) {
                androidx.lifecycle.MutableLiveData<String> viewModelAccountLiveData3 = null;
                if (viewModel != null) {
                    // The username LiveData at slot 6 supplies accountEdit's text.
                    viewModelAccountLiveData3 = viewModel.getUsernameLiveData();
                }
                this.updateLiveDataRegistration(6, viewModelAccountLiveData3);

                if (viewModelAccountLiveData3 != null) {
                    viewModelAccountGetValue3 = viewModelAccountLiveData3.getValue();
                }
            }
        }
        // Listeners and watchers are attached only on a full rebind, since they read
        // this.viewModel at event time and need no refresh when the view model changes. Only the
        // after-change argument of setTextWatcher is set, so each text change calls the matching
        // inverse listener.
        if ((dirty & 0x100L) != 0x0L) {
            this.submitButton.setOnClickListener(this.buttonClickListener);
            TextViewBindingAdapter.setTextWatcher(this.accountEdit, null, null, null, accountNameListener);
            this.loginContainer.setOnClickListener(this.loginClickListener);
            this.serverContainer.setOnClickListener(this.optionClickListener);
            TextViewBindingAdapter.setTextWatcher(this.passwordEdit, null, null, null, passwordInputListener);
            TextViewBindingAdapter.setTextWatcher(this.nameInput, null, null, null, emailInputListener);
            TextViewBindingAdapter.setTextWatcher(this.urlInput, null, null, null, nicknameInputListener);
        }
        if ((dirty & 0x1C0L) != 0x0L) {
            // TextViewBindingAdapter.setText skips the write when the text already matches, so
            // text echoed back from the inverse listener does not rewrite the field.
            TextViewBindingAdapter.setText(this.accountEdit, viewModelAccountGetValue3);
        }
        if ((dirty & 0x182L) != 0x0L) {
            ImageViewBindingAdapter.setImageDrawable(this.passwordVisibleIcon, passwordVisibleIconDrawable);
        }
        if ((dirty & 0x181L) != 0x0L) {
            ImageViewBindingAdapter.setImageDrawable(this.visibilityIcon, visibilityIconDrawable);
        }
        if ((dirty & 0x190L) != 0x0L) {
            this.enabledIcon.setVisibility(viewModelSubmitEnabledDerivedViewBindAndroidxDatabindingViewDataBindingSafeUnboxViewModelSubmitEnabledGetValueGone);
            this.disabledIcon.setVisibility(viewModelSubmitEnabledDerivedViewBindAndroidxDatabindingViewDataBindingSafeUnboxViewModelSubmitEnabledGetValuePassive);
        }
        if ((dirty & 0x188L) != 0x0L) {
            TextViewBindingAdapter.setText(this.passwordEdit, viewModelPasswordGetValue3);
        }
        if ((dirty & 0x1A0L) != 0x0L) {
            TextViewBindingAdapter.setText(this.nameInput, viewModelEmailGetValue3);
        }
        if ((dirty & 0x184L) != 0x0L) {
            TextViewBindingAdapter.setText(this.urlInput, viewModelNicknameGetValue3);
        }
    }

    /**
     * True while any bit is set, including the 256 left by the constructor before the first
     * executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Replaces rather than ORs the flags with 256. Every branch mask includes 0x100, so this alone
     * makes the next pass refresh all views and re-attach listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 256L;
        }
        requestRebind();
    }

    /**
     * Dispatches an observer callback by the slot number given to updateLiveDataRegistration;
     * slots 0 to 6 follow the registration order in executeBindings, and any other slot returns
     * false.
     */
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0:
                return onPasswordVisibleChanged((LiveData<Boolean>) object, fieldId);
            case 1:
                return onVisibleChanged((LiveData<Boolean>) object, fieldId);
            case 2:
                return onPasswordTextChanged((MutableLiveData<String>) object, fieldId);
            case 3:
                return onNicknameTextChanged((MutableLiveData<String>) object, fieldId);
            case 4:
                return onSubmitEnabledChanged((LiveData<Boolean>) object, fieldId);
            case 5:
                return onEmailTextChanged((MutableLiveData<String>) object, fieldId);
            case 6:
                return onAccountTextChanged((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }

    /**
     * Only variable id 5 is accepted, as the view model; any other id returns false. A value of
     * the wrong type fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        boolean variableSet = true;
        if (5 == variableId) {
            this.setViewModel((AddAndEditStalkerAccountViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 128 is part of every executeBindings mask, so the next pass reads each LiveData from the
     * new view model and moves every observer to it. notifyPropertyChanged(5) tells observers of
     * this binding that the variable changed.
     */
    public void setViewModel(final AddAndEditStalkerAccountViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 128L;
        }
        this.notifyPropertyChanged(5);
        super.requestRebind();
    }

}
