/*
 * Adapts a TvCategory to CategoryItem by reading and writing the wrapped object's fields directly,
 * so every setter changes the same TvCategory that getCategory returns.
 */
package com.belmetra.apps.cherry.category.wrapper;

import com.belmetra.apps.cherry.portal.CategoryItem;
import com.belmetra.lib.commons.cherry.api.entiy.TvCategory;

/**
 * 分类包装类
 */
public class CategoryWrapper implements CategoryItem {

    private final TvCategory category;

    public CategoryWrapper(TvCategory category) {
        this.category = category;
    }

    @Override
    public int getPosition() {
        return category.number;
    }

    /**
     * The count reported to CategoryItem is the category id, not a number of items.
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
    public void setSelected(boolean selected) {
        this.category.isShow = selected;
    }

    /**
     * Writes isSortable, the same field isEditable reads, so the two always stay in step.
     */
    @Override
    public void setSortSelected(boolean isSortSelected) {
        this.category.isSortable = isSortSelected;
    }

    @Override
    public String getName() {
        return category.name;
    }

    public TvCategory getCategory() {
        return category;
    }

}
