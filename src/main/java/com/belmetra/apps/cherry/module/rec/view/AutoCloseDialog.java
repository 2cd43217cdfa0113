/*
 * Dialog that dismisses itself whenever its controller would be hidden, after a delay read from
 * the IptvAutoCloseInfoDuration setting, and never uses blur.
 */
package com.belmetra.apps.cherry.module.rec.view;

import com.belmetra.apps.cherry.R;
import com.belmetra.apps.cherry.binding.RecPlayerBinding;
import com.belmetra.apps.cherry.module.rec.viewmodel.RecPlayerViewModel;
import com.belmetra.apps.cherry.settings.SettingKeys;
import com.belmetra.lib.commons.settings.ISettings;

public class AutoCloseDialog
        extends RecAutoCloseDialogHiltBase<RecPlayerViewModel, RecPlayerBinding>
{
    /**
     * Assigned by AutoCloseDialogFieldInjector; it must be set before getAutoHideDelay runs.
     */
    ISettings settings;

    @Override
    public void hideController() {
        dismiss();
    }

    @Override
    protected long getAutoHideDelay() {
        return settings.getLong(SettingKeys.IptvAutoCloseInfoDuration);
    }

    @Override
    protected int computeRestingHeight() {
        // The negative of a tenth of the translation dimension, truncated: 200 px gives -20, and
        // 215 px gives -(int) 21.5 = -21.
        return - (int) (getResources().getDimension(R.dimen.vod_player_translation_y) * 0.1);
    }

    @Override
    protected void setUp() {
        super.setUp();

    }

    protected boolean useBlur() {
        return false;
    }
}
