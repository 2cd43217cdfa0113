/*
 * Single-choice options listing every PlayerType, labelled by getLabel. The row identical to the
 * current player type is preselected, and the action function is stored for the sheet.
 */
package com.belmetra.apps.cherry.ui.options;

import com.belmetra.apps.cherry.R;
import com.belmetra.apps.cherry.common.ui.option.EpgOffsetResult;
import com.belmetra.apps.cherry.common.ui.option.LabelValuePair;
import com.belmetra.apps.cherry.common.ui.option.OptionAction;
import com.belmetra.lib.commons.deviceutil.ValueUtil;
import iptv.player.model.PlayerType;

import java.util.Arrays;
import java.util.List;
import java.util.function.Function;
import java.util.stream.Collectors;

public class DefaultPlayerOptions extends EpgOffsetResult<PlayerType> {

    public DefaultPlayerOptions(PlayerType playerType, Function<EpgOffsetResult<PlayerType>, OptionAction> action) {
        titleRes = R.string.settings_default_player;
        List<PlayerType> list = Arrays.asList(PlayerType.values());
        // Unlike the other option sheets, the label comes from getLabel rather than a resource
        // getter.
        items = list.stream().map(item-> new LabelValuePair<>(item.getLabel(), item)).collect(Collectors.toList());
        selectedPosition = ValueUtil.index(list, (index, item) -> item == playerType, 0);
        this.action = action;
    }
}
