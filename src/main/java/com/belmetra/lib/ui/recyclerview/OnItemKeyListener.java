/*
 * Callback that receives an item's holder and key event and returns a boolean.
 */
package com.belmetra.lib.ui.recyclerview;

import android.view.KeyEvent;

public interface OnItemKeyListener<T, VH extends SelectableViewHolder<T>> {

    boolean onItemKey(VH holder, KeyEvent event);
}
