/*
 * Checks the series screen's view model against the portal served by standIns: loading a series'
 * seasons, showing a season's episodes with names and descriptions, handing an episode to the
 * player, and the cases that must do nothing or report an error. series() prepares each view model
 * as the screen does: it logs the view model's own repository in, downloads the series catalogue,
 * hands the item on and clears the seasons so they load. Episode texts are compared as "name:
 * description" strings, and navigator calls are recorded to see what the view model opened.
 */
package com.belmetra.apps.cherry.module.vod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.belmetra.apps.cherry.R;
import com.belmetra.apps.cherry.module.vod.view.VodPlaybackState;
import com.belmetra.apps.cherry.module.vod.view.VodSeriesActivity;
import com.belmetra.apps.cherry.module.vod.viewmodel.VodSeriesViewModel;
import com.belmetra.lib.commons.cherry.api.IRepository;
import com.belmetra.lib.commons.cherry.api.constants.Protocol;
import com.belmetra.lib.commons.cherry.api.constants.VodType;
import com.belmetra.lib.commons.cherry.api.entiy.Vod;
import com.belmetra.lib.commons.cherry.api.entiy.VodEpisode;
import com.belmetra.testing.Program;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/** A series' seasons and episodes (with the TMDB episode texts), an episode played. */
@RunWith(RobolectricTestRunner.class)
public class VodSeriesJobTest extends VodJobTestBase {
    /**
     * The repository of the last view model series() built, so tests can read back what the view
     * model stored.
     */
    private IRepository repository;

    /** The series screen's view model with the item handed on, its seasons loaded as the screen asks. */
    private VodSeriesViewModel series(Protocol protocol, long id) throws Exception {
        VodSeriesViewModel series = Program.viewModel(VodSeriesActivity.class, VodSeriesViewModel.class);
        // Taken from the view model's private field so the login and downloads reach the same
        // repository the view model uses.
        repository = Program.field(series, "repository");
        Program.login(repository, standIns.portal, protocol);
        repository.downloadVodList(VodType.Series);
        Vod vod = item(repository, VodType.Series, id);
        series.setVod(vod);
        // Clearing the seasons is what starts their load; the wait returns once at least one has
        // arrived.
        series.clearSeasons();
        Program.await(() -> !series.getSeasons().getValue().isEmpty());
        return series;
    }

    private static List<String> texts(VodSeriesViewModel series) {
        // Joins each episode's name and description into one string, the form the expected texts
        // are written in.
        return series.getEpisodes().getValue().stream().map(e -> e.name + ": " + e.description).collect(Collectors.toList());
    }

    /** The user rests on a season: its episodes come, with the TMDB texts merged in. */
    private static void showsEpisodes(VodSeriesViewModel series, int season, String... expected) throws InterruptedException {
        series.selectSeason(season);
        // On a timeout the equality assert fails first with both lists in its message; the
        // original error is rethrown only if the texts matched just after the wait.
        try {
            Program.await(() -> texts(series).equals(List.of(expected)));
        } catch (AssertionError inVain) {
            assertEquals(List.of(expected), texts(series));
            throw inVain;
        }
    }

    @Test
    public void listsSeasonsAndEpisodesAndPlaysAnEpisode() throws Exception {
        VodSeriesViewModel series = series(Protocol.Xtream, 601);
        List<Object[]> arguments = new ArrayList<>();
        List<String> calls = Program.recordNavigator(series, arguments);
        assertEquals("City Lights", series.getTitle().getValue());
        assertEquals(2, series.getSeasons().getValue().size());
        showsEpisodes(series, 0, "Pilot: Nina starts her first night shift.", "Crossing: A stranger asks Nina for help.",
                "Dawn: Morning brings answers.");

        // Playing the second episode opens the player with a VodPlaybackState as the navigator's
        // first argument.
        series.playEpisode(1);
        Program.await(() -> !calls.isEmpty());
        // Only the call's name is compared; its arguments are checked through arguments.
        assertEquals("openVodPlayer", calls.get(0).substring(0, calls.get(0).indexOf('[')));
        VodPlaybackState state = (VodPlaybackState) arguments.get(0)[0];
        assertEquals("Crossing", state.episode.name);
        assertEquals(1, state.selectedIndex);
        assertEquals(series.getSeasons().getValue().get(0).id, state.season.id);
        // The stream link is the portal base followed by the episode's path.
        assertEquals(standIns.portal.getBaseUrl() + "/series/demo/demo/601102.mp4", state.mediaUrl.cmd);
        // the episode is stored as the one playing
        Program.await(() -> series.getLoading().getValue() == Boolean.FALSE);
        // Only the played episode, index 1, is flagged as playing.
        assertEquals(List.of(false, true, false), repository.getEpisodeList(state.vod, state.season, 0, 14).stream()
                .map(e -> e.isPlaying).collect(Collectors.toList()));
    }

    @Test
    public void anotherSeasonReplacesTheEpisodesAndOutOfRangeChoicesDoNothing() throws Exception {
        // Over Stalker the same series lists its episode names with their number in front.
        VodSeriesViewModel series = series(Protocol.Stalker, 601);
        List<String> calls = Program.recordNavigator(series);
        showsEpisodes(series, 1, "Episode 1: Return: A year later, Nina is back.",
                "Episode 2: Old Friends: Someone is back in town.");

        series.selectSeason(5); // no such season: the list is emptied, nothing loads
        assertTrue(series.getEpisodes().getValue().isEmpty());
        // With an empty list, playing index 0 neither loads nor navigates.
        series.playEpisode(0);
        assertFalse(series.getLoading().getValue());
        assertTrue(calls.isEmpty());
    }

    @Test
    public void anEpisodeWithoutALinkSaysSo() throws Exception {
        // Series 602 over Stalker has three episodes in its first season.
        VodSeriesViewModel series = series(Protocol.Stalker, 602);
        List<String> calls = Program.recordNavigator(series);
        showsEpisodes(series, 0, "Episode 1: Monday: The coffee machine breaks.",
                "Episode 2: The Memo: Nobody reads it.", "Episode 3: Friday: Party planning goes wrong.");
        VodEpisode monday = series.getEpisodes().getValue().get(0);
        monday.id = "602:9:9"; // gone from the portal
        // With both the link and the id changed, no URL can be obtained for the episode.
        monday.cmd = null;
        series.playEpisode(0);
        Program.await(() -> !calls.isEmpty());
        // The only navigator call is the error, carrying the string resource id for a missing
        // video URL.
        assertEquals(List.of("showErrorCode[" + R.string.msg_can_not_get_the_url_of_the_video + "]"), calls);
        // Loading is turned off again after the failure.
        assertFalse(series.getLoading().getValue());
    }
}
