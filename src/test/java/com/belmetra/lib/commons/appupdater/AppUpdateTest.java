/*
 * Runs the update check against a local UpdateServer that serves a data directory, then drives
 * DownloadActivity under Robolectric until it starts the package installer. Each test calls
 * checkAgainst, which starts the server, puts its base URL in the "update.api" system property and
 * only then builds the checker. tearDown clears the property and stops the server, and
 * EarlierApplication.forget runs before every test. The first test reads a checked-in data
 * directory with a newer release; the second writes a temporary one whose version equals the
 * installed one.
 */
package com.belmetra.lib.commons.appupdater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belmetra.lib.commons.appupdater.ui.DownloadActivity;
import com.belmetra.lib.commons.appupdater.ui.R;
import com.belmetra.lib.commons.deviceutil.Md5;
import com.daimajia.numberprogressbar.NumberProgressBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;

import cloud.UpdateServer;
import com.belmetra.testing.EarlierApplication;

/** The update check against the update stand-in, and the download screen it opens. */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateTest {
    private final Application context = RuntimeEnvironment.getApplication();
    /**
     * Set by checkAgainst and stopped in tearDown.
     */
    private UpdateServer server;

    @Before
    public void forgetEarlierApplication() throws Exception {
        EarlierApplication.forget();
    }

    @After
    public void tearDown() {
        System.clearProperty("update.api");
        server.stop();
    }

    private ICheckUpdate checkAgainst(File dataDir) throws IOException {
        server = UpdateServer.start(dataDir, 0);
        // System properties are global to the JVM, so tearDown clears this one to keep it from
        // reaching later tests.
        System.setProperty("update.api", server.getBaseUrl());
        return new CheckUpdateFactory().setIdentity("YOUR_APP_IDENTITY").setHostList(null).build(context);
    }

    /**
     * Depth-first search of the view tree in child order; returns the first TextView whose text
     * starts with the prefix, or null when none does.
     */
    private static TextView findText(View view, String prefix) {
        if (view instanceof TextView && ((TextView) view).getText().toString().startsWith(prefix)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), prefix);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void newerReleaseIsDownloadedCheckedAndHandedToTheInstaller() throws Exception {
        ICheckUpdate update = checkAgainst(new File("stubs/cloud/data"));
        assertTrue(update.checkIsNeedUpdate());
        UpdateInfo info = update.getUpdateInfo();
        File apk = new File("stubs/cloud/data/update/cherry-2.apk");
        assertEquals(2, info.versionCode);
        assertEquals(apk.length(), info.getSize());
        // The advertised size and MD5 must match the APK file in the data directory.
        assertEquals(Md5.fileMD5(apk.getPath()), info.getMd5());

        DownloadActivity.launch(context, info, DownloadActivity.class);
        // Robolectric records started activities instead of opening them, and the recorded intent
        // is then used to build the screen.
        Intent screen = shadowOf(context).getNextStartedActivity();
        DownloadActivity activity = Robolectric.buildActivity(DownloadActivity.class, screen).setup().get();
        Intent installer = null;
        // Up to 200 rounds, each advancing the main looper by 50 ms and sleeping 20 ms of real
        // time, give the download about 4 s of real time while anything posted to the main looper
        // is delivered.
        for (int i = 0; i < 200 && installer == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            installer = shadowOf(context).getNextStartedActivity();
            if (installer == null) Thread.sleep(20);
        }
        assertNotNull(installer);
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("application/vnd.android.package-archive", installer.getType());
        // The download is stored in the update directory of the external cache, named by its MD5.
        // It is handed to the installer through a content URI under the app's file provider
        // authority.
        File downloaded = new File(new File(context.getExternalCacheDir(), "update"), info.getMd5());
        assertEquals("content://com.belmetra.apps.cherry.fileProvider/update/" + downloaded.getName(),
                installer.getData().toString());
        assertEquals(info.getMd5(), Md5.fileMD5(downloaded.getPath()));

        View root = activity.findViewById(android.R.id.content);
        assertEquals(100, ((NumberProgressBar) activity.findViewById(R.id.progressBar)).getProgress());
        assertNotNull(findText(root, "Update Version: "));
        // The screen finishes itself once the installer has been started.
        assertTrue(activity.isFinishing());

        // the screen opened again finds the downloaded file and starts the installer once
        DownloadActivity.launch(context, info, DownloadActivity.class);
        Robolectric.buildActivity(DownloadActivity.class, shadowOf(context).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Intent.ACTION_VIEW, shadowOf(context).getNextStartedActivity().getAction());
        assertNull(shadowOf(context).getNextStartedActivity());
    }

    @Test
    public void noUpdateWhenTheVersionsMatch() throws Exception {
        File data = Files.createTempDirectory("cloud").toFile();
        File dir = new File(data, "update");
        assertTrue(dir.mkdirs());
        int installed = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        // The properties file is named after the package and carries the versionCode of the
        // installed app.
        Files.write(new File(dir, context.getPackageName() + ".properties").toPath(),
                ("versionCode=" + installed + "\nversionName=same\napk=same.apk\n").getBytes());
        Files.write(new File(dir, "same.apk").toPath(), new byte[]{1, 2, 3});

        ICheckUpdate update = checkAgainst(data);
        assertFalse(update.checkIsNeedUpdate());
        // The returned info still carries the server's versionCode even though no update is
        // needed.
        assertEquals(installed, update.getUpdateInfo().versionCode);
    }
}
