/*
 * Pairs the full item list to show with the load type that produced it and the changes that turn
 * the previous list into it, so observers can apply incremental updates. ofInit and empty describe
 * whole-list replacement, and the other factories tag Refresh. The items list is stored as given,
 * not copied, so later changes by the caller show through. PagingController depends on this when
 * it adds the old items after building an update.
 */
package com.belmetra.lib.ui.recyclerview.paging;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ListUpdate<T> {
    private final List<ListChange> changes;
    private final LoadType loadType;
    private final List<T> items;

    private ListUpdate(List<T> items, LoadType loadType, List<ListChange> changes) {
        this.items = items;
        this.loadType = loadType;
        this.changes = changes;
    }

    public static <T> ListUpdate<T> ofAddedAt(List<T> items, int position) {
        return ofSingle(items, LoadType.Refresh, ListChange.addAt(position));
    }

    public static <T> ListUpdate<T> ofAddedRange(List<T> items, int start, int count) {
        return ofSingle(items, LoadType.Refresh, ListChange.addRange(start, count));
    }

    public static <T> ListUpdate<T> ofInit(List<T> items) {
        return ofSingle(items, LoadType.Init, ListChange.all());
    }

    /**
     * Each call makes a new mutable list, so separate empty updates never share items.
     */
    public static <T> ListUpdate<T> empty(){
        return ofInit(new ArrayList<>());
    }

    public static <T> ListUpdate<T> ofDeletedAt(List<T> items, int position) {
        return ofSingle(items, LoadType.Refresh, ListChange.deleteAt(position));
    }

    public static <T> ListUpdate<T> ofMovedAt(List<T> items, int from, int to) {
        return ofSingle(items, LoadType.Refresh, ListChange.move(from, to));
    }

    public static <T> ListUpdate<T> ofUpdatedAt(List<T> items, int position) {
        return ofSingle(items, LoadType.Refresh, ListChange.updateAt(position));
    }

    public static <T> ListUpdate<T> ofUpdatedRange(List<T> items, int start, int count) {
        return ofSingle(items, LoadType.Refresh, ListChange.updateRange(start, count));
    }

    /**
     * The changes list is stored as given, in the order the caller supplies.
     */
    public static <T> ListUpdate<T> ofChanges(List<T> items, List<ListChange> changes) {
        return create(items, LoadType.Refresh, changes);
    }


    /**
     * Collections.singletonList returns an immutable one-element list, so the changes of such an
     * update cannot be modified.
     */
    public static <T> ListUpdate<T> ofSingle(List<T> items, LoadType loadType, ListChange op) {
       return create(items, loadType, Collections.singletonList(op));
    }

    public static <T> ListUpdate<T> create(List<T> items, LoadType loadType,List<ListChange> changes){
        return new ListUpdate<>(items, loadType, changes);
    }

    public List<ListChange> getChanges() {
        return changes;
    }

    public LoadType getLoadType() {
        return loadType;
    }

    public List<T> getItems() {
        return items;
    }
}
