package com.belmetra.apps.cherry.module.rec.view;

import com.belmetra.apps.cherry.R;
import com.belmetra.apps.cherry.settings.SettingKeys;
import com.belmetra.lib.commons.settings.ISettings;

public class AutoCloseDialog
        extends RecAutoCloseDialogHiltBase
{
    ISettings settings;

    @Override
    public void onAutoClose() {
        dismiss();
    }

    @Override
    protected long getAutoCloseDuration() {
        return settings.getLong(SettingKeys.IptvAutoCloseInfoDuration);
    }

    @Override
    protected int getVerticalOffset() {
        return - (int) (getResources().getDimension(R.dimen.vod_player_translation_y) * 0.1);
    }

    @Override
    protected void onPrepare() {
        super.onPrepare();

    }

    @Override
    protected boolean useBlur() {
        return false;
    }
}
