/*
 * Diff callback that compares two lists position by position. e and d return the old and new
 * sizes, a matches items when equals holds, and b matches them when they merely share a runtime
 * class.
 */
package com.belmetra.lib.ui.recyclerview;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

public class ListDiffCallback<T> extends DiffUtil.Callback {
    private final List<T> oldList;
    private final List<T> newList;

    public ListDiffCallback(List<T> oldList, List<T> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public int getOldListSize() {
        return oldList.size();
    }

    @Override
    public int getNewListSize() {
        return newList.size();
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // The old item is dereferenced here, so a null item in the old list throws
        // NullPointerException.
        return oldList.get(oldItemPosition).equals(newList.get(newItemPosition));
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return oldList.get(oldItemPosition).getClass().equals(newList.get(newItemPosition).getClass());
    }
}
