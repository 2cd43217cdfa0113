/*
 * Callback for long clicks; BaseListAdapter's wrapper returns its boolean result.
 */
package com.belmetra.lib.ui.recyclerview;

public interface OnItemLongClickListener<T, VH extends SelectableViewHolder<T>> {

    boolean onItemLongClick(VH holder);
}
