/*
 * Kinds of edit a ListChange can describe.
 */
package com.belmetra.lib.ui.recyclerview.paging;

public enum ChangeType {
    Add,
    Delete,
    Update,
    Move,
    /**
     * update all items
     */
    All;

}
