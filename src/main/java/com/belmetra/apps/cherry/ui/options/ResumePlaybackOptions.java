/*
 * Single-choice options listing every PlaybackResumeMode, labelled by getLabelRes. The current
 * mode is preselected by identity, and the action function is kept for the sheet.
 */
package com.belmetra.apps.cherry.ui.options;

import com.belmetra.apps.cherry.R;
import com.belmetra.apps.cherry.common.ui.option.EpgOffsetResult;
import com.belmetra.apps.cherry.common.ui.option.LabelValuePair;
import com.belmetra.apps.cherry.common.ui.option.OptionAction;
import com.belmetra.apps.cherry.model.PlaybackResumeMode;
import com.belmetra.lib.commons.deviceutil.ValueUtil;

import java.util.Arrays;
import java.util.List;
import java.util.function.Function;
import java.util.stream.Collectors;

public class ResumePlaybackOptions extends EpgOffsetResult<PlaybackResumeMode> {

    public ResumePlaybackOptions(PlaybackResumeMode resumeMode, Function<EpgOffsetResult<PlaybackResumeMode>, OptionAction> action) {
        titleRes = R.string.settings_resume_playback;
        // values() returns the constants in declaration order, so adding a constant adds a row and
        // reordering them reorders the sheet.
        List<PlaybackResumeMode> list = Arrays.asList(PlaybackResumeMode.values());
        items = list.stream().map(item-> new LabelValuePair<>(item.getLabelRes(), item)).collect(Collectors.toList());
        selectedPosition = ValueUtil.index(list, (index, item) -> item == resumeMode, 0);
        this.action = action;
    }
}
