/*
 * Builds the aspect-ratio option menu from the given AspectRatio values. Each item is labelled
 * with the value's string resource and stores the enum name as its value, and the entry whose name
 * equals selected starts out chosen.
 */
package com.belmetra.apps.cherry.common.ui.player.options;

import com.belmetra.apps.cherry.R;
import com.belmetra.apps.cherry.common.ui.option.EpgOffsetResult;
import com.belmetra.apps.cherry.common.ui.option.LabelValuePair;
import com.belmetra.lib.commons.deviceutil.ValueUtil;

import iptv.player.model.AspectRatio;

import java.util.List;
import java.util.stream.Collectors;

public class AspectRatioOption extends EpgOffsetResult<String> {

    public AspectRatioOption(List<AspectRatio> values, String selected) {
        this.titleRes = R.string.choose_options;
        this.items = values.stream().map(e -> new LabelValuePair<>(e.getResId(), e.name()))
                .collect(Collectors.toList());
        // selected must not be null because equals is called on it; 0 is passed as the default
        // position.
        this.selectedPosition = ValueUtil.index(this.items, (i, e) -> selected.equals(e.getValue()), 0);
    }

}
