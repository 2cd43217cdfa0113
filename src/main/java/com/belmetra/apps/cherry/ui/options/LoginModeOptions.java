/*
 * Single-choice options listing every LoginMode. Labels are resolved through the given Context by
 * getTitleResId, the title is the update_when_auto_start string, the current mode is preselected
 * by identity, and the action is stored.
 */
package com.belmetra.apps.cherry.ui.options;

import android.content.Context;

import com.belmetra.apps.cherry.R;
import com.belmetra.apps.cherry.common.ui.option.EpgOffsetResult;
import com.belmetra.apps.cherry.common.ui.option.LabelValuePair;
import com.belmetra.apps.cherry.common.ui.option.OptionAction;
import com.belmetra.lib.commons.cherry.api.constants.LoginMode;
import com.belmetra.lib.commons.deviceutil.ValueUtil;

import java.util.Arrays;
import java.util.List;
import java.util.function.Function;
import java.util.stream.Collectors;

public class LoginModeOptions extends EpgOffsetResult<LoginMode> {

    public LoginModeOptions(Context context, LoginMode mode, Function<EpgOffsetResult<LoginMode>, OptionAction> action) {
        titleRes = R.string.update_when_auto_start;
        List<LoginMode> list = Arrays.asList(LoginMode.values());
        // The context is needed only here, because each label comes from getTitleResId(context).
        items = list.stream().map(item-> new LabelValuePair<>(item.getTitleResId(context), item)).collect(Collectors.toList());
        selectedPosition = ValueUtil.index(list, (index, item) -> item == mode, 0);
        this.action = action;
    }
}
