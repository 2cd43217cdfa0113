/*
 * Single-choice options for the on-screen display timeout, in milliseconds, with a fixed set of
 * steps. The current value is preselected and the action function is stored.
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

public class OsdTimeoutOptions extends EpgOffsetResult<Long> {

    public OsdTimeoutOptions(long timeout, Function<EpgOffsetResult<Long>, OptionAction> action) {
        titleRes = R.string.settings_osd_timeout;
        // The steps are uneven (0, 1, 2, 3, 5, 10 and 20 seconds), so a timeout such as 4000
        // matches no row. 0 is the position passed as the default.
        List<Long> list = Arrays.asList(0L, 1_000L, 2_000L, 3_000L, 5_000L, 10_000L, 20_000L);
        items = list.stream().map(item-> {
            if (item == 0) {
                return new LabelValuePair<>(R.string.never, item);
            } else {
                // 0 gets the "never" string resource; every other step shows whole seconds, for
                // example 20000 becomes "20 s".
                return new LabelValuePair<>(item/1000 + " s", item);
            }
        }).collect(Collectors.toList());
        selectedPosition = ValueUtil.index(list, (index, item) -> item == timeout, 0);
        this.action = action;
    }
}
