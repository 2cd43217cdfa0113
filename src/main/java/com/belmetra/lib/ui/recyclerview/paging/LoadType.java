/*
 * Tags why a ListUpdate was made. Paging controllers use Init, Next, Previous, ToFirst and ToLast,
 * and the single-edit factories use Refresh.
 */
package com.belmetra.lib.ui.recyclerview.paging;

public enum LoadType {
    Init,
    /**
     * load next page
     */
    Next,
    /**
     * load previous page
     */
    Previous,
    /**
     * load latest page
     */
    ToLast,
    /**
     * load first page
     */
    ToFirst,
    /**
     * only update partial data
     */
    Refresh
}
