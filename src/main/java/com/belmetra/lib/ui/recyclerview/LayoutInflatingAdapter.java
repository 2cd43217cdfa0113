/*
 * Adapter base that inflates the layout id a subclass returns for each view type and wraps the
 * view in a holder the subclass builds. It then gives that holder the adapter's current item
 * listeners.
 */
package com.belmetra.lib.ui.recyclerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class LayoutInflatingAdapter<T> extends BaseListAdapter<T> {

    public LayoutInflatingAdapter(List<T> data) {
        super(data);
    }

    protected View inflate(ViewGroup parent, int layoutId, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The parent supplies the layout params. attachToRoot comes from isAttachToRoot, which is
        // false in BaseListAdapter.
        return inflater.inflate(layoutId, parent, isAttachToRoot(viewType));
    }

    @Override
    public SelectableViewHolder<T> onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = this.inflate(parent, getLayoutId(viewType), viewType);
        SelectableViewHolder<T> holder = buildViewHolder(view, viewType);
        // The listener fields are read as each holder is created. BaseListAdapter's setters have
        // already wrapped click and long-click listeners so they record selectedPosition first.
        holder.setOnItemFocusChangeListener(onItemFocusListener);
        holder.setOnItemClickListener(onItemClickListener);
        holder.setOnItemLongClickListener(onItemLongClickListener);
        holder.setOnKeyListener(onKeyListener);
        return holder;
    }

    protected abstract int getLayoutId(int viewType);

    protected abstract SelectableViewHolder<T> buildViewHolder(View view, int viewType);
}
