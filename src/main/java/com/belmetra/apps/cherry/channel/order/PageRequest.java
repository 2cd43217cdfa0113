/*
 * Builds the option list for choosing a channel's group, one pair per TvCategory labelled by name.
 * Each pair's selected flag is copied from the category's isSelected, so several groups can show
 * as chosen at once, and the cursor always starts at position 0.
 */
package com.belmetra.apps.cherry.channel.order;

import com.belmetra.apps.cherry.R;
import com.belmetra.apps.cherry.common.ui.option.EpgOffsetResult;
import com.belmetra.apps.cherry.common.ui.option.LabelValuePair;
import com.belmetra.lib.commons.cherry.api.entiy.TvCategory;

import java.util.List;
import java.util.stream.Collectors;

public class PageRequest extends EpgOffsetResult<TvCategory> {
    public PageRequest(List<TvCategory> epgWeeks) {
        titleRes = R.string.select_a_group_for_this_channel;
        items = epgWeeks.stream()
                .map(c -> {
                    LabelValuePair<TvCategory> objectLabelValuePair = new LabelValuePair<>(c.name, c);
                    objectLabelValuePair.setSelected(c.isSelected);
                    return objectLabelValuePair;
                })
                .collect(Collectors.toList());
        selectedPosition = 0;
    }
}
