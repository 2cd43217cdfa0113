/*
 * Lists every PlaySpeed constant in declaration order, each with its own label. The constant
 * identical to selected is preselected, with 0 passed as the default position.
 */
package com.belmetra.apps.cherry.common.ui.player.options;

import iptv.player.model.PlaySpeed;

import com.belmetra.apps.cherry.R;
import com.belmetra.apps.cherry.common.ui.option.EpgOffsetResult;
import com.belmetra.apps.cherry.common.ui.option.LabelValuePair;
import com.belmetra.lib.commons.deviceutil.ValueUtil;

import java.util.Arrays;
import java.util.stream.Collectors;

public class PlaySpeedOption extends EpgOffsetResult<PlaySpeed> {
    public PlaySpeedOption(final PlaySpeed selected) {
        this.titleRes = R.string.choose_options;
        this.items = Arrays.stream(PlaySpeed.values())
                .map(e -> new LabelValuePair<PlaySpeed>(e.getLabel(), e))
                .collect(Collectors.toList());
        // Enum constants are compared by identity, so a null selected matches no item.
        this.selectedPosition = ValueUtil.index(this.items, (i, item) -> selected == item.getValue(), 0);
    }
}
