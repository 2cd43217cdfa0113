/*
 * An immutable description of one list edit: a ChangeType plus start and count, built only through
 * the static factories. For Move, start is the source position and count is the target position.
 * For All, both are -1 because the whole list changed.
 */
package com.belmetra.lib.ui.recyclerview.paging;

public class ListChange {

    private final ChangeType type;
    private final int start;
    private final int count;

    private ListChange(ChangeType type, int start, int count) {

        this.type = type;
        this.start = start;
        this.count = count;
    }

    /**
     * A single-item edit at position, so count is 1.
     */
    public static ListChange addAt(int position) {
        return new ListChange(ChangeType.Add, position, 1);
    }

    public static ListChange addRange(int start, int count) {
        return new ListChange(ChangeType.Add, start, count);
    }

    public static ListChange all() {
        return new ListChange(ChangeType.All, -1, -1);
    }

    public static ListChange deleteAt(int position) {
        return new ListChange(ChangeType.Delete, position, 1);
    }

    public static ListChange move(int from, int to) {
        // The second value is stored in count but means the destination index.
        return new ListChange(ChangeType.Move, from, to);
    }

    public static ListChange updateAt(int position) {
        return new ListChange(ChangeType.Update, position, 1);
    }

    public static ListChange updateRange(int start, int count) {
        return new ListChange(ChangeType.Update, start, count);
    }

    public ChangeType getType() {
        return type;
    }

    public int getCount() {
        return count;
    }

    public int getStart() {
        return start;
    }
}
