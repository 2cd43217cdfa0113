/*
 * A category row in the portal edit list, with a count, selection and sort state, and a stored
 * order position.
 */
package com.belmetra.apps.cherry.portal;

public interface CategoryItem {
    /**
     * Items with a count of 0 or less are filtered out when the list loads.
     */
    long getCount();

    String getName();

    boolean isEditable();

    boolean isSelected();

    int getPosition();

    void setPosition(int position);

    void setSelected(boolean selected);

    void setSortSelected(boolean selected);
}
