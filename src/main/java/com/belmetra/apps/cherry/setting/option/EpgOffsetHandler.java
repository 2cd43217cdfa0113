/*
 * Builds the EPG offset options from the EpgOffsetOptionList setting. Each string becomes a
 * label/value pair holding its parsed offset. The entry equal to the current epgOffset becomes
 * selectedPosition, falling back to 0 when none matches.
 */
package com.belmetra.apps.cherry.setting.option;

import com.belmetra.apps.cherry.R;
import com.belmetra.apps.cherry.common.ui.option.EpgOffsetResult;
import com.belmetra.apps.cherry.common.ui.option.LabelValuePair;
import com.belmetra.apps.cherry.settings.SettingKeys;
import com.belmetra.apps.cherry.setting.model.AddAndEditItemType;
import com.belmetra.lib.commons.deviceutil.ValueUtil;
import com.belmetra.lib.commons.settings.ISettings;

import java.util.stream.Collectors;

public class EpgOffsetHandler extends EpgOffsetResult<Long> {

    public EpgOffsetHandler(ISettings settings, long epgOffset) {
        titleRes = R.string.epg_offset;
        totalCount = AddAndEditItemType.EpgOffset.getValue();
        items = settings.getStringList(SettingKeys.EpgOffsetOptionList).stream()
                .map(this::toOption)
                .collect(Collectors.toList());
        selectedPosition = ValueUtil.index(items, (index, item) -> epgOffset == item.getValue(), 0);
    }

    private LabelValuePair<Long> toOption(String value) {
        // An unparseable string is shown as "None" with value 0. A string equal to "none" in any
        // letter case keeps its own text as the label and also gets 0.
        return parseOffset(value) == null ? new LabelValuePair<>("None", 0L) : new LabelValuePair<>(value, parseOffset(value));
    }

    protected Long parseOffset(String val) {
        if ("None".equalsIgnoreCase(val)) {
            return 0L;
        }
        // The null default is what toOption treats as unparseable.
        return ValueUtil.timeStrToLong(val, null);
    }
}
