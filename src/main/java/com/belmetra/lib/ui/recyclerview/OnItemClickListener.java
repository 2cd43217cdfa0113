/*
 * Callback that receives the view holder of a clicked item.
 */
package com.belmetra.lib.ui.recyclerview;

public interface OnItemClickListener<T, VH extends SelectableViewHolder<T>> {

    void onItemClick(VH holder);
}
