/*
 * Concrete binding for a confirm dialog layout. The constructor locates the layout's views with
 * ViewDataBinding.mapBindings, casts them to their types for the ConfirmDialogBinding constructor,
 * and then schedules a first bind. All bind state is the single dirtyFlags value: invalidateAll
 * sets it, hasPendingBindings reads it, and executeBindings clears it without changing any view.
 */
package com.belmetra.apps.cherry.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.D;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belmetra.apps.cherry.R;

public class ConfirmDialogBindingImpl extends ConfirmDialogBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes =
    null;
/**
 * Maps each view id to its slot in the array that mapBindings returns; for example, R.id.ok_button
 * lands in slot 4 and R.id.extra in slot 6.
 */
private static final SparseIntArray sViewsWithIds;
static {
sViewsWithIds = new SparseIntArray();
sViewsWithIds.put(R.id.icon, 1);
sViewsWithIds.put(R.id.title, 2);
sViewsWithIds.put(R.id.subtitle, 3);
sViewsWithIds.put(R.id.ok_button, 4);
sViewsWithIds.put(R.id.cancel_button, 5);
sViewsWithIds.put(R.id.extra, 6);
}
/**
 * Starts with every bit set, so hasPendingBindings already reports true before the constructor's
 * invalidateAll runs.
 */
private long dirtyFlags = -1;

public ConfirmDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, D.OoOooOoOoOoOooOOo(ConfirmDialogBindingImpl.class, 178940958), sIncludes, sViewsWithIds));
}
private ConfirmDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
super(bindingComponent, root, D.OoOooOooOOooOoOOo(ConfirmDialogBindingImpl.class, -1830453170)
        , (eightbitlab.com.blurview.BlurView) bindings[D.OoOooOooOOooOoOOo(ConfirmDialogBindingImpl.class, -1830453170)]
        , (android.widget.Button) bindings[D.OoOooOooOOooOoOOo(ConfirmDialogBindingImpl.class, -1787437543)]
        , (android.widget.TextView) bindings[D.OoOooOooOOooOoOOo(ConfirmDialogBindingImpl.class, -1787771205)]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[D.OoOooOooOOooOoOOo(ConfirmDialogBindingImpl.class, -1923425322)]
        , (android.widget.Button) bindings[D.OoOooOooOOooOoOOo(ConfirmDialogBindingImpl.class, -1852716346)]
        , (android.widget.TextView) bindings[D.OoOooOooOOooOoOOo(ConfirmDialogBindingImpl.class, -1830456764)]
        , (android.widget.TextView) bindings[D.OoOooOooOOooOoOOo(ConfirmDialogBindingImpl.class, -1700473672)]
        );
// After mapBindings has found the views, this clears blurView's tag, and setRootTag links the root
// view back to this binding.
this.blurView.setTag(null);
setRootTag(root);
invalidateAll();
}

@Override
public void invalidateAll() {
// dirtyFlags is read and written only under this object's lock, so this write cannot interleave
// with the reset in executeBindings.
synchronized(this) {
        dirtyFlags = 0x1L;
}
requestRebind();
}

@Override
public boolean hasPendingBindings() {
synchronized(this) {
if (dirtyFlags != 0) {
return true;
}
}
return false;
}

@Override
public boolean setVariable(int variableId, Object variable)  {
boolean variableSet = true;
    // Accepts any id and value, stores nothing, and returns true.
    return variableSet;
}

@Override
protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
// Returns false for every field, so no field change ever asks for a rebind.
return false;
}

@Override
protected void executeBindings() {
synchronized(this) {
this.dirtyFlags = 0;
}
}
}
