/*
 * Sets up two removable storage volumes under a temporary folder, one mounted and one unmounted,
 * fills the mounted one with files whose names probe the filter, and checks what
 * FilePickerViewModel lists for the pattern .*\.mp4. The view model works on the threads of an
 * AppExecutors, so the test polls its loading LiveData while idling the main looper, then shuts
 * the executors down before reading the results.
 */
package com.belmetra.apps.cherry.common.ui.filepicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.os.Process;
import android.os.storage.StorageManager;

import com.belmetra.lib.commons.future.AppExecutors;
import com.belmetra.testing.RecordingNavigator;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.StorageVolumeBuilder;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

/** The file picker lists the matching files of every mounted removable volume. */
@RunWith(RobolectricTestRunner.class)
public class FilePickerViewModelTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Makes the parent directories first, since createNewFile throws when they are missing; a file
     * that already exists is left as it is.
     */
    private File file(File dir, String path) throws IOException {
        File f = new File(dir, path);
        f.getParentFile().mkdirs();
        f.createNewFile();
        return f;
    }

    @Test
    public void listsMatchingFilesOfMountedRemovableVolumes() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Granted before the view model exists, so any read-permission check it makes passes.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        File usb = folder.newFolder("usb");
        File clip = file(usb, "clip.mp4");
        // Expected in the result, so matching must accept the upper-case extension and the scan
        // must go into subfolders.
        File movie = file(usb, "Movies/Film.MP4");
        // A hidden file, a wrong extension and a name that contains .mp4 without ending in it:
        // none of these may be listed.
        file(usb, ".hidden.mp4");
        file(usb, "notes.txt");
        file(usb, "clip.mp4.bak");
        StorageManager storage = (StorageManager) app.getSystemService(Context.STORAGE_SERVICE);
        shadowOf(storage).addStorageVolume(new StorageVolumeBuilder("usb", usb, "USB stick",
                Process.myUserHandle(), "mounted").setIsRemovable(true).build());
        // Removable but unmounted, so nothing in it is expected.
        shadowOf(storage).addStorageVolume(new StorageVolumeBuilder("sd", folder.newFolder("sd"), "SD card",
                Process.myUserHandle(), "unmounted").setIsRemovable(true).build());

        List<String> calls = new ArrayList<>();
        AppExecutors executors = new AppExecutors();
        FilePickerViewModel picker = new FilePickerViewModel(app, executors, RecordingNavigator.create(calls));
        picker.applyFilter(".*\\.mp4");
        // Up to 300 rounds of 10 ms; the loop ends only once loading is exactly FALSE, so a null
        // value, before loading begins, keeps it waiting.
        for (int i = 0; i < 300 && !Boolean.FALSE.equals(picker.getLoading().getValue()); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Stopping the executors first means no late loading work can change the values read
        // below.
        executors.shutdownNow();

        // The picker asked the navigator for nothing.
        assertEquals(List.of(), calls);
        assertFalse(picker.getShowEmpty().getValue());
        // Compared as sets, so the listing order does not matter.
        Set<File> listed = picker.getFiles().getValue().getItems().stream().collect(Collectors.toSet());
        assertEquals(Set.of(clip, movie), listed);
    }
}
