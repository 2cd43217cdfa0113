/*
 * Two-row single-choice options for the EPG time format, 12-hour then 24-hour. Each row is
 * labelled by its getLabelRes. The preselected row is the one identical to the given setting,
 * which arrives in a parameter named selectedTimeZone. The action function is stored for the sheet
 * to use.
 */
package com.belmetra.apps.cherry.ui.options;

import com.belmetra.apps.cherry.R;
import com.belmetra.apps.cherry.common.ui.option.EpgOffsetResult;
import com.belmetra.apps.cherry.common.ui.option.LabelValuePair;
import com.belmetra.apps.cherry.common.ui.option.OptionAction;
import com.belmetra.apps.cherry.model.TimeFormatSettings;
import com.belmetra.lib.commons.deviceutil.ValueUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.stream.Collectors;

public class EpgFormatOptions extends EpgOffsetResult<TimeFormatSettings> {

    public EpgFormatOptions(TimeFormatSettings selectedTimeZone, Function<EpgOffsetResult<TimeFormatSettings>, OptionAction> action) {
        titleRes = R.string.epg_datetime_format;
        List<TimeFormatSettings> list = new ArrayList<>();
        list.add(TimeFormatSettings.FORMAT_12H);
        list.add(TimeFormatSettings.FORMAT_24H);
        items = list.stream().map((item)-> new LabelValuePair<>(item.getLabelRes(), item)).collect(Collectors.toList());
        // Matching is by reference, and 0 is passed to ValueUtil.index as the default position, so
        // the first row (FORMAT_12H) is the fallback.
        selectedPosition = ValueUtil.index(list, (index, item) -> item == selectedTimeZone, 0);
        this.action = action;
    }
}
