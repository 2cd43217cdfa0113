/*
 * Single-choice options listing every EpgStyle, titled with the hotkey style string. The
 * preselected row is the one identical to the parameter named layoutStyle, and the action is
 * stored.
 */
package com.belmetra.apps.cherry.ui.options;

import com.belmetra.apps.cherry.R;
import com.belmetra.apps.cherry.common.ui.option.EpgOffsetResult;
import com.belmetra.apps.cherry.common.ui.option.LabelValuePair;
import com.belmetra.apps.cherry.common.ui.option.OptionAction;
import com.belmetra.apps.cherry.model.EpgStyle;
import com.belmetra.lib.commons.deviceutil.ValueUtil;

import java.util.Arrays;
import java.util.List;
import java.util.function.Function;
import java.util.stream.Collectors;

public class HotkeyStyleOptions extends EpgOffsetResult<EpgStyle> {

    public HotkeyStyleOptions(EpgStyle layoutStyle, Function<EpgOffsetResult<EpgStyle>, OptionAction> action) {
        titleRes = R.string.settings_hotkey_style;
        // Rows follow EpgStyle declaration order, with 0 passed as the default position when
        // nothing matches.
        List<EpgStyle> list = Arrays.asList(EpgStyle.values());
        items = list.stream().map(item-> new LabelValuePair<>(item.getLabelRes(), item)).collect(Collectors.toList());
        selectedPosition = ValueUtil.index(list, (index, item) -> item == layoutStyle, 0);
        this.action = action;
    }
}
