/*
 * Records live channels into a temporary directory used as the removable volume, then checks the
 * recording's file, its proxy and its library entry. It also covers a refused access check, an
 * empty card slot, a full volume and radio. record runs the shared sequence: log in, set the
 * recorder's store with storeReady, tune a channel with tuned, press Rec, wait for BYTES bytes,
 * press Rec again and inspect the result. storeReady must run before Rec, since it gives the store
 * its folder and account key. recording reads the view model's private recordData.
 */
package com.belmetra.apps.cherry.module.rec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaMetadataRetriever;
import android.os.Process;
import android.os.storage.StorageManager;
import android.widget.FrameLayout;

import com.belmetra.apps.cherry.R;
import com.belmetra.apps.cherry.common.task.RecordDeviceChecker;
import com.belmetra.apps.cherry.module.iptv.view.IptvActivity;
import com.belmetra.apps.cherry.module.iptv.viewmodel.IptvViewModel;
import com.belmetra.apps.cherry.module.radio.view.RadioActivity;
import com.belmetra.apps.cherry.module.radio.viewmodel.RadioViewModel;
import com.belmetra.apps.cherry.module.iptv.viewmodel.IptvMenuItem;
import com.belmetra.lib.commons.cherry.api.constants.Protocol;
import com.belmetra.lib.commons.cherry.api.entiy.TvCategory;
import com.belmetra.lib.commons.cherry.api.entiy.TvChannel;
import com.belmetra.lib.commons.deviceutil.Md5;
import com.belmetra.lib.commons.streamRecorder.RecordData;
import com.belmetra.lib.commons.streamRecorder.RecordStore;
import com.belmetra.lib.commons.streamRecorder.StreamRecorder;
import com.belmetra.lib.commons.streamRecorder.error.DiskFullError;
import com.belmetra.testing.LoggedIn;
import com.belmetra.testing.Program;
import com.belmetra.testing.RunningClock;
import com.belmetra.testing.StandIns;
import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.UtilsTransActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.StorageVolumeBuilder;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import iptv.player.PlayerFactory;
import iptv.player.model.PlayerType;

/**
 * Rec on the live-TV screen records the playing channel while its player reads it through
 * the recorder's proxy, from a direct MPEG-TS stream (Xtream) and from a growing HLS playlist (M3U).
 * The recorder's access check (storage permission, volume) is not passed: the tests set the store
 * as it does on success, and one shows that the refused check starts no recording.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordNowJobTest {
    @Rule public final RunningClock clock = new RunningClock();
    /**
     * Recording runs until the file holds at least 60,000 bytes, which is 319 whole 188-byte TS
     * packets plus 28 bytes.
     */
    private static final int BYTES = 60_000;
    private StandIns standIns;
    private File volume;

    @Before
    public void setUp() throws Exception {
        standIns = new StandIns(Program.app());
        // A fresh temporary directory for each test; the refused-check test asserts it stays
        // empty.
        volume = Files.createTempDirectory("usb").toFile();
    }

    @After
    public void tearDown() {
        standIns.stop();
    }

    /** The live-TV view model of a logged-in screen, with a player, on the channel named. */
    private static IptvViewModel tuned(LoggedIn<IptvActivity> live, String name) throws Exception {
        IptvViewModel tv = live.viewModel(IptvViewModel.class);
        PlayerFactory players = Program.field(live.screen, "player");
        // An ExoPlayer from the screen's PlayerFactory on a bare FrameLayout gives the view model
        // something to play through.
        tv.initPlayer(players.createPlayer(new FrameLayout(live.screen), PlayerType.ExoPlayer));
        // The channel is found by name in the all-channels category, then fetched again by its id.
        TvChannel channel = live.repository.getChannelById(
                live.repository.getTvChannelListByName(TvCategory.createAllCategory(live.screen), name, 0, 1).get(0).id);
        tv.playChannel(channel);
        return tv;
    }

    /** Sets the store as the access check does when it grants: the volume's folder, the account's key. */
    private StreamRecorder storeReady(LoggedIn<IptvActivity> live, String dir) throws Exception {
        StreamRecorder recorder = Program.field(live.viewModel(IptvViewModel.class), "recorder");
        RecordStore store = Program.field(recorder, "storage");
        store.setStoreDir(dir);
        // The key is the account id, an underscore and the MD5 of its server URL; record checks
        // that the file lands under a folder of this name.
        store.setAccountKey(live.account.id + "_" + Md5.stringMD5(live.account.serverUrl));
        return recorder;
    }

    private String recordDir() {
        // The app's files path on the volume, with StreamRecorder as the last folder.
        return volume + "/Android/data/" + Program.app().getPackageName() + "/files/StreamRecorder";
    }

    private static RecordData recording(IptvViewModel tv) {
        try {
            // Wrapped so it can be called from lambdas passed to await, which cannot throw checked
            // exceptions.
            return Program.field(tv, "recordData");
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Rec pressed: records until the file holds BYTES, then Rec again; returns the recording. */
    private RecordData record(Protocol protocol, String channel, String upstream) throws Exception {
        LoggedIn<IptvActivity> live = new LoggedIn<>(IptvActivity.class, standIns.portal, protocol);
        StreamRecorder recorder = storeReady(live, recordDir());
        IptvViewModel tv = tuned(live, channel);

        // setPlaying(true) is Rec on; the file grows while the player reads the stream through the
        // proxy.
        tv.setPlaying(true);
        // Waits for both a recording and enough bytes, since recordData is null until Rec takes
        // effect.
        Program.await(() -> recording(tv) != null && new File(recording(tv).path).length() >= BYTES);
        RecordData data = recording(tv);
        assertTrue(tv.getPlayingActive().getValue());
        // The source URL ends with the channel's upstream path: a .ts stream for Xtream, the HLS
        // playlist for the playlist protocol.
        assertTrue(data.getUrl(), data.getUrl().endsWith(upstream));
        // the file is in the account's folder on the volume
        String key = live.account.id + "_" + Md5.stringMD5(live.account.serverUrl);
        // The file is named by the recording's md5 with a .ts extension.
        assertEquals(new File(recordDir() + "/" + key, data.md5 + ".ts").getPath(), data.path);

        tv.setPlaying(false);
        // Stopping may finish later, so the wait is for playingActive to turn false.
        Program.await(() -> Boolean.FALSE.equals(tv.getPlayingActive().getValue()));
        assertNull(recording(tv));
        // the proxy gives nothing more for the stopped recording
        assertEquals(0, body(data.proxyUrl).length);
        // the recording is in the library (its duration as the media probe reads it)
        ShadowMediaMetadataRetriever.addMetadata(data.path, MediaMetadataRetriever.METADATA_KEY_DURATION, "9000");
        // The duration was registered for this path with Robolectric's media retriever, so the
        // library scan after reload can read it.
        recorder.reload();
        Program.await(() -> recorder.getRecords().getValue() != null && !recorder.getRecords().getValue().isEmpty());
        // Exactly one entry, named after the channel.
        assertEquals(List.of(channel), recorder.getRecords().getValue().stream().map(r -> r.name).collect(Collectors.toList()));
        byte[] recorded = Files.readAllBytes(new File(data.path).toPath());
        // Each packet must start with the MPEG-TS sync byte 0x47; for 60,000 bytes the offsets 0
        // to 59,784 are checked and the trailing 28 bytes are not.
        for (int i = 0; i + 188 <= recorded.length; i += 188) {
            assertEquals("TS packet at " + i, 0x47, recorded[i]);
        }
        return data;
    }

    private static byte[] body(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // The read timeout bounds how long a body that never ends can hold up the test.
        connection.setReadTimeout(10_000);
        try (InputStream in = connection.getInputStream()) {
            return in.readAllBytes();
        } finally {
            connection.disconnect();
        }
    }

    @Test
    public void recordsTheLiveStreamWhileItPlays() throws Exception {
        record(Protocol.Xtream, "World News", "/live/demo/demo/101.ts");
    }

    @Test
    public void recordsTheGrowingPlaylistWhileItPlays() throws Exception {
        record(Protocol.PlayList, "Sport One", "/hls/103/index.m3u8");
    }

    @Test
    public void refusedAccessCheckStartsNoRecording() throws Exception {
        LoggedIn<IptvActivity> live = new LoggedIn<>(IptvActivity.class, standIns.portal, Protocol.Xtream);
        IptvViewModel tv = tuned(live, "World News");
        // Rec on the live-TV panel: the access check first, Rec on the view model only on success
        RecordDeviceChecker checker = Program.field(live.screen, "scheduleExecutor");
        // the permission library keeps the Application of the process (an earlier test's here)
        Utils.init(Program.app());
        // Errors the checker reports through the navigator are recorded here.
        List<String> calls = Program.recordNavigator(checker);
        // The Rec action is handed to the check and must not run when the check fails.
        checker.checkDevice(false, () -> tv.setPlaying(true));

        // the storage permission is asked for; the user refuses it
        Intent request = shadowOf(Program.app()).getNextStartedActivity();
        assertEquals(UtilsTransActivity.class.getName(), request.getComponent().getClassName());
        // The permission screen is built from the intent that was started, so its request can be
        // answered.
        UtilsTransActivity permission = Robolectric.buildActivity(UtilsTransActivity.class, request).setup().get();
        String[] asked = shadowOf(permission).getLastRequestedPermission().requestedPermissions;
        // One denial for each permission asked, in the same order.
        int[] refused = new int[asked.length];
        Arrays.fill(refused, PackageManager.PERMISSION_DENIED);
        // Answered with the request code that was asked, so the reply matches its request.
        permission.onRequestPermissionsResult(shadowOf(permission).getLastRequestedPermission().requestCode, asked, refused);
        // The refusal reaches the navigator after the reply, so the test waits for it.
        Program.await(() -> !calls.isEmpty());

        assertEquals(List.of("showErrorCode[" + R.string.unauthorized + "]"), calls);
        assertFalse(tv.getPlayingActive().getValue());
        assertNull(recording(tv));
        // Nothing was written to the volume.
        assertEquals(0, volume.list().length);
    }

    @Test
    public void emptyCardSlotAsksForAStick() throws Exception {
        LoggedIn<IptvActivity> live = new LoggedIn<>(IptvActivity.class, standIns.portal, Protocol.Xtream);
        // storage allowed; the only removable volume is a card slot without a card
        shadowOf(Program.app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Utils.init(Program.app());
        StorageManager storage = (StorageManager) Program.app().getSystemService(Context.STORAGE_SERVICE);
        // The one removable volume is registered in the unmounted state.
        shadowOf(storage).addStorageVolume(new StorageVolumeBuilder("sd", volume, "SD card",
                Process.myUserHandle(), "unmounted").setIsRemovable(true).build());
        RecordDeviceChecker checker = Program.field(live.screen, "scheduleExecutor");
        List<String> calls = Program.recordNavigator(checker);

        // The action would add "Rec" to calls; the single error call shows the check stopped
        // first.
        checker.checkDevice(false, () -> calls.add("Rec"));
        assertEquals(List.of("showErrorCode[" + R.string.please_insert_the_usb_stick_first + "]"), calls);
    }

    @Test
    public void fullVolumeStopsRecAndTellsTheUser() throws Exception {
        LoggedIn<IptvActivity> live = new LoggedIn<>(IptvActivity.class, standIns.portal, Protocol.Xtream);
        // a record folder that cannot be made has no free space: the volume counts as full
        File blocked = new File(volume, "file");
        // A one-byte file, so the path exists but is not a directory and no folder can be made
        // under it.
        Files.write(blocked.toPath(), new byte[]{1});
        storeReady(live, blocked + "/StreamRecorder");
        IptvViewModel tv = tuned(live, "World News");
        List<Object[]> arguments = new ArrayList<>();
        List<String> calls = Program.recordNavigator(tv, arguments);

        tv.setPlaying(true);
        // Rec turns itself off after the error, so the wait covers both the call and
        // playingActive.
        Program.await(() -> !calls.isEmpty() && Boolean.FALSE.equals(tv.getPlayingActive().getValue()));
        // Only the method name before the bracket is compared; the error is checked through the
        // recorded arguments.
        assertEquals("showError", calls.get(0).substring(0, calls.get(0).indexOf('[')));
        assertTrue(arguments.get(0)[0] instanceof DiskFullError);
        assertEquals("Disk is Full", ((DiskFullError) arguments.get(0)[0]).getMessage());
    }

    @Test
    public void radioHasNoRec() throws Exception {
        LoggedIn<RadioActivity> radio = new LoggedIn<>(RadioActivity.class, standIns.portal, Protocol.Xtream);
        RadioViewModel listening = radio.viewModel(RadioViewModel.class);
        // The radio panel has no entry in the Rec section.
        assertTrue(listening.getPanelItems().stream().noneMatch(i -> i.getSection() == IptvMenuItem.MenuSection.Rec));
        listening.playChannel(radio.repository.getTvChannelListByName(TvCategory.createRadioAllCategory(radio.screen), "Jazz Radio", 0, 1).get(0));
        // Rec on radio leaves playingActive false.
        listening.setPlaying(true);
        assertFalse(listening.getPlayingActive().getValue());
        // The radio view model is passed where recording takes an IptvViewModel, so the same
        // recordData field is read.
        assertNull(recording(listening));
    }
}
