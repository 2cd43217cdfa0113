/*
 * Adapter base that holds an item list, a selected position, and listener fields that subclasses
 * hand to each view holder. Data can be swapped without notifying (setData), fully refreshed
 * (updateAll, reset), diffed on the calling thread or on a shared background thread
 * (update(List), asyncUpdate), or applied from a ListUpdate whose ListChange records become range
 * notifications. onBindViewHolder sets the selected state, tags the view with its position and
 * passes the item to the holder. Clicks and long clicks set selectedPosition before the caller's
 * listener runs.
 */
package com.belmetra.lib.ui.recyclerview;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.belmetra.lib.ui.recyclerview.paging.ListChange;
import com.belmetra.lib.ui.recyclerview.paging.ListUpdate;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T> extends RecyclerView.Adapter<SelectableViewHolder<T>> {

    /**
     * asyncUpdate uses this to send diff results back to the main thread.
     */
    protected final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Runs on one HandlerThread that every adapter instance shares; asyncUpdate computes its diffs
     * here.
     */
    protected final Handler handler;
    private static HandlerThread handlerThread;

    protected OnItemFocusChangeListener<T, SelectableViewHolder<T>> onItemFocusListener;
    protected OnItemClickListener<T, SelectableViewHolder<T>> onItemClickListener;
    protected OnItemLongClickListener<T, SelectableViewHolder<T>> onItemLongClickListener;
    protected OnItemKeyListener<T, SelectableViewHolder<T>> onKeyListener;

    /**
     * The list object is used and handed out directly. appendAllList changes it in place, and the
     * update methods replace it.
     */
    protected List<T> list;

    // mark selected position
    protected int selectedPosition = -1;

    /*
    if true, onBindViewHolder leaves the selected state of item views unchanged.
     */
    protected boolean isIgnoreToSetItemSelected = false;

    /**
     * The first adapter starts the background thread used by asyncUpdate for diff calculation.
     */
    public BaseListAdapter(List<T> data) {
        list = data;
        // The thread is always named "BaseListAdapter", including for subclasses.
        synchronized (BaseListAdapter.class) {
            if (handlerThread == null) {
                handlerThread = new HandlerThread(BaseListAdapter.class.getSimpleName());
                handlerThread.start();
            }
        }
        handler = new Handler(handlerThread.getLooper());
    }

    public void appendAllList(List<T> newList) {
        // The old size is the index of the first appended item; with 5 items already present it is
        // 5.
        int position = list.size();
        list.addAll(newList);
        notifyItemRangeInserted(position, newList.size());
    }

    @Deprecated
    public void asyncUpdate(List<T> newData) {
        if (newData == null) {
            return;
        }
        final List<T> current = list;
        final List<T> oldList = new ArrayList<>(current);
        handler.post(() -> {
            // The diff runs off the main thread on a copy of the old list, and the list swap and
            // dispatchUpdatesTo are posted back to mainHandler.
            DiffUtil.DiffResult result = DiffUtil.calculateDiff(createDiffUtilCallback(oldList, newData));
            mainHandler.post(() -> {
                // Another update changed the list meanwhile, so this diff no longer fits it.
                boolean stale = list != current || list.size() != oldList.size();
                list = newData;
                if (stale) {
                    notifyDataSetChanged();
                } else {
                    result.dispatchUpdatesTo(BaseListAdapter.this);
                }
            });
        });
    }

    /**
     * Subclasses can override this to supply their own item comparison. The default compares by
     * equals and by runtime class.
     */
    public DiffUtil.Callback createDiffUtilCallback(List<T> oldList, List<T> newList) {
        return new ListDiffCallback<>(oldList, newList);
    }

    public T get(int position) {
        return list.get(position);
    }

    public List<T> getData() {
        return list;
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes whenever its position does.
        return position;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    protected boolean isAttachToRoot(int viewType) {
        return false;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public void onBindViewHolder(SelectableViewHolder<T> holder, int position) {
        if (!isIgnoreToSetItemSelected) {
            // With selectedPosition 2, only the holder bound at position 2 is selected; -1 selects
            // none.
            holder.itemView.setSelected(position == selectedPosition);
        }
        // The tag holds the position at the time of binding.
        holder.itemView.setTag(position);
        holder.bindData(list.get(position));
    }

    public void reset() {
        // A new empty list replaces the old one instead of clearing it, so a caller holding the
        // old list keeps its items.
        list = new ArrayList<>();
        notifyDataSetChanged();
    }

    /**
     * set data without update.
     */
    public void setData(List<T> list) {
        // No notify call is made, so the caller has to trigger one.
        this.list = list;
    }

    public void setIgnoreToSetItemSelected(boolean isIgnoreToSetItemSelected) {
        this.isIgnoreToSetItemSelected = isIgnoreToSetItemSelected;
    }

    /**
     * 默认item选中时置位selectPosition.
     */
    public void setOnItemClickListener(OnItemClickListener<T, SelectableViewHolder<T>> listener) {
        this.onItemClickListener = holder -> {
            // Other holders' selected state only changes when they are rebound.
            selectedPosition = holder.getBindingAdapterPosition();
            listener.onItemClick(holder);
        };
    }

    public void setOnItemFocusListener(OnItemFocusChangeListener<T, SelectableViewHolder<T>> listener) {
        this.onItemFocusListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener<T, SelectableViewHolder<T>> listener) {
        this.onItemLongClickListener = holder -> {
            selectedPosition = holder.getBindingAdapterPosition();
            return listener.onItemLongClick(holder);
        };
    }

    public void setOnKeyListener(OnItemKeyListener<T, SelectableViewHolder<T>> onKeyListener) {
        this.onKeyListener = onKeyListener;
    }

    /**
     * calculate differences between new and old data and update data to refresh UI.
     *
     * @param newData new data, set as target data.
     */
    @Deprecated
    public void update(List<T> newData) {
        if (newData == null) {
            return;
        }
        // Both the diff and the dispatch run on the calling thread.
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(createDiffUtilCallback(list, newData));
        list = newData;
        result.dispatchUpdatesTo(this);
    }

    /**
     * 更新全部的item
     */
    public void updateAll(List<T> newData) {
        if (newData == null) {
            return;
        }
        this.list = newData;
        notifyDataSetChanged();
    }

    public void update(ListUpdate<T> data) {
        // A null update or a null item list empties the adapter with a full refresh.
        if (data == null || data.getItems() == null) {
            list = new ArrayList<>();
            notifyDataSetChanged();
        } else {
            // oldSize is read before list is replaced because the All case needs it.
            int oldSize = (list == null ? 0 : list.size());
            list = data.getItems();
            int newSize = list.size();
            // Each change becomes the matching notification. For Move, getCount is passed as the
            // target position.
            for(ListChange change : data.getChanges()) {
                switch (change.getType()) {
                    case Add:
                        notifyItemRangeInserted(change.getStart(), change.getCount());
                        break;
                    case Delete:
                        notifyItemRangeRemoved(change.getStart(), change.getCount());
                        break;
                    case Move:
                        notifyItemMoved(change.getStart(), change.getCount());
                        break;
                    case Update:
                        notifyItemRangeChanged(change.getStart(), change.getCount());
                        break;
                    case All:
                        // All works out notifications from the sizes. 0 to 5 inserts 5. 5 to 5
                        // changes 5. 8 to 5 changes 0–4 and removes 3 from index 5. 5 to 8 changes
                        // 5 and inserts 3 at index 5.
                        if (oldSize == 0) {
                            notifyItemRangeInserted(0, newSize);
                        } else if (oldSize == newSize) {
                            notifyItemRangeChanged(0, newSize);
                        } else if (oldSize > newSize) {
                            notifyItemRangeChanged(0, newSize);
                            notifyItemRangeRemoved(newSize, oldSize - newSize);
                        } else {
                            notifyItemRangeChanged(0, oldSize);
                            notifyItemRangeInserted(oldSize, newSize - oldSize);
                        }
                        break;
                }
            }
        }
    }
}
