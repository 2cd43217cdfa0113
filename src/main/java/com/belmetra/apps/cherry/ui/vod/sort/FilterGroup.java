/*
 * String-valued counterpart of SortFilterGroup: it takes the title from the FilterType label,
 * stores the pairs as items, and keeps currentOffset as given for the selected index.
 */
package com.belmetra.apps.cherry.ui.vod.sort;

import com.belmetra.apps.cherry.common.ui.option.EpgOffsetResult;
import com.belmetra.apps.cherry.common.ui.option.LabelValuePair;
import com.belmetra.apps.cherry.model.FilterType;

import java.util.List;

public class FilterGroup extends EpgOffsetResult<String> {

    public FilterGroup(
            FilterType filterType,
            List<LabelValuePair<String>> pairs,
            int currentOffset) {
        this.titleRes = filterType.getLabelRes();
        this.items = pairs;
        this.selectedPosition = currentOffset;
    }
}
