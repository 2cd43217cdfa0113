package com.belmetra.apps.cherry.module.iptv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.belmetra.apps.cherry.R;
import com.belmetra.apps.cherry.common.ui.option.LabelValuePair;
import com.belmetra.apps.cherry.model.PlayerMenuItem;
import com.belmetra.apps.cherry.module.iptv.view.IptvActivity;
import com.belmetra.apps.cherry.module.iptv.viewmodel.IptvHistoryChannelListViewModel;
import com.belmetra.apps.cherry.module.iptv.viewmodel.IptvViewModel;
import com.belmetra.apps.cherry.settings.SettingKeys;
import com.belmetra.lib.commons.cherry.api.constants.IptvCategoryType;
import com.belmetra.lib.commons.cherry.api.constants.IptvChannelOrder;
import com.belmetra.lib.commons.cherry.api.constants.IptvChannelType;
import com.belmetra.lib.commons.cherry.api.constants.Protocol;
import com.belmetra.lib.commons.cherry.api.entiy.TvCategory;
import com.belmetra.lib.commons.cherry.api.entiy.TvChannel;
import com.belmetra.lib.commons.cherry.api.entiy.TvEpg;
import com.belmetra.lib.commons.future.Callback;
import com.belmetra.lib.commons.settings.ISettings;
import com.belmetra.lib.ui.recyclerview.paging.ListUpdate;
import com.belmetra.testing.LoggedIn;
import com.belmetra.testing.Program;
import com.belmetra.testing.RecordingPlayer;
import com.belmetra.testing.StandIns;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import iptv.player.model.AspectRatio;
import iptv.player.model.TrackInfo;

/** Live TV as IptvActivity's view model runs it, against the portal stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LiveTvJobTest {
    /**
     * Started by the first setUp and shared by every test of the class, then stopped and cleared
     * after the last one.
     */
    private static StandIns standIns;
    private LoggedIn<IptvActivity> tv;
    private IptvViewModel live;
    /**
     * Records the source it is given and each call made on the player, so tests can check what was
     * played and in what order.
     */
    private RecordingPlayer player;
    private List<String> calls;

    @Before
    public void setUp() throws Exception {
        if (standIns == null) standIns = new StandIns(Program.app());
        tv = new LoggedIn<>(IptvActivity.class, standIns.portal, Protocol.Xtream);
        live = tv.viewModel(IptvViewModel.class);
        calls = Program.recordNavigator(live);
        // The player is built on the screen before the view model attaches it below.
        player = new RecordingPlayer(tv.screen);
        // as IptvActivity.onResume does without a channel in its intent
        live.initPlayer(player.player);
        live.reloadCurrentChannel();
        // Channel 101 is what plays when the intent names no channel.
        awaitPlaying(101);
    }

    @AfterClass
    public static void stopStandIns() {
        standIns.stop();
        standIns = null;
    }

    static String stream(long id) {
        // The live address joins the portal base URL and the channel id; for channel 103 it ends
        // in /103.ts.
        return standIns.portal.getBaseUrl() + "/live/demo/demo/" + id + ".ts";
    }

    private void awaitPlaying(long id) throws InterruptedException {
        // The whole address is compared, so the previous channel's source never ends the wait.
        Program.await(() -> stream(id).equals(player.source()));
    }

    static <T> List<T> items(ListUpdate<T> update) {
        // The list live data is null before its first update, and an empty list keeps the waits
        // polling.
        return update == null ? List.of() : update.getItems();
    }

    private List<String> awaitChannels(int count) throws InterruptedException {
        // The wait is for an exact count, so a stale list of a different size is not mistaken for
        // the new one.
        Program.await(() -> items(live.getChannelList().getValue()).size() == count);
        return items(live.getChannelList().getValue()).stream().map(c -> c.name).collect(Collectors.toList());
    }

    private TvCategory category(int index) throws InterruptedException {
        // Toggling the panel loads the categories; the wait ends once the requested index exists.
        live.toggleCategoryPanel();
        Program.await(() -> items(live.getCategoryItems().getValue()).size() > index);
        return items(live.getCategoryItems().getValue()).get(index);
    }

    @Test
    public void watchesZapsAndShowsTheProgrammeNow() throws Exception {
        assertEquals("World News", live.getSelectedChannel().getValue().name);
        assertEquals(List.of("World News", "Business Today", "Sport One", "Cinema Classic", "Kids Corner", "Late Night"),
                awaitChannels(6));

        // Index 2 is Sports in the panel order All, News, Sports, Entertainment, Kids, Adult.
        TvCategory sports = category(2);
        live.selectCategory(sports, false);
        assertEquals("Sports", live.getTitle().getValue());
        awaitChannels(1);
        // Clicking Sport One plays channel 103.
        live.handleChannelClick(items(live.getChannelList().getValue()).get(0));
        awaitPlaying(103);
        // the recall key goes back to the channel before
        live.loadInitialChannel();
        awaitPlaying(101);

        // Zapping from 101 gives 102, and back again gives 101.
        live.playNextChannel();
        awaitPlaying(102);
        live.playPreviousChannel();
        awaitPlaying(101);
        // Entering number 5 narrows the list to the fifth channel, Kids Corner.
        live.inputChannelNumber(5);
        assertEquals(List.of("Kids Corner"), awaitChannels(1));

        // the info overlay: the programme on air and the next one, from the stored EPG
        live.refreshCurrentEpg();
        Program.await(() -> !live.getCurrentText().getValue().isEmpty());
        TvEpg now = tv.repository.getEpg(tv.repository.getChannelById(101), System.currentTimeMillis());
        assertTrue(live.getCurrentText().getValue(), live.getCurrentText().getValue().endsWith(now.title));
        assertEquals(now.description, live.getNowText().getValue());
        assertFalse(live.getNextText().getValue().isEmpty());
    }

    @Test
    public void zapWrapsWithinTheCategoryAndAnEmptySearchIsRefused() throws Exception {
        // Index 1 is News, with channels 101 and 102.
        live.selectCategory(category(1), false);
        assertEquals(List.of("World News", "Business Today"), awaitChannels(2));
        // Previous from the first channel, 101, wraps to the last one, 102; next from 102 wraps
        // back to 101.
        live.playPreviousChannel();
        awaitPlaying(102);
        live.playNextChannel();
        awaitPlaying(101);

        // An empty query is refused with an error code and no search is run.
        live.search("");
        assertEquals(List.of("showErrorCode[" + R.string.input_is_empty + "]"), calls);
    }

    @Test
    public void searchesSortsAndShowsOnlyFavourites() throws Exception {
        // The screen's settings object is read from a field so the test can check what was saved.
        ISettings settings = Program.field(tv.screen, "settings");
        live.openSearch();
        // Opening search only asks the navigator for the search dialog.
        assertTrue(calls.toString(), calls.get(0).startsWith("showSearchDialog["));
        live.search("news");
        assertEquals("Find : news", live.getTitle().getValue());
        assertEquals(List.of("World News"), awaitChannels(1));
        // Resetting the panel brings back all six channels.
        live.resetPanelState();
        awaitChannels(6);

        live.setChannelOrder(IptvChannelOrder.Name);
        // With name order, Business Today (102) comes first; the wait ends once the list has been
        // re-sorted.
        Program.await(() -> items(live.getChannelList().getValue()).stream().findFirst().map(c -> c.id == 102).orElse(false));
        assertEquals(List.of("Business Today", "Cinema Classic", "Kids Corner", "Late Night", "Sport One", "World News"),
                awaitChannels(6));
        // The chosen order is saved under its numeric value.
        assertEquals(IptvChannelOrder.Name.getValue(), settings.getInt(SettingKeys.IptvChannelListOrder));

        // with one favourite group, the favourite key puts the playing channel in it
        TvCategory group = new TvCategory();
        group.name = "Mine";
        group.type = IptvCategoryType.Group.getId();
        tv.repository.saveTvCategory(group);
        live.toggleFavoriteSelected();
        Program.await(() -> live.getSelectedChannel().getValue().isFav);
        // Hiding the list this way shows only favourites, so only World News remains, and the
        // choice is saved.
        live.setHideChannelList(true);
        assertEquals(List.of("World News"), awaitChannels(1));
        assertTrue(settings.getBoolean(SettingKeys.IptvChannelListOnlyFav));
    }

    @Test
    public void zapsThroughAllChannelsWhileASearchIsShown() throws Exception {
        live.search("news");
        assertEquals(List.of("World News"), awaitChannels(1));
        // the channel up key steps through all channels, not through the one found
        live.playNextChannel();
        awaitPlaying(102);
    }

    @Test
    public void locksChannelsAndAsksThePinForLockedAndAdultOnes() throws Exception {
        List<Object[]> answers = new ArrayList<>();
        // The recorder is replaced so the PIN callback passed to the navigator is also captured.
        calls = Program.recordNavigator(live, answers);
        awaitChannels(6);
        TvChannel business = items(live.getChannelList().getValue()).get(1);
        // The toggle returns true, and the lock is then stored asynchronously on channel 102.
        assertTrue(live.toggleChannelLock(business));
        Program.await(() -> tv.repository.getChannelById(102).isLocked);

        live.handleChannelClick(business);
        // A locked channel asks for the PIN first and keeps 101 playing until the callback runs.
        assertEquals(List.of("verifyPin[" + answers.get(0)[0] + "]"), calls);
        assertEquals(stream(101), player.source());
        ((Callback) answers.get(0)[0]).call();
        awaitPlaying(102);

        // the TV panel holds no radio category; it asks the PIN for an adult category, then does this
        TvCategory adult = category(5);
        assertEquals(List.of("All", "News", "Sports", "Entertainment", "Kids", "Adult"), items(live.getCategoryItems().getValue())
                .stream().map(c -> c.name).collect(Collectors.toList()));
        assertTrue(adult.isAdult);
        // The category is marked and adult mode is switched on, as after an accepted PIN, so
        // selecting it opens its channel without asking again.
        live.setAdultCategory(adult);
        live.setAdultMode(true);
        live.selectCategory(adult, false);
        assertEquals(List.of("Late Night"), awaitChannels(1));
        live.handleChannelClick(items(live.getChannelList().getValue()).get(0));
        // Late Night, channel 106, plays and adult content counts as unlocked.
        awaitPlaying(106);
        assertTrue(live.isAdultUnlocked());
    }

    @Test
    public void remembersAudioSubtitleAndAspectPerChannel() throws Exception {
        // The player reports two audio tracks and one subtitle track, each with its own id.
        player.tracks(List.of(new TrackInfo(1, "English"), new TrackInfo(2, "Deutsch")), List.of(new TrackInfo(5, "English")));
        live.setTrackPanel(PlayerMenuItem.AudioTrack);
        assertEquals(List.of("English", "Deutsch"), live.getTrackList().getValue().stream()
                .map(LabelValuePair::getText).collect(Collectors.toList()));
        // each choice is stored with the channel (the user takes a moment between them)
        live.applyTrackSelection(2);
        Program.await(() -> tv.repository.getChannelById(101).audio == 2);
        live.setTrackPanel(PlayerMenuItem.Subtitle);
        live.applyTrackSelection(5);
        Program.await(() -> tv.repository.getChannelById(101).subtitle == 5);
        live.setTrackPanel(PlayerMenuItem.AspectRatio);
        // The aspect panel offers one entry per AspectRatio value.
        assertEquals(AspectRatio.values().length, live.getTrackList().getValue().size());
        live.applyTrackSelection(AspectRatio.Ratio_4_3);
        // The player received each choice as it was made: audio 2, subtitle 5, then the 4:3 size
        // code.
        assertEquals(List.of("setAudioTrack[2]", "setSubtitleTrackId[5]", "setSurfaceViewSize[" + AspectRatio.Ratio_4_3.getCode() + "]"),
                player.calls.subList(player.calls.size() - 3, player.calls.size()));
        // The aspect choice is stored on the channel as the enum's name.
        Program.await(() -> "Ratio_4_3".equals(tv.repository.getChannelById(101).aspectRatio));

        // back on the channel, the player gets its choices again once it is ready
        live.playNextChannel();
        awaitPlaying(102);
        live.playPreviousChannel();
        awaitPlaying(101);
        // Calls are cleared so only those made after returning to 101 are checked.
        player.calls.clear();
        // The reported player state is what makes the view model apply the channel's stored
        // choices again.
        player.report(3);
        Program.await(() -> player.calls.contains("setSubtitleTrackId[5]"));
        assertTrue(player.calls.toString(), player.calls.contains("setSurfaceViewSize[" + AspectRatio.Ratio_4_3.getCode() + "]"));
        assertTrue(player.calls.toString(), player.calls.contains("setAudioTrack[2]"));
    }

    @Test
    public void historyListsThePlayedChannelsAndPlaysOneAgain() throws Exception {
        // Playing 103 after 101 leaves two channels in the history.
        live.playChannel(tv.repository.getChannelById(103));
        awaitPlaying(103);
        IptvHistoryChannelListViewModel history = tv.viewModel(IptvHistoryChannelListViewModel.class);
        history.refreshHistory();
        Program.await(() -> history.getData().getValue() != null && history.getData().getValue().size() == 2);
        // The most recently played channel comes first.
        assertEquals(List.of("Sport One", "World News"),
                history.getData().getValue().stream().map(c -> c.name).collect(Collectors.toList()));

        // the overlay plays the channel picked in the history dialog from all channels
        TvChannel earlier = history.getData().getValue().get(1);
        assertFalse(earlier.isPlaying);
        // The overlay plays the picked channel from all channels, so the all category is set
        // first.
        live.initAllCategory();
        live.playChannel(earlier);
        awaitPlaying(101);

        history.clearHistory();
        Program.await(() -> history.getData().getValue().isEmpty());
        // Clearing empties both the dialog's list and the stored history.
        Program.await(() -> tv.repository.getHistoryChannelList(IptvChannelType.Iptv, 0, 10).isEmpty());
    }
}
