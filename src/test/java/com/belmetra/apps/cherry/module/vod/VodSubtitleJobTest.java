/*
 * Walks the player's subtitle dialog through an online subtitle search against the portal served
 * by standIns, using the player session built by VodPlayerJobTest. The dialog's view model is
 * bound to the player view model and moves through steps: the subtitle track list, the language,
 * an editable search text, a TMDB media choice and the result list. shown() waits for each step to
 * finish loading and show entries before the test picks one with onItemSelected. The movie test
 * follows the pick into the engine and into storage; the series test checks that an Xtream
 * episode's season and episode guide the search.
 */
package com.belmetra.apps.cherry.module.vod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belmetra.apps.cherry.common.ui.option.LabelValuePair;
import com.belmetra.apps.cherry.module.vod.viewmodel.VodSubtitleViewModel;
import com.belmetra.apps.cherry.ui.vod.subtitle.SubtitleViewState;
import com.belmetra.lib.commons.cherry.api.constants.Protocol;
import com.belmetra.lib.commons.cherry.api.constants.VodType;
import com.belmetra.lib.commons.onlineSubtitle.entity.LanguageInfo;
import com.belmetra.lib.commons.tmdb.model.TmdbMedia;
import com.belmetra.lib.ui.recyclerview.paging.ListUpdate;
import com.belmetra.testing.Program;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** From the player's subtitle dialog, an online subtitle is searched (language, title, TMDB match), downloaded and shown. */
@RunWith(RobolectricTestRunner.class)
public class VodSubtitleJobTest extends VodJobTestBase {
    @SuppressWarnings("unchecked")
    private static <T> List<T> items(VodSubtitleViewModel subtitles) {
        Object data = subtitles.getListData().getValue();
        // Any value that is not a ListUpdate, null included, counts as an empty list, so shown()
        // keeps waiting.
        return data instanceof ListUpdate ? ((ListUpdate<T>) data).getItems() : List.of();
    }

    /** The dialog's list once the step shows its entries. */
    private static <T> List<T> shown(VodSubtitleViewModel subtitles, SubtitleViewState step) throws InterruptedException {
        // All three must hold together: the right step, no loading and entries present, since a
        // step can show before its entries arrive.
        Program.await(() -> subtitles.getStepType().getValue() == step && !subtitles.getLoadingState().getValue()
                && !items(subtitles).isEmpty());
        return items(subtitles);
    }

    @Test
    public void findsDownloadsAndShowsAnOnlineSubtitle() throws Exception {
        VodPlayerJobTest.Playing movie = new VodPlayerJobTest.Playing(Protocol.Xtream, VodType.Movie, 501, 0, 0).attach();
        movie.url(0);
        movie.engine.ready();
        Program.await(() -> movie.saved() != null); // playing
        VodSubtitleViewModel subtitles = movie.screen.viewModel(VodSubtitleViewModel.class);
        List<String> calls = Program.recordNavigator(subtitles);
        // Binding lets the dialog read the player's state and tracks.
        subtitles.bindPlayer(movie.player);

        List<LabelValuePair<Integer>> tracks = shown(subtitles, SubtitleViewState.Subtitle);
        // The engine's two subtitle ids -1 and 0, then Integer.MAX_VALUE for the online-search
        // entry.
        assertEquals(List.of(-1, 0, Integer.MAX_VALUE), tracks.stream().map(LabelValuePair::getValue).toList());
        subtitles.onItemSelected(tracks.get(2)); // "find an online subtitle"
        List<LabelValuePair<LanguageInfo>> languages = shown(subtitles, SubtitleViewState.ChooseLanguage);
        subtitles.onItemSelected(languages.stream().filter(l -> l.getValue().getCode().equals("en")).findFirst().orElseThrow());
        // The search text is prefilled with the item's title; confirm() submits it unchanged.
        Program.await(() -> "The Long Road".equals(subtitles.getSearchText().getValue()));
        subtitles.confirm(); // the title as offered

        List<TmdbMedia> media = shown(subtitles, SubtitleViewState.ChooseMedia);
        // The first TMDB match for the title has id 550.
        assertEquals(550, media.get(0).id);
        subtitles.onItemSelected(media.get(0));
        List<LabelValuePair<Object>> found = shown(subtitles, SubtitleViewState.ShowResult);
        assertEquals("The.Long.Road.2019.1080p.WEB.srt", found.get(0).getText());
        subtitles.onItemSelected(found.get(0));

        // Selecting the file adds it to the engine as a subtitle track and shows loading.
        Program.await(() -> !movie.engine.added.isEmpty() && calls.contains("showLoading[]"));
        assertTrue(movie.engine.added.get(0).uri.getPath().contains("/OnlineSubtitle/"));
        Program.await(() -> movie.saved().subtitleId == Integer.MIN_VALUE); // remembered for the next playback
        // The downloaded file is stored under the item id as a string.
        assertEquals("The.Long.Road.2019.1080p.WEB.srt",
                movie.screen.repository.getVodOnlineSubtitleFile("501").name);
        // the match is kept for the item: the next search skips the TMDB choice
        assertEquals("550", movie.screen.repository.searchTmdbBindingInfo(movie.player.getPlayState().vod).tmdbId);
    }

    @Test
    public void findsTheSubtitleOfAnXtreamEpisodeBySeasonAndEpisode() throws Exception {
        // Second episode of the first season of series 601, as in the player test.
        VodPlayerJobTest.Playing series = new VodPlayerJobTest.Playing(Protocol.Xtream, VodType.Series, 601, 0, 1).attach();
        series.url(0);
        VodSubtitleViewModel subtitles = series.screen.viewModel(VodSubtitleViewModel.class);
        subtitles.bindPlayer(series.player);
        // Zero-based season 0 and episode 1 are shown as Season 1 and Episode 2.
        assertEquals("Season: 1            Episode: 2", subtitles.getSeasonEpisodeText().getValue());

        List<LabelValuePair<Integer>> tracks = shown(subtitles, SubtitleViewState.Subtitle);
        // The online-search entry is the last in the track list.
        subtitles.onItemSelected(tracks.get(tracks.size() - 1)); // "find an online subtitle"
        List<LabelValuePair<LanguageInfo>> languages = shown(subtitles, SubtitleViewState.ChooseLanguage);
        subtitles.onItemSelected(languages.stream().filter(l -> l.getValue().getCode().equals("en")).findFirst().orElseThrow());
        Program.await(() -> "City Lights".equals(subtitles.getSearchText().getValue()));
        subtitles.confirm();
        List<TmdbMedia> media = shown(subtitles, SubtitleViewState.ChooseMedia);
        // Match 1399 is picked by its id, not by its position in the list.
        subtitles.onItemSelected(media.stream().filter(m -> m.id == 1399).findFirst().orElseThrow());
        List<LabelValuePair<Object>> found = shown(subtitles, SubtitleViewState.ShowResult);
        // The result is the file for season 1, episode 2.
        assertEquals("City.Lights.S01E02.Crossing.srt", found.get(0).getText());
    }
}
