package com.belmetra.apps.cherry.module.rec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.media.MediaMetadataRetriever;
import android.text.format.DateUtils;

import com.belmetra.apps.cherry.R;
import com.belmetra.apps.cherry.module.rec.view.RecMainActivity;
import com.belmetra.apps.cherry.module.rec.viewmodel.RecViewModel;
import com.belmetra.apps.cherry.ui.recorder.list.RecordGroup;
import com.belmetra.lib.commons.cherry.api.constants.Protocol;
import com.belmetra.lib.commons.deviceutil.Md5;
import com.belmetra.lib.commons.streamRecorder.RecordData;
import com.belmetra.lib.commons.streamRecorder.RecordStore;
import com.belmetra.lib.commons.streamRecorder.StreamRecorder;
import com.belmetra.testing.LoggedIn;
import com.belmetra.testing.Program;
import com.belmetra.testing.StandIns;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.stream.Collectors;

/** J40: the recordings library lists the account's recordings by day and deletes the checked ones. */
@RunWith(RobolectricTestRunner.class)
public class RecordingsLibraryJobTest {
    private StandIns standIns;

    @Before
    public void setUp() throws Exception {
        standIns = new StandIns(Program.app());
    }

    /** A finished recording: its file on the volume and its row, as the recorder leaves them. */
    private static RecordData recorded(StreamRecorder recorder, RecordStore store, String name, long created) throws Exception {
        RecordData data = new RecordData(name, "http://portal/" + name);
        data.created = created;
        File file = store.getFile(data);
        Files.write(file.toPath(), new byte[188 * 10]);
        ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "5000");
        recorder.notifyFileOpened(data);
        return data;
    }

    @After
    public void tearDown() {
        standIns.stop();
    }

    @Test
    public void listsRecordingsByDayAndDeletesTheChecked() throws Exception {
        LoggedIn<RecMainActivity> screen = new LoggedIn<>(RecMainActivity.class, standIns.portal, Protocol.Xtream);
        RecViewModel library = screen.viewModel(RecViewModel.class);
        StreamRecorder recorder = Program.field(library, "recorder");
        RecordStore store = Program.field(recorder, "storage");
        store.setStoreDir(Files.createTempDirectory("usb") + "/StreamRecorder");
        store.setAccountKey(screen.account.id + "_" + Md5.stringMD5(screen.account.serverUrl));
        long now = System.currentTimeMillis();
        RecordData news = recorded(recorder, store, "World News", now);
        recorded(recorder, store, "Sport One", now - 1000);
        recorded(recorder, store, "Kids Corner", now - DateUtils.DAY_IN_MILLIS);

        // the library screen observes the list
        library.getData().observeForever(update -> { });
        library.refresh();
        Program.await(() -> library.getData().getValue() != null && Boolean.FALSE.equals(library.getLoading().getValue()));
        List<RecordGroup> groups = library.getData().getValue().getItems();
        assertEquals(List.of(screen.screen.getString(R.string.today), screen.screen.getString(R.string.yesterday)),
                groups.stream().map(g -> g.title).collect(Collectors.toList()));
        assertEquals(List.of("World News", "Sport One"),
                groups.get(0).records.stream().map(r -> r.getRecord().name).collect(Collectors.toList()));
        assertFalse(library.getEmpty().getValue());

        // long press on today's row, check the first, delete
        library.enterSelection(0);
        library.toggleItem(library.getData().getValue().getItems().get(0).records.get(0));
        library.deleteSelected();
        Program.await(() -> !store.getFile(news).exists());
        assertEquals(List.of("Sport One"), library.getData().getValue().getItems().get(0).records.stream()
                .map(r -> r.getRecord().name).collect(Collectors.toList()));
    }
}
