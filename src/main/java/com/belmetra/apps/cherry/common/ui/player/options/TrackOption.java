/*
 * Turns a track list into an option menu titled by the given string resource. Each item uses the
 * track's name as label and its id as value, and the track whose id equals selectedId is
 * preselected.
 */
package com.belmetra.apps.cherry.common.ui.player.options;

import androidx.annotation.StringRes;

import com.belmetra.apps.cherry.common.ui.option.EpgOffsetResult;
import com.belmetra.apps.cherry.common.ui.option.LabelValuePair;
import com.belmetra.lib.commons.deviceutil.ValueUtil;

import iptv.player.model.TrackInfo;

import java.util.List;
import java.util.stream.Collectors;

public class TrackOption extends EpgOffsetResult<Integer> {

    public TrackOption(@StringRes final int titleRes, final List<TrackInfo> tracks, final int selectedId) {
        this.titleRes = titleRes;
        this.items = tracks.stream().map(e -> new LabelValuePair<>(e.getName(), e.getId())).collect(Collectors.toList());
        // selectedId is boxed for equals, so ids compare by value; an item with a null id would
        // throw here.
        this.selectedPosition = ValueUtil.index(this.items, (i, e) -> e.getValue().equals(selectedId), 0);
    }

}
