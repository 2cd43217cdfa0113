/*
 * A RecyclerView view holder that remembers one bound item and a selection flag, and turns the
 * item view's click, long-click, focus and key callbacks into item-level listeners that receive
 * the holder itself. bindData reapplies the stored flag to the view, so a recycled view shows this
 * holder's current selection.
 */
package com.belmetra.lib.ui.recyclerview;

import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SelectableViewHolder<T> extends RecyclerView.ViewHolder {
    protected boolean isSelected = false;
    private T data;

    public SelectableViewHolder(View itemView) {
        super(itemView);
    }

    public void bindData(T data) {
        itemView.setSelected(isSelected);
        this.data = data;
    }

    public T getData() {
        return data;
    }

    /**
     * The view tag is cast to Object-to-int, so an unset tag fails with NullPointerException on
     * unboxing and a non-Integer tag fails with ClassCastException.
     */
    public int getTag() {
        return (int) itemView.getTag();
    }

    /**
     * A null listener returns early and leaves any earlier listener and focusability unchanged.
     * The view is made focusable so focus navigation can reach the item.
     */
    public void setOnItemClickListener(OnItemClickListener<T, SelectableViewHolder<T>> listener) {
        if (listener == null) return;
        itemView.setFocusable(true);
        itemView.setOnClickListener(v -> listener.onItemClick(this));
    }

    public void setOnItemFocusChangeListener(OnItemFocusChangeListener<T, SelectableViewHolder<T>> listener) {
        if (listener == null) return;
        itemView.setFocusable(true);
        itemView.setOnFocusChangeListener((v, hasFocus) -> listener.onItemFocusChange(this, hasFocus));
    }

    public void setOnItemLongClickListener(OnItemLongClickListener<T, SelectableViewHolder<T>> listener) {
        if (listener == null) return;
        itemView.setFocusable(true);
        itemView.setLongClickable(true);
        itemView.setOnLongClickListener(v -> listener.onItemLongClick(this));
    }

    public void setOnKeyListener(OnItemKeyListener<T, SelectableViewHolder<T>> listener) {
        if (listener == null) return;
        itemView.setFocusable(true);
        // The listener gets only the KeyEvent, not keyCode, and its result is returned as the
        // view's handled flag.
        itemView.setOnKeyListener((v, keyCode, event) -> listener.onItemKey(this, event));
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
        itemView.setSelected(selected);
    }
}
