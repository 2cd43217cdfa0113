/*
 * Builds a group picker titled R.string.group with one label/value pair per TvCategory, labelled
 * by its name, and preselects the entry whose id equals currentWeek's id, falling back to index 0
 * when no entry matches.
 */
package com.belmetra.apps.cherry.channel.order;

import com.belmetra.apps.cherry.R;
import com.belmetra.apps.cherry.common.ui.option.EpgOffsetResult;
import com.belmetra.apps.cherry.common.ui.option.LabelValuePair;
import com.belmetra.lib.commons.cherry.api.entiy.TvCategory;
import com.belmetra.lib.commons.deviceutil.ValueUtil;

import java.util.List;
import java.util.stream.Collectors;

public class CategoryGroupSelector extends EpgOffsetResult<TvCategory> {

    public CategoryGroupSelector(List<TvCategory> epgWeeks, TvCategory currentWeek) {
        titleRes = R.string.group;
        items = epgWeeks.stream()
                .map(w -> new LabelValuePair<>(w.name, w))
                .collect(Collectors.toList());
        selectedPosition = ValueUtil.index(epgWeeks, (position, item) -> item.id == currentWeek.id, 0);
    }
}
