/*
 * Tests favourite groups and the live category editor through the view models of screens that
 * LoggedIn opens on an Xtream account at the portal. The portal is one instance for the whole
 * class: the first setUp fills the static field, and it is stopped after the last test. Each step
 * acts on a view model, then Program.await polls until its LiveData or the repository shows the
 * result.
 */
package com.belmetra.apps.cherry.module.iptv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.ViewModelProvider;

import com.belmetra.apps.cherry.module.iptv.view.IptvActivity;
import com.belmetra.apps.cherry.module.iptv.view.IptvGroupAddChannelsActivity;
import com.belmetra.apps.cherry.module.iptv.view.IptvGroupManagerActivity;
import com.belmetra.apps.cherry.module.iptv.viewmodel.IptvEditCategoryViewModel;
import com.belmetra.apps.cherry.module.iptv.viewmodel.IptvGroupAddChannelsViewModel;
import com.belmetra.apps.cherry.module.iptv.viewmodel.IptvGroupManagerViewModel;
import com.belmetra.apps.cherry.module.iptv.viewmodel.IptvViewModel;
import com.belmetra.apps.cherry.portal.CategoryItem;
import com.belmetra.lib.commons.cherry.api.IRepository;
import com.belmetra.lib.commons.cherry.api.constants.Protocol;
import com.belmetra.lib.commons.cherry.api.entiy.TvCategory;
import com.belmetra.lib.commons.cherry.api.entiy.TvChannel;
import com.belmetra.lib.ui.recyclerview.paging.ListUpdate;
import com.belmetra.testing.LoggedIn;
import com.belmetra.testing.Program;
import com.belmetra.testing.StandIns;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.util.List;
import java.util.function.Function;
import java.util.stream.Collectors;

/** Favourite groups and the live category editor, through the view models their screens get. */
@RunWith(RobolectricTestRunner.class)
public class ChannelGroupsJobTest {
    private static StandIns standIns;

    @Before
    public void setUp() throws Exception {
        // Only the first test creates it; later tests reuse the same running portal.
        if (standIns == null) standIns = new StandIns(Program.app());
    }

    @AfterClass
    public static void stopStandIns() {
        standIns.stop();
        // Cleared so a later class run in the same process starts a new one.
        standIns = null;
    }

    private static <T> List<String> names(ListUpdate<T> update, Function<T, String> name) {
        // A null update reads as an empty list, so waits can poll before anything is posted.
        return update == null ? List.of() : update.getItems().stream().map(name).collect(Collectors.toList());
    }

    private static List<String> channels(ListUpdate<TvChannel> update) {
        return names(update, c -> c.name);
    }

    private static List<String> stored(IRepository repository, TvCategory group) {
        // The group's channel names in stored order, read straight from the repository rather than
        // from the screen.
        return repository.getTvChannelListByCategoryItem(group, 999).stream().map(c -> c.name).collect(Collectors.toList());
    }

    @Test
    public void makesAGroupAddsChannelsWithSearchThenSortsRenamesAndDeletesIt() throws Exception {
        LoggedIn<IptvGroupManagerActivity> screen = new LoggedIn<>(IptvGroupManagerActivity.class, standIns.portal, Protocol.Xtream);
        IRepository repository = screen.repository;
        IptvGroupManagerViewModel manager = screen.viewModel(IptvGroupManagerViewModel.class);
        Program.await(() -> manager.getCategoriesLiveData().getValue() != null);
        manager.addGroup("Evening");
        Program.await(() -> manager.getCategoriesLiveData().getValue().getItems().size() == 2);
        // After the wait two categories exist, and the new group is at index 1.
        TvCategory group = manager.getCategoriesLiveData().getValue().getItems().get(1);
        manager.selectCategory(group);
        Program.await(() -> manager.getChannelsLiveData().getValue() != null);
        assertEquals(List.of(), channels(manager.getChannelsLiveData().getValue()));

        // the manager opens the add-channels screen for the group
        IptvGroupAddChannelsViewModel adding = new ViewModelProvider(Program.screen(IptvGroupAddChannelsActivity.class))
                .get(IptvGroupAddChannelsViewModel.class);
        // Recording starts on the add-channels view model, which comes from its own activity
        // rather than from the manager screen.
        List<String> calls = Program.recordNavigator(adding);
        adding.setCurrentGroup(group);
        // The first category, News, lists two channels; toggling the first of them makes the count
        // 1.
        Program.await(() -> channels(adding.getChannelsLive().getValue()).size() == 2);
        assertEquals("News", adding.getCategoryNameLive().getValue());
        adding.toggleChannel(adding.getChannelsLive().getValue().getItems().get(0));
        assertEquals(Integer.valueOf(1), adding.getCountLive().getValue());
        adding.switchCategory(adding.getCategories().get(1));
        Program.await(() -> channels(adding.getChannelsLive().getValue()).equals(List.of("Sport One")));
        // The keyword sport, after refresh, finds Sport One; inverting it and reloading the
        // selection brings the count to 2.
        adding.getSearchKeywordLive().setValue("sport");
        adding.refresh();
        Program.await(() -> channels(adding.getSearchResultsLive().getValue()).equals(List.of("Sport One")));
        adding.invertSelection(adding.getSearchResultsLive().getValue().getItems().get(0));
        adding.loadSelectedChannels();
        Program.await(() -> Integer.valueOf(2).equals(adding.getCountLive().getValue()));
        adding.saveChanges();
        Program.await(() -> !calls.isEmpty());
        assertEquals(List.of("goBack[]"), calls);
        // Channels are stored in the order picked, World News then Sport One, and channel 103,
        // which the removal below shows is Sport One, is now a favourite.
        assertEquals(List.of("World News", "Sport One"), stored(repository, group));
        assertTrue(repository.getChannelById(103).isFav);

        manager.refreshCurrentChannels();
        Program.await(() -> channels(manager.getChannelsLiveData().getValue()).size() == 2);
        // moveChannelDown returns the channel's new position, 1.
        assertEquals(1, manager.moveChannelDown(0));
        Program.await(() -> stored(repository, group).equals(List.of("Sport One", "World News")));
        manager.removeChannel(0);
        // Removing index 0, Sport One after the move, clears its favourite flag.
        Program.await(() -> !repository.getChannelById(103).isFav);
        assertEquals(List.of("World News"), stored(repository, group));

        // Renaming and deleting address the group by its index 1 in the manager list.
        manager.renameCategoryAt(1, "Late");
        Program.await(() -> "Late".equals(repository.getTvCategory(group.id).name));
        manager.deleteCategoryAt(group, 1);
        Program.await(() -> manager.getCategoriesLiveData().getValue().getItems().size() == 1);
        assertFalse(repository.getChannelById(101).isFav);
    }

    @Test
    public void hiddenAndReorderedCategoriesReachTheCategoryPanel() throws Exception {
        LoggedIn<IptvActivity> tv = new LoggedIn<>(IptvActivity.class, standIns.portal, Protocol.Xtream);
        IptvEditCategoryViewModel editor = tv.viewModel(IptvEditCategoryViewModel.class);
        List<String> calls = Program.recordNavigator(editor);
        editor.loadItems();
        Program.await(() -> editor.getItems().getValue() != null);
        // The editor starts with the five categories in this order.
        assertEquals(List.of("News", "Sports", "Entertainment", "Kids", "Adult"), names(editor.getItems().getValue(), CategoryItem::getName));

        editor.toggleSelect(0);
        // toggleSortAt and moveUp are called by reflection on the superclass that declares them,
        // with setAccessible opening them; getDeclaredMethod only finds methods declared on that
        // exact class.
        Method toggleSort = editor.getClass().getSuperclass().getDeclaredMethod("toggleSortAt", int.class);
        Method moveUp = editor.getClass().getSuperclass().getDeclaredMethod("moveUp", int.class);
        toggleSort.setAccessible(true);
        moveUp.setAccessible(true);
        // toggleSortAt is called on index 2, moveUp takes Entertainment from index 2 to 1, and
        // toggleSortAt is called again on index 1.
        toggleSort.invoke(editor, 2);
        moveUp.invoke(editor, 2);
        toggleSort.invoke(editor, 1);
        editor.confirmDelete();
        Program.await(() -> !calls.isEmpty());
        assertEquals(List.of("showLoading[]"), calls);

        IptvViewModel live = tv.viewModel(IptvViewModel.class);
        live.toggleCategoryPanel();
        // Opening the panel loads its items; the wait ends once more than the first entry is
        // listed.
        Program.await(() -> names(live.getCategoryItems().getValue(), c -> c.name).size() > 1);
        List<String> panel = names(live.getCategoryItems().getValue(), c -> c.name);
        // after the built-in "all" entry: News hidden, Entertainment moved above Sports
        assertEquals(List.of("Entertainment", "Sports", "Kids", "Adult"), panel.subList(1, panel.size()));
    }
}
