/*
 * Callback that receives an item's holder and whether it gained focus.
 */
package com.belmetra.lib.ui.recyclerview;

public interface OnItemFocusChangeListener<T, VH extends SelectableViewHolder<T>> {

    void onItemFocusChange(VH holder, boolean hasFocus);
}
