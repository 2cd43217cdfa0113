/*
 * Single-choice options listing every LayoutStyle for the channel list, labelled by getLabelRes.
 * The row identical to the given style is preselected, and the action function is stored.
 */
package com.belmetra.apps.cherry.ui.options;

import com.belmetra.apps.cherry.R;
import com.belmetra.apps.cherry.common.ui.option.EpgOffsetResult;
import com.belmetra.apps.cherry.common.ui.option.LabelValuePair;
import com.belmetra.apps.cherry.common.ui.option.OptionAction;
import com.belmetra.apps.cherry.model.LayoutStyle;
import com.belmetra.lib.commons.deviceutil.ValueUtil;

import java.util.Arrays;
import java.util.List;
import java.util.function.Function;
import java.util.stream.Collectors;

public class ChannelListStyleOptions extends EpgOffsetResult<LayoutStyle> {

    public ChannelListStyleOptions(LayoutStyle layoutStyle, Function<EpgOffsetResult<LayoutStyle>, OptionAction> action) {
        titleRes = R.string.channel_list_style;
        // Rows follow the enum's declaration order, so the positions depend on that order.
        List<LayoutStyle> list = Arrays.asList(LayoutStyle.values());
        items = list.stream().map(item-> new LabelValuePair<>(item.getLabelRes(), item)).collect(Collectors.toList());
        selectedPosition = ValueUtil.index(list, (index, item) -> item == layoutStyle, 0);
        this.action = action;
    }
}
