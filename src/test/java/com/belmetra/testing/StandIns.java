package com.belmetra.testing;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import cloud.MakerCloud;
import cloud.MediaInfoServer;
import cloud.SubtitleServer;
import cloud.UpdateServer;
import portal.PortalServer;

/**
 * The stand-ins of stubs/ that the program's start talks to, each on a free loopback port with the
 * system property the app reads: the IPTV portal, the maker's cloud (licence, which refuses, and
 * web-add: mga.api, mga.host), the update server (update.api; it offers the installed release, so
 * no forced update), the media-info service (media.api) and the online-subtitle service (subtitle.api).
 */
public final class StandIns {
    public final PortalServer portal;
    public final MakerCloud cloud;
    public final UpdateServer update;
    public final MediaInfoServer media;
    public final SubtitleServer subtitles;

    public StandIns(Context context) throws Exception {
        portal = PortalServer.start(new File("stubs/portal/data"), 0);
        cloud = MakerCloud.start(new File("stubs/cloud/data"), 0, 0);
        update = UpdateServer.start(currentRelease(context), 0);
        media = MediaInfoServer.start(new File("stubs/cloud/data"), 0);
        subtitles = SubtitleServer.start(new File("stubs/cloud/data"), 0);
        System.setProperty("mga.api", cloud.getApiUrl());
        System.setProperty("mga.host", cloud.getWebAddHost());
        System.setProperty("update.api", update.getBaseUrl());
        System.setProperty("media.api", media.getBaseUrl());
        System.setProperty("subtitle.api", subtitles.getBaseUrl());
    }

    /** An update data folder whose latest release is the one installed. */
    private static File currentRelease(Context context) throws Exception {
        File data = Files.createTempDirectory("cloud").toFile();
        File dir = new File(data, "update");
        if (!dir.mkdirs()) throw new IOException("cannot make " + dir);
        int installed = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        Files.write(new File(dir, context.getPackageName() + ".properties").toPath(),
                ("versionCode=" + installed + "\nversionName=installed\napk=installed.apk\n").getBytes());
        Files.write(new File(dir, "installed.apk").toPath(), new byte[]{0});
        return data;
    }

    public void stop() {
        for (String key : new String[]{"mga.api", "mga.host", "update.api", "media.api", "subtitle.api"}) {
            System.clearProperty(key);
        }
        subtitles.stop();
        media.stop();
        update.stop();
        cloud.stop();
        portal.stop();
    }
}
