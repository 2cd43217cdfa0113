/*
 * Single-choice options for the buffering-info delay, in milliseconds from 0 to 10 seconds in
 * 1-second steps. The row matching the current interval is preselected, and the action is stored.
 */
package com.belmetra.apps.cherry.ui.options;

import com.belmetra.apps.cherry.R;
import com.belmetra.apps.cherry.common.ui.option.EpgOffsetResult;
import com.belmetra.apps.cherry.common.ui.option.LabelValuePair;
import com.belmetra.apps.cherry.common.ui.option.OptionAction;
import com.belmetra.lib.commons.deviceutil.ValueUtil;

import java.util.Arrays;
import java.util.List;
import java.util.function.Function;
import java.util.stream.Collectors;

public class BufferingInfoOptions extends EpgOffsetResult<Long> {

    public BufferingInfoOptions(long interval, Function<EpgOffsetResult<Long>, OptionAction> action) {
        titleRes = R.string.settings_show_buffering_info;
        List<Long> list = Arrays.asList(0L, 1_000L, 2_000L, 3_000L, 4_000L, 5_000L, 6_000L, 7_000L, 8_000L, 9_000L, 10_000L);
        items = list.stream().map(item-> {
            if (item == 0) {
                return new LabelValuePair<>(R.string.immediately, item);
            } else {
                // Integer division gives whole seconds, for example 3000 becomes "3 s". Only 0
                // gets the "immediately" string resource.
                return new LabelValuePair<>(item/1000 + " s", item);
            }
        }).collect(Collectors.toList());
        // The Long is unboxed and compared numerically. An interval not in the list, such as 1500,
        // matches nothing, and 0 is passed as the default position.
        selectedPosition = ValueUtil.index(list, (index, item) -> item == interval, 0);
        this.action = action;
    }
}
