/*
 * Adapter base whose subclasses build binding view holders directly from the parent and view type.
 * Each new holder gets the adapter's current focus, click, long-click and key listeners, with the
 * click ones already wrapped to record selectedPosition.
 */
package com.belmetra.lib.ui.recyclerview;

import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import java.util.List;

public abstract class BindingListAdapter<B extends ViewDataBinding, T> extends BaseListAdapter<T> {

    public BindingListAdapter(List<T> data) {
        super(data);
    }

    public abstract BindingViewHolder<B, T> createBindingViewHolder(ViewGroup parent, int viewType);

    @Override
    public SelectableViewHolder<T> onCreateViewHolder(ViewGroup parent, int viewType) {
        SelectableViewHolder<T> holder = createBindingViewHolder(parent, viewType);
        holder.setOnItemFocusChangeListener(onItemFocusListener);
        holder.setOnItemClickListener(onItemClickListener);
        holder.setOnItemLongClickListener(onItemLongClickListener);
        holder.setOnKeyListener(onKeyListener);
        return holder;
    }
}
