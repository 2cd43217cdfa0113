/*
 * Binds an add-or-edit playlist account form to AddAndEditPlaylistAccountViewModel in both
 * directions. Three text watchers copy typed text into the view model's LiveData. Four observed
 * LiveData fields push values back into three edit texts and pick a visibility icon. Clicks pass
 * through ViewClickListener into _internalCallbackOnClick, which calls chooseFile, toggleSwitch or
 * saveAccount. All updates share the dirtyFlags bitmask: bits 0x1 to 0x8 mark the four LiveData,
 * 0x10 marks a new view model and 0x20 marks a full invalidation, and executeBindings consumes
 * them.
 */
package com.belmetra.apps.cherry.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.D;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.belmetra.apps.cherry.R;
import com.belmetra.apps.cherry.listener.ViewClickListener;
import com.belmetra.apps.cherry.module.account.viewmodel.AddAndEditPlaylistAccountViewModel;

public class AddAndEditPlaylistAccountBinding2 extends AddAndEditPlaylistAccountBinding implements ViewClickListener.ClickCallback {
    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewsWithIds = null;
    
    /**
     * Copies nameEdit's current text into the view model's epgUrl LiveData. If the view model or
     * that LiveData is null, the edit is dropped. The view model is read when the event fires, so
     * a view model swapped in later is used without reattaching the watcher.
     */
    private InverseBindingListener nameWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.epgUrlLiveData
            String epgUrlLiveDataGet = TextViewBindingAdapter.getTextString(nameEdit);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            AddAndEditPlaylistAccountViewModel viewModel = AddAndEditPlaylistAccountBinding2.this.viewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                // viewModel.epgUrlLiveData
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelEpgUrlLiveData = viewModel.getEpgUrlLiveData();
                // viewModel.epgUrlLiveData != null
                boolean viewModelEpgUrlLiveDataJavaLangObjectNull = false;

                viewModelEpgUrlLiveDataJavaLangObjectNull = (viewModelEpgUrlLiveData) != (null);
                if (viewModelEpgUrlLiveDataJavaLangObjectNull) {




                    // setValue notifies observers, including this binding, which watches this
                    // LiveData in slot 0. That sets bit 0x1, and the next bind writes the value
                    // back into nameEdit.
                    viewModelEpgUrlLiveData.setValue(((java.lang.String) (epgUrlLiveDataGet)));
                }
            }
        }
    };
    /**
     * Copies passwordInput's text into the nickname LiveData, which executeBindings watches in
     * slot 3. Both null guards drop the edit while no view model or LiveData exists.
     */
    private InverseBindingListener emailWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.nickname
            String nicknameLiveDataGet = TextViewBindingAdapter.getTextString(passwordInput);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            AddAndEditPlaylistAccountViewModel viewModel = AddAndEditPlaylistAccountBinding2.this.viewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                // viewModel.nicknameLiveData
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelNicknameLiveData = viewModel.getNicknameLiveData();
                // viewModel.nicknameLiveData != null
                boolean viewModelNicknameLiveDataJavaLangObjectNull = false;

                viewModelNicknameLiveDataJavaLangObjectNull = (viewModelNicknameLiveData) != (null);
                if (viewModelNicknameLiveDataJavaLangObjectNull) {
                    viewModelNicknameLiveData.setValue(((java.lang.String) (nicknameLiveDataGet)));

                }
            }
        }
    };
    /**
     * Copies urlEdit's text into the url LiveData, which executeBindings watches in slot 2. The
     * same null guards apply.
     */
    private InverseBindingListener passwordWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.url
            String urlLiveDataGet = TextViewBindingAdapter.getTextString(urlEdit);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            AddAndEditPlaylistAccountViewModel viewModel = AddAndEditPlaylistAccountBinding2.this.viewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelUrlLiveData = viewModel.getUrlLiveData();
                // viewModel.urlLiveData != null
                boolean viewModelUrlLiveDataJavaLangObjectNull = false;

                viewModelUrlLiveDataJavaLangObjectNull = (viewModelUrlLiveData) != (null);
                if (viewModelUrlLiveDataJavaLangObjectNull) {

                    viewModelUrlLiveData.setValue(((java.lang.String) (urlLiveDataGet)));
                }
            }
        }
    };
    
    // views
    
    private final androidx.appcompat.widget.AppCompatEditText passwordInput;
    
    /**
     * Shows the on or off visibility drawable, chosen from the switch LiveData in executeBindings.
     */
    private final androidx.appcompat.widget.AppCompatImageView visibilityIcon;
    
    private final android.widget.ScrollView scrollView;
    
    /**
     * Gets toggleClick when the full bind runs.
     */
    private final android.widget.FrameLayout toggleContainer;
    
    /**
     * Gets saveClick when the full bind runs.
     */
    private final android.widget.FrameLayout saveButton2;
    /**
     * The three click listeners are built in the constructor. The full bind attaches them:
     * backClick to saveButton, saveClick to saveButton2 and toggleClick to toggleContainer.
     */
    private final android.view.View.OnClickListener backClick;
    private final android.view.View.OnClickListener saveClick;
    private final android.view.View.OnClickListener toggleClick;

    /**
     * Starts with every bit set. The constructor's invalidateAll replaces it with 0x20 before any
     * bind runs.
     */
    private long dirtyFlags = -1L;
    
    public AddAndEditPlaylistAccountBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings gathers the layout's views into the array the private constructor indexes.
        // Both includes and viewsWithIds are null, so no included layouts or id lookups take part.
        this(bindingComponent, root, mapBindings(bindingComponent, root, D.OoOooOoOoOoOooOOo(AddAndEditPlaylistAccountBinding2.class, 785561676), includes, viewsWithIds));
    }

    private AddAndEditPlaylistAccountBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, D.OoOooOooOOooOoOOo(AddAndEditPlaylistAccountBinding2.class, -1246095627), ((androidx.appcompat.widget.AppCompatEditText) bindings[D.OoOooOooOOooOoOOo(AddAndEditPlaylistAccountBinding2.class, -1181150486)]),
                ((android.widget.Button) bindings[D.OoOooOooOOooOoOOo(AddAndEditPlaylistAccountBinding2.class, -1096282644)]), ((androidx.appcompat.widget.AppCompatEditText) bindings[D.OoOooOooOOooOoOOo(AddAndEditPlaylistAccountBinding2.class, -1093852953)])
                );
        // Clearing each mapped view's tag removes the marker that data binding used to find it
        // during mapping.
        this.nameEdit.setTag(null);
        this.scrollView = (android.widget.ScrollView) bindings[D.OoOooOooOOooOoOOo(AddAndEditPlaylistAccountBinding2.class, -1223832451)];
        this.scrollView.setTag(null);
        this.passwordInput = (androidx.appcompat.widget.AppCompatEditText) bindings[D.OoOooOooOOooOoOOo(AddAndEditPlaylistAccountBinding2.class, -1316804603)];
        this.passwordInput.setTag(null);
        this.toggleContainer = (android.widget.FrameLayout) bindings[D.OoOooOooOOooOoOOo(AddAndEditPlaylistAccountBinding2.class, -1223836045)];
        this.toggleContainer.setTag(null);
        this.saveButton2 = (android.widget.FrameLayout) bindings[D.OoOooOooOOooOoOOo(AddAndEditPlaylistAccountBinding2.class, -1246095627)];
        this.saveButton2.setTag(null);
        this.visibilityIcon = (androidx.appcompat.widget.AppCompatImageView) bindings[D.OoOooOooOOooOoOOo(AddAndEditPlaylistAccountBinding2.class, -1180816824)];
        this.visibilityIcon.setTag(null);
        this.saveButton.setTag(null);
        this.urlEdit.setTag(null);
        // Links the root view to this binding before any rebind is requested.
        setRootTag(root);
        // listeners
        backClick = new com.belmetra.apps.cherry.listener.ViewClickListener(this, D.OoOooOooOOooOoOOo(AddAndEditPlaylistAccountBinding2.class, -1223836045));
        saveClick = new com.belmetra.apps.cherry.listener.ViewClickListener(this, D.OoOooOooOOooOoOOo(AddAndEditPlaylistAccountBinding2.class, -1093852953));
        toggleClick = new com.belmetra.apps.cherry.listener.ViewClickListener(this, D.OoOooOooOOooOoOOo(AddAndEditPlaylistAccountBinding2.class, -1316804603));
        // Runs after the three listener fields are assigned, so the full bind it schedules
        // attaches listeners that are not null.
        invalidateAll();
    }

    /**
     * Replaces any pending bits with 0x20 rather than adding to them. Every mask in
     * executeBindings (0x31, 0x32, 0x34, 0x38) contains 0x20. So this one bit re-reads all four
     * LiveData, updates every view and reattaches the watchers and listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    /**
     * Reports pending work whenever any dirty bit is set. Only this binding's own flags are
     * checked.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only variable id 5, the same id setViewModel notifies. Any other id returns false to
     * tell the caller the variable was not taken.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            if (5 == variableId) {
                setViewModel((com.belmetra.apps.cherry.module.account.viewmodel.AddAndEditPlaylistAccountViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    /**
     * ORs in 0x10, so bits already pending are kept. Every LiveData mask contains 0x10, so the
     * next bind fetches all four LiveData from the new view model and re-registers them. With a
     * null view model, each slot is registered with null and the edit texts are set to null text.
     */
    public void setViewModel(com.belmetra.apps.cherry.module.account.viewmodel.AddAndEditPlaylistAccountViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot number used by updateLiveDataRegistration in executeBindings: 0 is
     * epgUrl, 1 is switch, 2 is url and 3 is nickname. Any other slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onNameChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onVisibleChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onPasswordChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onConfirmChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler below marks its slot's bit only for fieldId 0 and returns true. Any other
     * fieldId returns false and sets nothing. Here slot 0, epgUrl, sets 0x1.
     */
    private boolean onNameChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelEpgUrlLiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 1, the Boolean switch LiveData, sets 0x2, which leads to a new visibility icon.
     */
    private boolean onVisibleChanged(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelSwitchLiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 2 is the url LiveData, despite the method name. It sets 0x4, so urlEdit is rewritten.
     */
    private boolean onPasswordChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelUrlLiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 3 is the nickname LiveData. It sets 0x8, so passwordInput is rewritten.
     */
    private boolean onConfirmChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelNicknameLiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Callback for the ViewClickListener instances, which receive this binding as their
     * ClickCallback. It dispatches on sourceId: 1 calls chooseFile, 2 calls toggleSwitch and 3
     * calls saveAccount. Other ids and a null view model do nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.belmetra.apps.cherry.module.account.viewmodel.AddAndEditPlaylistAccountViewModel viewModel = this.viewModel;
                // viewModel.chooseFile()
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.chooseFile();
                }
                break;
            }
            case 3: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.belmetra.apps.cherry.module.account.viewmodel.AddAndEditPlaylistAccountViewModel viewModel = this.viewModel;
                // viewModel.saveAccount()
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.saveAccount();
                }
                break;
            }
            case 2: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.belmetra.apps.cherry.module.account.viewmodel.AddAndEditPlaylistAccountViewModel viewModel = this.viewModel;
                // viewModel.toggleSwitch()
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.toggleSwitch();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        // Takes a snapshot of the flags and clears them under the lock. Changes that arrive during
        // this bind then set fresh bits for the next pass instead of being wiped out.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
            // drawable
            android.graphics.drawable.Drawable drawable = null;
            // viewModel
            com.belmetra.apps.cherry.module.account.viewmodel.AddAndEditPlaylistAccountViewModel viewModel = this.viewModel;
            // viewModel.epgUrlLiveData
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelNameLiveData = null;
            // viewModel.switchLiveData
            androidx.lifecycle.LiveData<java.lang.Boolean> viewModelSwitchLiveData = null;
            // viewModel.urlLiveData
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelUrlLiveData = null;
            // viewModel.nicknameLiveData
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelConfirmLiveData = null;
            // viewModel.switchLiveData.getValue()
            boolean viewModelSwitchLiveDataGet = false;
            // viewModel.epgUrlLiveData.getValue()
            java.lang.String viewModelNameLiveDataGetValue = null;
            // viewModel.urlLiveData.getValue()
            java.lang.String viewModelUrlLiveDataGetValue = null;
            // viewModel.nicknameLiveData.getValue()
            java.lang.String viewModelConfirmLiveDataGetValue = null;

        // 0x3f covers all six input bits. When none is set, nothing is read from the view model.
        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x31 is the epgUrl bit plus the view-model and full-invalidate bits. For example,
            // after only the nickname changes the flags are 0x8. Then 0x8 & 0x31 is 0 and this
            // branch is skipped, while 0x8 & 0x38 is 8, so only the nickname read and the
            // passwordInput update run.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.epgUrlLiveData
                        viewModelNameLiveData = viewModel.getEpgUrlLiveData();
                    }
                    // Replaces whatever slot 0 watched before. Passing null stops observing, which
                    // happens when the view model is null.
                    updateLiveDataRegistration(0, viewModelNameLiveData);


                    if (viewModelNameLiveData != null) {
                        // read viewModel.epgUrlLiveData.getValue()
                        viewModelNameLiveDataGetValue = viewModelNameLiveData.getValue();
                    }
            }
            // A switch value of true selects ic_visibility_on. False, or a null value, selects
            // ic_visibility_off, because safeUnbox turns a null Boolean into false.
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.switchLiveData
                        viewModelSwitchLiveData = viewModel.getSwitchLiveData();
                    }
                    // Slot 1 must match case 1 in onFieldChange, or switch changes would not mark
                    // bit 0x2.
                    updateLiveDataRegistration(1, viewModelSwitchLiveData);


                    if (viewModelSwitchLiveData != null) {
                        // read viewModel.switchLiveData.getValue()
                        viewModelSwitchLiveDataGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSwitchLiveData.getValue());
                    }
                    if((dirtyFlags & 0x32L) != 0) {
                        if(viewModelSwitchLiveDataGet) {
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                        }
                    }

                        // icon shown for the current switch state
                        drawable = AppCompatResources.getDrawable(visibilityIcon.getContext(), (viewModelSwitchLiveDataGet) ? (R.drawable.ic_visibility_on) : (R.drawable.ic_visibility_off));
            }
            // Bits 0x4, 0x10 or 0x20 re-read the url LiveData and re-register it in slot 2.
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.urlLiveData
                        viewModelUrlLiveData = viewModel.getUrlLiveData();
                    }
                    updateLiveDataRegistration(2, viewModelUrlLiveData);


                    if (viewModelUrlLiveData != null) {
                        // read viewModel.urlLiveData.getValue()
                        viewModelUrlLiveDataGetValue = viewModelUrlLiveData.getValue();
                    }
            }
            // Bits 0x8, 0x10 or 0x20 re-read the nickname LiveData and re-register it in slot 3.
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.nicknameLiveData
                        viewModelConfirmLiveData = viewModel.getNicknameLiveData();
                    }
                    updateLiveDataRegistration(3, viewModelConfirmLiveData);


                    if (viewModelConfirmLiveData != null) {
                        // read viewModel.nicknameLiveData.getValue()
                        viewModelConfirmLiveDataGetValue = viewModelConfirmLiveData.getValue();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x31L) != 0) {
            // Each view update below uses the same mask as its read above. A view is rewritten
            // only when its own data, the view model or the whole binding changed.
            TextViewBindingAdapter.setText(this.nameEdit, viewModelNameLiveDataGetValue);
        }
        // Only a full invalidation (0x20) attaches the watchers and click listeners.
        // setViewModel's 0x10 alone does not reattach them, because they read this.viewModel when
        // they fire.
        if ((dirtyFlags & 0x20L) != 0) {

            // The inverse listener is the only callback given; the before, on and after
            // text-change hooks are null.
            TextViewBindingAdapter.setTextWatcher(this.nameEdit, null, null, null, nameWatcher);
            TextViewBindingAdapter.setTextWatcher(this.passwordInput, null, null, null, emailWatcher);

            this.toggleContainer.setOnClickListener(toggleClick);
            this.saveButton2.setOnClickListener(saveClick);
            this.saveButton.setOnClickListener(backClick);
            TextViewBindingAdapter.setTextWatcher(this.urlEdit, null, null, null, passwordWatcher);


        }
        if ((dirtyFlags & 0x38L) != 0) {

            // nickname text goes into passwordInput, matching emailWatcher, which reads
            // passwordInput back into the same LiveData.
            TextViewBindingAdapter.setText(this.passwordInput, viewModelConfirmLiveDataGetValue);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // drawable is null when the switch mask was not set, but this line runs only under
            // that same mask.
            ImageViewBindingAdapter.setImageDrawable(this.visibilityIcon, drawable);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // url text goes into urlEdit, matching passwordWatcher, which reads urlEdit back into
            // the url LiveData.
            TextViewBindingAdapter.setText(this.urlEdit, viewModelUrlLiveDataGetValue);
        }
    }
}
