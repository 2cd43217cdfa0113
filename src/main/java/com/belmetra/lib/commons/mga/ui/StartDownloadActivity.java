/*
 * An invisible launcher step. It reads an app id and a package name from its intent, then either
 * launches the installed app or opens the download screen, and finishes at once. Launch is chosen
 * only when three things hold: the package is installed, the market module's current app list has
 * no entry for that package with a higher version code, and the package has a launch intent. Every
 * other path goes through openDownloadActivity, which shows a toast instead when the app id is
 * null.
 */
package com.belmetra.lib.commons.mga.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.belmetra.lib.commons.mga.IMgaApplication;
import com.belmetra.lib.commons.mga.market.IMarketModule;
import com.belmetra.lib.commons.mga.market.impl.mga.entry.MarketApp;

import java.util.List;

public class StartDownloadActivity extends AppCompatActivity {

    public static final String KEY_APP_ID = "app_id";

    public static final String KEY_PACKAGE_NAME = "package_name";

    /**
     * NEW_TASK lets a non-activity context start this screen. CLEAR_TASK empties the task it lands
     * in, so no earlier screens stay beneath it.
     */
    public static void start(Context context, String appId, String packageName) {
        final Intent intent = new Intent(context, StartDownloadActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra(KEY_APP_ID, appId);
        intent.putExtra(KEY_PACKAGE_NAME, packageName);
        context.startActivity(intent);
    }

    /**
     * Subclasses override this to substitute their own download screen. The cast is unchecked, so
     * the returned class must really be a DownloadActivity subtype.
     */
    protected <T extends DownloadActivity> Class<T> getDownloadActivity() {
        return (Class<T>) DownloadActivity.class;
    }

    /**
     * Prefers the TV (leanback) launcher entry and falls back to the normal launcher entry. It
     * returns null when the package declares neither.
     */
    protected Intent getLaunchIntent(Context context, String packageName) {
        final PackageManager pm = context.getPackageManager();
        Intent intent = pm.getLeanbackLaunchIntentForPackage(packageName);
        if (intent == null) {
            intent = pm.getLaunchIntentForPackage(packageName);
        }
        return intent;
    }

    protected IMarketModule<MarketApp> getMarketManager() {
        // Requires the Application object to implement IMgaApplication; otherwise the cast throws
        // ClassCastException.
        return ((IMgaApplication)getApplication()).getMga().getMarketModule();
    }

    protected void handle(String appId, String packageName) {
        final IMarketModule<MarketApp> marketManager = getMarketManager();
        try {
            final PackageManager pm = getApplication().getPackageManager();
            // Throws NameNotFoundException when the package is not installed. The catch below
            // turns that into opening the download screen.
            final PackageInfo pkgInfo = pm.getPackageInfo(packageName, 0);
            boolean canLaunch = true;

            /**
             * If the market lists a newer version than the installed one,
             * open the download screen instead of launching the app.
             */
            final List<MarketApp> apps = marketManager.getApp().getValue();
            // A null or empty market list leaves canLaunch true, so the installed app launches
            // even before the market data has loaded. For example, installed versionCode 10 with a
            // market entry of 12 opens the download screen, while a market entry of 10 launches
            // the app.
            if (apps != null && !apps.isEmpty()) {
                for (MarketApp app : apps) {
                    if (packageName.equals(app.packageName)) {
                        if (app.getVersionCode() > pkgInfo.versionCode) {
                            canLaunch = false;
                            break;
                        }
                    }
                }
            }

            if (!canLaunch) {
                openDownloadActivity(appId);
            } else {
                final Intent intent = getLaunchIntent(this, packageName);
                // An installed app with no launcher entry is treated like a missing one.
                if (intent == null) {
                    openDownloadActivity(appId);
                } else {
                    startActivity(intent);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            openDownloadActivity(appId);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Intent intent = getIntent();
        final String appId = intent.getStringExtra(KEY_APP_ID);
        final String packageName = intent.getStringExtra(KEY_PACKAGE_NAME);
        // handle runs synchronously before finish, so this activity closes on every path,
        // including after a toast.
        handle(appId, packageName);
        finish();
    }

    protected void openDownloadActivity(String appId) {
        // Without an app id the download screen cannot be addressed, so the user only sees a
        // toast.
        if (appId == null) {
            Toast.makeText(this, R.string.not_install_msg, Toast.LENGTH_SHORT).show();
        } else {
            final Intent intent = new Intent(this, getDownloadActivity());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra(KEY_APP_ID, appId);
            startActivity(intent);
        }
    }
}
