/*
 * Asks the inherited update manager whether a newer build is needed and logs the answer. When one
 * is, it opens the library download screen with the update info, passing the app's
 * DownloadActivity class to show. It returns the same flag.
 */
package com.belmetra.apps.cherry.update.helper;

import android.content.Context;

import com.belmetra.apps.cherry.module.startup.update.ui.DownloadActivity;
import com.belmetra.lib.commons.appupdater.ui.helper.BaseUpdateHelper;
import com.belmetra.lib.commons.deviceutil.QLog;

public class UpdateChecker extends BaseUpdateHelper {

    public UpdateChecker(Context context, String identity) {
        super(context, identity);
    }

    public boolean checkForUpdate(Context context) {

        boolean isNeedUpdate = this.updateManager.checkIsNeedUpdate();
        QLog.d("UpdateHelper", "isNeedUpdate: " + isNeedUpdate);
        if (isNeedUpdate) {
            // The library launcher receives this app's DownloadActivity subclass as the screen to
            // start.
            com.belmetra.lib.commons.appupdater.ui.DownloadActivity.launch(context, this.updateManager.getUpdateInfo(), DownloadActivity.class);
        }

        return isNeedUpdate;
    }
}
