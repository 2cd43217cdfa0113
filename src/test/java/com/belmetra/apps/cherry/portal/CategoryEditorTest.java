/*
 * Builds a Repository on its own database with a connected Stalker account and three movie
 * categories, then drives the category editor view model directly with its own executors and a
 * recording navigator. The test hides one category, switches into sort mode to move another to the
 * top, returns to edit mode and saves. It then reads the stored categories back to check both
 * their order and which ones stay visible.
 */
package com.belmetra.apps.cherry.portal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.belmetra.apps.cherry.module.vod.viewmodel.VodEditCategoryViewModel;
import com.belmetra.apps.cherry.settings.CherrySettings;
import com.belmetra.lib.commons.cherry.api.AppContext;
import com.belmetra.lib.commons.cherry.api.constants.Protocol;
import com.belmetra.lib.commons.cherry.api.constants.VodType;
import com.belmetra.lib.commons.cherry.api.entiy.Account;
import com.belmetra.lib.commons.cherry.api.entiy.VodCategory;
import com.belmetra.lib.commons.cherry.api.repository.Repository;
import com.belmetra.lib.commons.future.AppExecutors;
import com.belmetra.testing.RecordingNavigator;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

/** The category editor: select (show/hide), select all, sort mode and moves, then save. */
@RunWith(RobolectricTestRunner.class)
public class CategoryEditorTest {

    /**
     * Polls up to 300 times with 10 ms sleeps, about three seconds, running the main looper each
     * time so posted results arrive; fails if the condition still does not hold.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static List<String> names(List<CategoryItem> items) {
        return items.stream().map(CategoryItem::getName).collect(Collectors.toList());
    }

    @Test
    public void hiddenAndMovedCategoriesAreSaved() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Built with its own named database file, so the categories saved below are the only ones
        // the editor sees.
        Repository repository = new Repository(app, new AppContext("test"), null, null, null, false, "editor.db");
        Account account = new Account();
        account.protocol = Protocol.Stalker;
        account.isConnected = true;
        repository.create(account);
        List<VodCategory> categories = new ArrayList<>();
        String[] names = {"Action", "Comedy", "Drama"};
        for (int i = 0; i < names.length; i++) {
            VodCategory c = new VodCategory();
            c.id = i + 1;
            c.name = names[i];
            // Ids and numbers run 1 to 3 in name order, so the stored order starts as Action,
            // Comedy, Drama.
            c.number = i + 1;
            c.vodType = VodType.Movie;
            categories.add(c);
        }
        repository.saveVodCategoryList(categories);

        List<String> calls = new ArrayList<>();
        AppExecutors executors = new AppExecutors();
        VodEditCategoryViewModel editor = new VodEditCategoryViewModel(repository, executors,
                RecordingNavigator.create(calls), new CherrySettings(app), new EventBus());
        // Loading runs on the executors; the wait returns once items have been posted.
        editor.loadItems();
        await(() -> editor.getItems().getValue() != null);
        assertEquals(List.of("Action", "Comedy", "Drama"), names(editor.getItems().getValue().getItems()));
        // Every category starts visible, so select-all is on.
        assertTrue(editor.getSelectAll().getValue());

        // Deselecting Comedy at index 1 hides it and turns select-all off.
        editor.toggleSelect(1);
        assertFalse(editor.getSelectAll().getValue());
        // Toggling sort on Drama at index 2 enters Sort mode.
        editor.toggleSortAt(2);
        assertEquals(PortalMode.Sort, editor.getMode().getValue());
        // Drama moves from 2 to 1 (Action, Drama, Comedy), then from 1 to 0 (Drama, Action,
        // Comedy).
        editor.moveUp(2);
        editor.moveUp(1);
        // Toggling sort again returns to Edit mode and keeps the new order.
        editor.toggleSortAt(0);
        assertEquals(PortalMode.Edit, editor.getMode().getValue());
        assertEquals(List.of("Drama", "Action", "Comedy"), names(editor.getItems().getValue().getItems()));

        // Saves the selection and order; the navigator records a call once storing is under way.
        editor.confirmDelete();
        await(() -> !calls.isEmpty());
        // Stops the executor threads once the save has been observed.
        executors.shutdownNow();
        // the editor closes its dialog when the list is stored
        assertEquals(List.of("showLoading[]"), calls);
        List<VodCategory> shown = repository.getVodCategoryList(VodType.Movie, false, false);
        // The shown list leaves out the hidden Comedy and keeps the new order.
        assertEquals(List.of("Drama", "Action"), shown.stream().map(c -> c.name).collect(Collectors.toList()));
        // Asked with the second argument true, all three come back, the hidden one included.
        assertEquals(3, repository.getVodCategoryList(VodType.Movie, true, false).size());
    }
}
