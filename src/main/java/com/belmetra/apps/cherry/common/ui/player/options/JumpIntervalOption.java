/*
 * Builds the jump-interval menu from the list of second counts stored in settings. Each entry
 * becomes a readable label with a millisecond value, and an Auto entry with value 0 is placed
 * before them.
 */
package com.belmetra.apps.cherry.common.ui.player.options;

import com.belmetra.apps.cherry.R;
import com.belmetra.apps.cherry.common.ui.option.EpgOffsetResult;
import com.belmetra.apps.cherry.common.ui.option.LabelValuePair;
import com.belmetra.apps.cherry.settings.SettingKeys;
import com.belmetra.lib.commons.deviceutil.ValueUtil;
import com.belmetra.lib.commons.settings.ISettings;

import java.util.List;
import java.util.stream.Collectors;

public class JumpIntervalOption extends EpgOffsetResult<Long> {
    public JumpIntervalOption(final ISettings settings, final long selected) {
        this.titleRes = R.string.choose_options;
        this.items = settings.getStringList(SettingKeys.JumpIntervalOptionList)
                .stream()
                .map(this::formatOption)
                .collect(Collectors.toList());
        // Auto comes first with value 0, which BasePlayerViewModel reads as "use growing seek
        // steps".
        this.items.add(0, new LabelValuePair<>(R.string.auto, 0L));
        // selected is compared in milliseconds, so it must use the same 1000x scale as
        // formatOption.
        this.selectedPosition = ValueUtil.index(this.items, (i, item) -> selected == item.getValue(), 0);
    }

    protected LabelValuePair<Long> formatOption(final String ms){
        // A non-numeric settings entry throws NumberFormatException, and that escapes the
        // constructor.
        final long value = Long.parseLong(ms);
        final String label;

        // For example, 90 gives "1 Min 30sec" with value 90000, 120 gives "2 Min ", and 45 gives
        // "45 sec" with value 45000.
        if (value>= 60) {
            long min = value/60;
            long sec = value % 60;
            if(sec>0){
                label = min + " Min " + sec + "sec";
            }else{
                label = min + " Min ";
            }

        } else {
            label = value + " sec";
        }

        return new LabelValuePair<>(label, 1000L * value);
    }
}
