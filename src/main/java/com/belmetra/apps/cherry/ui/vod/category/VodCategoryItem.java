/*
 * Wraps a VodCategory so it can be used as a CategoryItem. Every getter and setter reads or writes
 * the wrapped category's fields directly, so changes made through this item mutate the shared
 * VodCategory object. Position maps to number, selection to isShow, and editability to isSortable.
 */
package com.belmetra.apps.cherry.ui.vod.category;

import com.belmetra.apps.cherry.portal.CategoryItem;
import com.belmetra.lib.commons.cherry.api.entiy.VodCategory;

public class VodCategoryItem implements CategoryItem {

    private final VodCategory category;

    public VodCategoryItem(VodCategory category) {
        this.category = category;
    }

    @Override
    public int getPosition() {
        return category.number;
    }

    /**
     * The count the edit list filters on is the category id, as for live categories.
     */
    @Override
    public long getCount() {
        return category.id;
    }

    @Override
    public boolean isEditable() {
        return category.isSortable;
    }

    @Override
    public void setPosition(int position) {
        this.category.number = position;
    }

    @Override
    public boolean isSelected() {
        return category.isShow;
    }

    @Override
    public void setSelected(boolean isSelected) {
        this.category.isShow = isSelected;
    }

    /**
     * Writes the same isSortable field that isEditable reads, so toggling sort selection also
     * changes whether the item reports itself as editable.
     */
    @Override
    public void setSortSelected(boolean isSortSelected) {
        this.category.isSortable = isSortSelected;
    }

    @Override
    public String getName() {
        return category.name;
    }

    public VodCategory getCategory() {
        return category;
    }
}
