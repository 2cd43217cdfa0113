/*
 * Binds one CategoryItem into an edit-list row: a background, a left icon, the name as HTML text
 * and a check-circle icon. setItem stores the item, sets dirty bit 0x1 and requests a rebind;
 * invalidateAll sets bit 0x2. executeBindings snapshots and clears the flags under the lock. If
 * either bit is set, it reads the item once and pushes all four views. Selection picks the check
 * icon, and editability picks both the background and the left icon.
 */
package com.belmetra.apps.cherry.binding;

import android.text.Html;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.D;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.belmetra.apps.cherry.R;
import com.belmetra.apps.cherry.portal.CategoryItem;

public class EditCategoryListItemBinding extends EditItemBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  /**
   * The four views are taken from the array returned by mapBindings. All are bound here and none
   * is exposed publicly.
   */
  @NonNull
  private final LinearLayout mboundView0;

  @NonNull
  private final AppCompatImageView mboundView1;

  @NonNull
  private final TextView mboundView2;

  @NonNull
  private final AppCompatImageView mboundView3;

  /**
   * Starts at -1L, so every bit reads as pending until the constructor's invalidateAll sets it to
   * 0x2. Bit 0x1 means the item changed; 0x2 means a full refresh.
   */
  private long mDirtyFlags = -1L;

  public EditCategoryListItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, D.OoOooOoOoOoOooOOo(EditCategoryListItemBinding.class, 937585020), sIncludes, sViewsWithIds));
  }

  private EditCategoryListItemBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, D.OoOooOooOOooOoOOo(EditCategoryListItemBinding.class, -1071809111));
    this.mboundView0 = (LinearLayout)bindings[D.OoOooOooOOooOoOOo(EditCategoryListItemBinding.class, -1071809111)];
    // Clears the tag once the view has been captured, leaving the tag free for other use.
    this.mboundView0.setTag(null);
    this.mboundView1 = (AppCompatImageView)bindings[D.OoOooOooOOooOoOOo(EditCategoryListItemBinding.class, -1164781263)];
    this.mboundView1.setTag(null);
    this.mboundView2 = (TextView)bindings[D.OoOooOooOOooOoOOo(EditCategoryListItemBinding.class, -941829613)];
    this.mboundView2.setTag(null);
    this.mboundView3 = (AppCompatImageView)bindings[D.OoOooOooOOooOoOOo(EditCategoryListItemBinding.class, -1071812705)];
    this.mboundView3.setTag(null);
    // Associates this binding with root so DataBindingUtil.getBinding(root) can find it later.
    setRootTag(root);
    // Schedules the first binding pass; until it runs, the views show their layout defaults.
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
        // Assigns instead of ORing. A pending 0x1 is dropped, but 0x2 alone is enough because
        // executeBindings tests 0x3 as a whole.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  /**
   * Only this binding's own flags count, since it has no nested bindings.
   */
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Id 1 is the only variable this binding accepts. Any other id returns false, telling the
    // caller the variable does not belong to this layout.
    if (1 == variableId) {
      setItem((CategoryItem) variable);
    }
    else {
      variableSet = false;
    }
        return variableSet;
  }

  /**
   * Null is accepted; executeBindings then uses false for both selected and editable and a null
   * name.
   */
  public void setItem(@Nullable CategoryItem Item) {
    this.mItem = Item;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Notifies listeners of property 1 before scheduling the rebind.
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered here, so there is never a change to react to.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The snapshot and reset happen under the lock, so a setItem that lands during this pass sets
    // fresh bits and triggers another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    CategoryItem item = mItem;
    boolean itemEditable = false;
    boolean itemSelected = false;
    java.lang.String itemName = null;
    android.text.Spanned mboundView2JavaLangObjectNull = null;
    android.graphics.drawable.Drawable mboundView0DrawableViewViewSelectorEditItemForSortBgMboundView0ContextDrawableViewViewSelectorEditItemForEditBg = null;
    android.graphics.drawable.Drawable mboundView1DrawableViewViewSelectorEditItemLeftIconForSortMboundView1ContextDrawableViewViewSelectorEditItemLeftIconForEdit = null;
    android.graphics.drawable.Drawable mboundView3DrawableViewViewIcCheckCircleSelectedMboundView3ContextDrawableViewViewIcCheckCircleNormal = null;

    // 0x3 covers both setItem (0x1) and invalidateAll (0x2). With neither set, nothing is read or
    // written.
    if ((dirtyFlags & 0x3L) != 0) {
        // With a null item, itemSelected and itemEditable stay false and itemName stays null.
        if (item != null) {
          itemSelected = item.isSelected();
          itemName = item.getName();
          itemEditable = item.isEditable();
        }
        if((dirtyFlags & 0x3L) != 0) {
          if(itemSelected) {
                dirtyFlags |= 0x20L;
          }
          else {
                dirtyFlags |= 0x10L;
          }
        }
        if((dirtyFlags & 0x3L) != 0) {
          if(itemEditable) {
                dirtyFlags |= 0x8L;
                dirtyFlags |= 0x80L;
          }
          else {
                dirtyFlags |= 0x4L;
                dirtyFlags |= 0x40L;
          }
        }

        // Example: a selected, editable item gets ic_check_circle_selected here, then the for_sort
        // left icon and background below. An item that is neither gets ic_check_circle_normal and
        // the for_edit pair.
        mboundView3DrawableViewViewIcCheckCircleSelectedMboundView3ContextDrawableViewViewIcCheckCircleNormal = AppCompatResources.getDrawable(mboundView3.getContext(), itemSelected ? R.drawable.ic_check_circle_selected : R.drawable.ic_check_circle_normal);
        // Parses the name as HTML, so markup in it renders as styled text rather than literal
        // tags.
        mboundView2JavaLangObjectNull = itemName != null ? Html.fromHtml(itemName) : null;
        // Editable chooses the sort icon; non-editable chooses the edit icon.
        mboundView1DrawableViewViewSelectorEditItemLeftIconForSortMboundView1ContextDrawableViewViewSelectorEditItemLeftIconForEdit = AppCompatResources.getDrawable(mboundView1.getContext(), itemEditable ? R.drawable.selector_edit_item_left_icon_for_sort : R.drawable.selector_edit_item_left_icon_for_edit);
        mboundView0DrawableViewViewSelectorEditItemForSortBgMboundView0ContextDrawableViewViewSelectorEditItemForEditBg = AppCompatResources.getDrawable(mboundView0.getContext(), itemEditable ? R.drawable.selector_edit_item_for_sort_bg : R.drawable.selector_edit_item_for_edit_bg);
    }
    // Uses the same 0x3 test as the reads above, so the four views are always updated together.
    if ((dirtyFlags & 0x3L) != 0) {
        ViewBindingAdapter.setBackground(this.mboundView0, mboundView0DrawableViewViewSelectorEditItemForSortBgMboundView0ContextDrawableViewViewSelectorEditItemForEditBg);
        ImageViewBindingAdapter.setImageDrawable(this.mboundView1, mboundView1DrawableViewViewSelectorEditItemLeftIconForSortMboundView1ContextDrawableViewViewSelectorEditItemLeftIconForEdit);
        TextViewBindingAdapter.setText(this.mboundView2, mboundView2JavaLangObjectNull);
        ImageViewBindingAdapter.setImageDrawable(this.mboundView3, mboundView3DrawableViewViewIcCheckCircleSelectedMboundView3ContextDrawableViewViewIcCheckCircleNormal);
    }
  }
}
