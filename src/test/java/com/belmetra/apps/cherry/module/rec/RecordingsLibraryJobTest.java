/*
 * Drives the recordings library end to end under Robolectric. Each test logs in to the library
 * screen and writes finished recordings into a temporary volume through the screen's own recorder
 * and store. It then reads the view model's day groups, deletes through the confirm dialog, or
 * hands a clicked record to a player view model. setUp must run first, because recorded() and
 * every test rely on the store directory and account key it sets. shown() waits for a load to
 * finish, and tearDown stops the StandIns services after each test.
 */
package com.belmetra.apps.cherry.module.rec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.text.format.DateUtils;

import androidx.lifecycle.ViewModelProvider;

import com.belmetra.apps.cherry.R;
import com.belmetra.apps.cherry.common.ui.BaseFragment;
import com.belmetra.apps.cherry.common.ui.dialog.DialogBuilder;
import com.belmetra.apps.cherry.common.ui.dialog.DialogFragmentWrapper;
import com.belmetra.apps.cherry.dvr.ErrorAwareNavigator;
import com.belmetra.apps.cherry.module.rec.view.RecMainActivity;
import com.belmetra.apps.cherry.module.rec.view.RecPlayerActivity;
import com.belmetra.apps.cherry.module.rec.viewmodel.RecPlayerViewModel;
import com.belmetra.apps.cherry.module.rec.viewmodel.RecViewModel;
import com.belmetra.apps.cherry.ui.recorder.list.RecordGroup;
import com.belmetra.lib.commons.cherry.api.constants.Protocol;
import com.belmetra.lib.commons.deviceutil.Md5;
import com.belmetra.lib.commons.streamRecorder.RecordData;
import com.belmetra.lib.commons.streamRecorder.RecordStore;
import com.belmetra.lib.commons.streamRecorder.StreamRecorder;
import com.belmetra.testing.LoggedIn;
import com.belmetra.testing.Program;
import com.belmetra.testing.RecordingPlayer;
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
import java.util.function.Consumer;
import java.util.stream.Collectors;

/** The recordings library lists the account's recordings by day, plays one and deletes the checked ones. */
@RunWith(RobolectricTestRunner.class)
public class RecordingsLibraryJobTest {
    private StandIns standIns;
    private LoggedIn<RecMainActivity> screen;
    /**
     * View model behind the library screen; recorder and store below are taken out of it, so the
     * test writes files exactly where the screen reads them.
     */
    private RecViewModel library;
    private StreamRecorder recorder;
    private RecordStore store;

    /** The library screen, its recorder writing to a fresh test volume for the account. */
    @Before
    public void setUp() throws Exception {
        standIns = new StandIns(Program.app());
        screen = new LoggedIn<>(RecMainActivity.class, standIns.portal, Protocol.Xtream);
        library = screen.viewModel(RecViewModel.class);
        // Program.field reads private fields by name through reflection, so renaming recorder or
        // storage in the view model breaks setUp.
        recorder = Program.field(library, "recorder");
        store = Program.field(recorder, "storage");
        // Each run gets a new temporary directory, so files from an earlier test cannot show up in
        // this one's list.
        store.setStoreDir(Files.createTempDirectory("usb") + "/StreamRecorder");
        // The key is built from the logged-in account's id and the MD5 of its server URL, tying
        // the files to the account the screen shows.
        store.setAccountKey(screen.account.id + "_" + Md5.stringMD5(screen.account.serverUrl));
    }

    /** A finished recording: its file on the volume and its row, as the recorder leaves them. */
    private RecordData recorded(String name, long created) throws Exception {
        // The URL only needs to be distinct per name; created is what decides the day group a row
        // lands in.
        RecordData data = new RecordData(name, "http://portal/" + name);
        data.created = created;
        // The path comes from the store, so it lies under the temporary directory and account key
        // set in setUp.
        File file = store.getFile(data);
        // 1880 zero bytes (10 × 188) give the file a non-zero length.
        Files.write(file.toPath(), new byte[188 * 10]);
        // Robolectric's retriever returns only metadata registered for a path, so a 5000 ms
        // duration is registered for this file.
        ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "5000");
        // Handing the data to the recorder gives the row that goes with the file on the volume.
        recorder.notifyFileOpened(data);
        return data;
    }

    /** The rows the library screen shows once it has loaded. */
    private List<RecordGroup> shown() throws InterruptedException {
        // An observer keeps the LiveData active while the test reads its value; its updates are
        // ignored.
        library.getData().observeForever(update -> { });
        library.refresh();
        // Loading must be exactly FALSE, so a null loading value keeps waiting along with a null
        // data value.
        Program.await(() -> library.getData().getValue() != null && Boolean.FALSE.equals(library.getLoading().getValue()));
        return library.getData().getValue().getItems();
    }

    @After
    public void tearDown() {
        standIns.stop();
    }

    @Test
    public void listsRecordingsByDayAndDeletesTheChecked() throws Exception {
        // Two recordings a second apart fall today and one a full day earlier, which yields two
        // groups.
        long now = System.currentTimeMillis();
        RecordData news = recorded("World News", now);
        recorded("Sport One", now - 1000);
        recorded("Kids Corner", now - DateUtils.DAY_IN_MILLIS);

        List<RecordGroup> groups = shown();
        // Group titles are localized strings, so they are read from the screen rather than written
        // as text.
        assertEquals(List.of(screen.screen.getString(R.string.today), screen.screen.getString(R.string.yesterday)),
                groups.stream().map(g -> g.title).collect(Collectors.toList()));
        // World News (now) comes before Sport One (now - 1000), so rows within a day are newest
        // first.
        assertEquals(List.of("World News", "Sport One"),
                groups.get(0).records.stream().map(r -> r.getRecord().name).collect(Collectors.toList()));
        assertFalse(library.getEmpty().getValue());

        // long press on today's row, check the first; the delete click asks (as the screen wires it), OK deletes
        library.enterSelection(0);
        library.toggleItem(library.getData().getValue().getItems().get(0).records.get(0));
        // The app's navigator is attached to this screen so the confirm dialog has an activity to
        // be shown in.
        ErrorAwareNavigator navigator = Program.field(Program.app(), "navigator");
        navigator.attachActivity(screen.screen);
        navigator.confirmDelete(true, library::deleteSelected);
        // The dialog is added through the fragment manager after the call returns, so the test
        // waits for its tag before reading it.
        Program.await(() -> screen.screen.getSupportFragmentManager().findFragmentByTag("DialogFragmentWrapper") != null);
        DialogFragmentWrapper asked = (DialogFragmentWrapper) screen.screen.getSupportFragmentManager().findFragmentByTag("DialogFragmentWrapper");
        DialogBuilder question = Program.field(asked, "builder");
        assertEquals(R.string.are_you_sure_you_want_to_delete, (int) Program.field(question, "titleRes"));
        // Until OK is pressed the checked recording's file is still on the volume.
        assertTrue(store.getFile(news).exists());
        Consumer<BaseFragment> ok = Program.field(question, "secondaryAction");
        ok.accept(asked);
        // The wait is on the file itself; once it is gone, today's group must hold only Sport One,
        // showing the list reloaded.
        Program.await(() -> !store.getFile(news).exists());
        assertEquals(List.of("Sport One"), library.getData().getValue().getItems().get(0).records.stream()
                .map(r -> r.getRecord().name).collect(Collectors.toList()));
    }

    @Test
    public void playsTheClickedRecordingsFileAndBackClosesIt() throws Exception {
        RecordData news = recorded("World News", System.currentTimeMillis());
        RecordData clicked = shown().get(0).records.get(0).getRecord(); // the card hands it to openRecordingPlayer

        // The record is set directly below rather than through the screen's launch extra.
        RecPlayerActivity screen = Program.screen(RecPlayerActivity.class);
        RecPlayerViewModel playing = new ViewModelProvider(screen).get(RecPlayerViewModel.class);
        // Navigator calls are recorded as strings of the method name and its arguments, such as
        // "goBack[]".
        List<String> calls = Program.recordNavigator(playing);
        RecordingPlayer player = new RecordingPlayer(screen);
        playing.setRecord(clicked); // as the screen does with its launch extra
        playing.attachPlayer(player.player); // as the screen does when it resumes
        // The record taken from the list resolves to the same file the store holds for the
        // original data.
        assertEquals(store.getFile(news).getPath(), player.source());
        assertEquals("World News", playing.getTitle().getValue());
        // Attaching the player and setting the record cause no navigation.
        assertTrue(calls.isEmpty());

        playing.pause(); // the back key
        // The first pause does not navigate; only after the second does the navigator show one
        // goBack.
        playing.pause();
        assertEquals(List.of("goBack[]"), calls);
    }

    @Test
    public void aRecordingPlayedToItsEndClosesThePlayer() throws Exception {
        recorded("World News", System.currentTimeMillis());
        RecordData clicked = shown().get(0).records.get(0).getRecord();

        RecPlayerActivity screen = Program.screen(RecPlayerActivity.class);
        RecPlayerViewModel playing = new ViewModelProvider(screen).get(RecPlayerViewModel.class);
        List<String> calls = Program.recordNavigator(playing);
        RecordingPlayer player = new RecordingPlayer(screen);
        playing.setRecord(clicked);
        playing.attachPlayer(player.player);

        player.report(3); // ready
        player.report(4); // ended
        // Reaching the end leads to goBack without any pause call.
        Program.await(() -> !calls.isEmpty());
        // Idling the main looper runs work still posted there before loading is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("goBack[]"), calls);
        assertFalse(playing.getLoading().getValue());
    }
}
