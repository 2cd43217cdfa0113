/*
 * Writes recordings for two account keys into one temp volume, then reads them back with a new
 * DiskRecordStore set to the first key. It checks names, sizes and durations, then deletes one
 * recording. record saves a row, fills the store's file with zero bytes and registers a duration
 * for that path with Robolectric's media retriever. list reloads the store and idles the main
 * looper before reading getRecords.
 */
package com.belmetra.lib.commons.streamRecorder.controller.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.os.Looper;

import com.belmetra.lib.commons.streamRecorder.RecordData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/** The recordings library: rows and files per account, listed, measured and deleted. */
@RunWith(RobolectricTestRunner.class)
public class DiskRecordStoreTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * The file holds bytes zero bytes, so its size equals bytes. duration is in milliseconds, so
     * 65,000 is shown as 00:01:05.
     */
    private static RecordData record(DiskRecordStore store, String name, int bytes, long duration) throws IOException {
        RecordData data = new RecordData(name, "http://127.0.0.1/live/" + name + ".ts");
        store.save(data);
        File file = store.getFile(data);
        Files.write(file.toPath(), new byte[bytes]);
        ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION,
                String.valueOf(duration));
        return data;
    }

    private static List<RecordData> list(DiskRecordStore store) {
        store.reload();
        // Runs pending main-thread work before the records value is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Sorted by name so the checks do not depend on the store's order.
        return store.getRecords().getValue().stream()
                .sorted((a, b) -> a.name.compareTo(b.name)).collect(Collectors.toList());
    }

    @Test
    public void recordingsAreListedAndDeleted() throws IOException {
        File volume = Files.createTempDirectory("volume").toFile();
        DiskRecordStore store = new DiskRecordStore(context);
        store.setStoreDir(volume.getPath());
        store.setAccountKey("1_a");
        record(store, "News", 1880, 65_000);
        record(store, "Sport", 3760, 400);
        // This row has no file, and it is expected to be absent from the list below.
        store.save(new RecordData("Gone", "http://127.0.0.1/live/gone.ts"));
        // Switching the key stores the next recording under another account, which the reopened
        // store must not show.
        store.setAccountKey("2_b");
        record(store, "Other account", 188, 1000);

        // read back by a new store, as after a restart
        DiskRecordStore reopened = new DiskRecordStore(context);
        reopened.setStoreDir(volume.getPath());
        reopened.setAccountKey("1_a");
        List<RecordData> records = list(reopened);
        // Only News and Sport: "Gone" has no file, and "Other account" belongs to key 2_b.
        assertEquals(Arrays.asList("News", "Sport"), records.stream().map(r -> r.name).collect(Collectors.toList()));
        RecordData news = records.get(0);
        RecordData sport = records.get(1);
        assertEquals(1880, news.size);
        assertEquals("00:01:05", news.getHumanDuration());
        assertEquals(1000, sport.duration);

        File sportFile = new File(sport.path);
        // delete removes the file as well as the row, which the two checks below confirm.
        reopened.delete(sport);
        assertFalse(sportFile.exists());
        assertEquals(Arrays.asList("News"), list(reopened).stream().map(r -> r.name).collect(Collectors.toList()));
    }
}
