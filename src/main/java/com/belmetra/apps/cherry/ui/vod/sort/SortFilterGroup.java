/*
 * Fills an EpgOffsetResult of VodSortedType values for one sort filter: the title comes from the
 * FilterType's label resource, the items are the given label/value pairs, and selectedPosition is
 * the current offset into that list.
 */
package com.belmetra.apps.cherry.ui.vod.sort;

import com.belmetra.apps.cherry.common.ui.option.EpgOffsetResult;
import com.belmetra.apps.cherry.common.ui.option.LabelValuePair;
import com.belmetra.apps.cherry.model.FilterType;
import com.belmetra.lib.commons.cherry.api.constants.VodSortedType;

import java.util.List;

public class SortFilterGroup extends EpgOffsetResult<VodSortedType> {

    public SortFilterGroup(FilterType filterType,
                           List<LabelValuePair<VodSortedType>> pairs,
                           int currentOffset) {
        this.titleRes = filterType.getLabelRes();
        this.items = pairs;
        this.selectedPosition = currentOffset;
    }
}
