/*
 * Single-choice options listing every AspectRatio from the player model, labelled by getResId. The
 * row identical to the current ratio is preselected, and the action function is stored.
 */
package com.belmetra.apps.cherry.ui.options;

import com.belmetra.apps.cherry.R;
import com.belmetra.apps.cherry.common.ui.option.EpgOffsetResult;
import com.belmetra.apps.cherry.common.ui.option.LabelValuePair;
import com.belmetra.apps.cherry.common.ui.option.OptionAction;
import com.belmetra.lib.commons.deviceutil.ValueUtil;
import iptv.player.model.AspectRatio;

import java.util.Arrays;
import java.util.List;
import java.util.function.Function;
import java.util.stream.Collectors;

public class AspectRatioOptions extends EpgOffsetResult<AspectRatio> {

    public AspectRatioOptions(AspectRatio aspectRatio, Function<EpgOffsetResult<AspectRatio>, OptionAction> action) {
        titleRes = R.string.aspect_ratio;
        List<AspectRatio> list = Arrays.asList(AspectRatio.values());
        // Rows follow AspectRatio declaration order, so a row's position is that constant's
        // ordinal.
        items = list.stream().map(item-> new LabelValuePair<>(item.getResId(), item)).collect(Collectors.toList());
        selectedPosition = ValueUtil.index(list, (index, item) -> item == aspectRatio, 0);
        this.action = action;
    }
}
