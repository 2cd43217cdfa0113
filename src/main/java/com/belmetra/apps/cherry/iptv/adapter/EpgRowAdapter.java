/*
 * Leanback object adapter that applies list updates carrying a new list and a set of change
 * records. applyDiff replaces the backing list by reflection and then replays each change as a
 * call to j, h, k or g. An empty new list goes through setItems instead.
 */
package com.belmetra.apps.cherry.iptv.adapter;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.Presenter;

import com.blankj.utilcode.util.ReflectUtils;
import com.belmetra.apps.cherry.common.util.LiveDataUtil;
import com.belmetra.lib.ui.recyclerview.paging.ListChange;
import com.belmetra.lib.ui.recyclerview.paging.ListUpdate;

import java.util.List;

public class EpgRowAdapter extends ArrayObjectAdapter {

    public EpgRowAdapter(Presenter presenter) {
        super(presenter);
    }

    /**
     * Writes the list straight into the adapter's mItems field by reflection, without any
     * notification of its own; from then on size() counts the new list.
     */
    protected <T> void storeItems(List<T> items) {
        ReflectUtils.reflect(this)
                .field("mItems",items);
    }

    public <T> void applyDiff(ListUpdate<T> update) {
        List<T> newList = LiveDataUtil.getItems(update);
        if (newList.isEmpty()) {
            setItems(newList,null);
            return;
        }

        // oldSize must be read before storeItems, because size() counts whichever list is stored.
        int oldSize = size();
        int newSize = newList.size();

        storeItems(newList);

        for (ListChange change : update.getChanges()) {
            switch (change.getType()) {
                // For a whole-list change, the old and new sizes decide the calls. Old 5 and new 3
                // gives h(0, 3) then k(3, 2); old 3 and new 5 gives h(0, 3) then j(3, 2).
                case All:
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
                case Delete:
                    notifyItemRangeRemoved(change.getStart(), change.getCount());
                    break;
                case Add:
                    notifyItemRangeInserted(change.getStart(), change.getCount());
                    break;
                case Update:
                    notifyItemRangeChanged(change.getStart(), change.getCount());
                    break;
                case Move:
                    notifyItemMoved(change.getStart(), change.getCount());
                    break;
            }
        }
    }
}
