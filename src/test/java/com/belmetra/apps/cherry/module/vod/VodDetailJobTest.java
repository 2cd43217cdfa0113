/*
 * Robolectric tests for the video-on-demand detail view model, and for the search that a cast
 * member opens from it. The detail helper logs into the given protocol and downloads that type's
 * catalogue before any item is fetched, so item can resolve ids such as 501, 503 and 602 through
 * the view model's repository. Each test hands an item to onVodLoaded, waits on the cast list,
 * recommendations and loading flags, then calls play, openHomepage or toggleFavorite while a
 * recorded navigator captures the resulting calls and, where needed, their arguments.
 */
package com.belmetra.apps.cherry.module.vod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.belmetra.apps.cherry.R;
import com.belmetra.apps.cherry.module.vod.view.VodDetailActivity;
import com.belmetra.apps.cherry.module.vod.view.VodPlaybackState;
import com.belmetra.apps.cherry.module.vod.view.VodSearchActivity;
import com.belmetra.apps.cherry.module.vod.viewmodel.VodDetailViewModel;
import com.belmetra.apps.cherry.module.vod.viewmodel.VodSearchVieModel;
import com.belmetra.lib.commons.cherry.api.IRepository;
import com.belmetra.lib.commons.cherry.api.constants.Protocol;
import com.belmetra.lib.commons.cherry.api.constants.SpecialVodCategoryId;
import com.belmetra.lib.commons.cherry.api.constants.VodType;
import com.belmetra.lib.commons.cherry.api.entiy.Vod;
import com.belmetra.lib.commons.cherry.api.entiy.VodCategory;
import com.belmetra.lib.commons.cherry.api.entiy.VodTmdbBindingInfo;
import com.belmetra.lib.commons.tmdb.db.ActorEntity;
import com.belmetra.testing.Program;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/** The detail page (TMDB artwork, cast, recommendations, trailer, play), and the search by a cast member. */
@RunWith(RobolectricTestRunner.class)
public class VodDetailJobTest extends VodJobTestBase {
    /** The detail's view model after a login, the catalogue of the type stored. */
    private static VodDetailViewModel detail(Protocol protocol, VodType type) throws Exception {
        // The view model is the one VodDetailActivity would get, and its own repository is used
        // for the login and the download.
        VodDetailViewModel detail = Program.viewModel(VodDetailActivity.class, VodDetailViewModel.class);
        IRepository repository = Program.field(detail, "repository");
        Program.login(repository, standIns.portal, protocol);
        // The catalogue of the given type is stored before returning, so items of that type can be
        // looked up at once.
        repository.downloadVodList(type);
        return detail;
    }

    private static Vod item(VodDetailViewModel detail, VodType type, long id) throws Exception {
        // Looks the item up through the same repository the view model uses.
        return item((IRepository) Program.field(detail, "repository"), type, id);
    }

    private static List<String> cast(VodDetailViewModel detail) {
        // Call this only after sourceList has a value, because a null list throws here.
        return detail.getSourceList().getValue().stream().map(a -> a.actorName).collect(Collectors.toList());
    }

    @Test
    public void showsArtworkCastRecommendationsAndTrailerPlaysAndMarksTheFavourite() throws Exception {
        VodDetailViewModel detail = detail(Protocol.Xtream, VodType.Movie);
        Vod longRoad = item(detail, VodType.Movie, 501);
        // The recorder appends each call's raw arguments in call order, so arguments.get(1)
        // belongs to calls.get(1).
        List<Object[]> arguments = new ArrayList<>();
        List<String> calls = Program.recordNavigator(detail, arguments);
        // the screen hands on the item and its category (All, as from "All" or a search), then refreshes it on resume
        detail.setCategoryId(SpecialVodCategoryId.ALL.getId());
        detail.onVodLoaded(longRoad);
        // refreshVod repeats what the screen does on resume, after onVodLoaded has handed over the
        // item.
        detail.refreshVod();
        // Cast, recommendations and the TMDB binding load separately, so the test waits for all of
        // them and for both loading flags.
        Program.await(() -> detail.getSourceList().getValue() != null && detail.getRecommendations().getValue() != null
                && !detail.getLoading().getValue() && !detail.getBindingLoading().getValue());
        assertEquals(List.of("Ann Lee", "Tom Gray"), cast(detail));
        // The title holds an artwork URL on the media server, and the message shows the actual
        // value when it fails.
        assertTrue(detail.getTitle().getValue(), detail.getTitle().getValue().startsWith(standIns.media.getBaseUrl() + "/images/"));
        assertTrue(detail.getHasDescription().getValue());
        assertTrue(detail.getSafeForAll().getValue());
        // With the category set to All, only the other Drama item is recommended.
        assertEquals(List.of("Quiet Harbour"), detail.getRecommendations().getValue().stream().map(v -> v.name)
                .collect(Collectors.toList()));

        detail.openHomepage();
        // The trailer opens as a YouTube call carrying the item's video key.
        assertEquals("openYoutube[LongRoad0550]", calls.get(0));
        detail.play();
        // The playback URL is fetched in the background, so the player call comes asynchronously.
        Program.await(() -> calls.size() > 1);
        VodPlaybackState state = (VodPlaybackState) arguments.get(1)[0];
        assertEquals("openVodPlayer", calls.get(1).substring(0, calls.get(1).indexOf('[')));
        // The stream URL is built on the portal's base URL from the Xtream path of item 501.
        assertEquals(standIns.portal.getBaseUrl() + "/movie/demo/demo/501.mp4", state.mediaUrl.cmd);
        assertEquals(501, state.vod.id);
        assertFalse(detail.getLoading().getValue());

        IRepository repository = Program.field(detail, "repository");
        detail.toggleFavorite();
        // The favourite is saved asynchronously, so the test polls the stored favourites list
        // until it is no longer empty.
        Program.await(() -> !repository.getVodListForFav(VodType.Movie, "", 0, 14).isEmpty());
        assertTrue(detail.getVod().getValue().isFav);
        assertEquals(List.of("The Long Road"), repository.getVodListForFav(VodType.Movie, "", 0, 14).stream()
                .map(v -> v.name).collect(Collectors.toList()));
    }

    @Test
    public void searchesTheTitlesOfACastMember() throws Exception {
        // Stalker answers through the portal's search, while Xtream searches the catalogue stored
        // on the device.
        for (Protocol protocol : List.of(Protocol.Stalker, Protocol.Xtream)) { // the portal's search, the stored catalogue's
            VodDetailViewModel detail = detail(protocol, VodType.Movie);
            detail.onVodLoaded(item(detail, VodType.Movie, 501));
            Program.await(() -> detail.getSourceList().getValue() != null);
            // The first cast member is used, and a click on that name would start the search
            // below.
            ActorEntity actor = detail.getSourceList().getValue().get(0);

            // a click on the cast member opens the search in All with the name, as the detail screen does
            VodSearchVieModel search = Program.viewModel(VodSearchActivity.class, VodSearchVieModel.class);
            VodCategory all = new VodCategory();
            all.id = SpecialVodCategoryId.ALL.getId();
            search.setVodType(VodType.Movie);
            search.setCategory(all);
            search.setQuery(actor.actorName);
            Program.await(() -> actor.actorName.equals(search.getQueryLive().getValue()));
            search.submitQuery();
            // The wait ends on either results or the empty flag, so a search that finds nothing
            // fails the assertion instead of timing out.
            Program.await(() -> search.getResultsLive().getValue() != null && !search.getResultsLive().getValue().isEmpty()
                    || Boolean.TRUE.equals(search.getEmptyLive().getValue()));
            List<Vod> found = search.getResultsLive().getValue();
            // The protocol's name labels any failure, and a null result is compared as null.
            assertEquals(protocol.name(), List.of("The Long Road"),
                    found == null ? null : found.stream().map(v -> v.name).collect(Collectors.toList()));
        }
    }

    @Test
    public void seriesOpenTheirSeasonsAndAnItemWithoutTmdbIdUsesItsStoredBinding() throws Exception {
        VodDetailViewModel detail = detail(Protocol.Xtream, VodType.Series);
        List<String> calls = Program.recordNavigator(detail);
        Vod officeHours = item(detail, VodType.Series, 602);
        // With its own tmdbId cleared, the item can only reach TMDB through a stored binding.
        officeHours.tmdbId = null;
        VodTmdbBindingInfo binding = new VodTmdbBindingInfo(); // as the subtitle search stores it
        binding.vodId = 602;
        // The binding ties item 602 to TMDB id 1399, and its cast is what the detail then shows.
        binding.tmdbId = "1399";
        ((IRepository) Program.field(detail, "repository")).saveTmdbBindingInfo(binding);

        detail.onVodLoaded(officeHours);
        Program.await(() -> detail.getSourceList().getValue() != null);
        assertEquals(List.of("Rosa Diaz", "Ann Lee"), cast(detail));
        // A series does not fetch a stream; play opens its seasons with the item itself.
        detail.play();
        assertEquals(List.of("openVodSeries[" + officeHours + "]"), calls);
    }

    @Test
    public void noTrailerOpensNothingAndAFailedLinkSaysSo() throws Exception {
        VodDetailViewModel detail = detail(Protocol.Stalker, VodType.Movie);
        List<String> calls = Program.recordNavigator(detail);
        Vod bigDay = item(detail, VodType.Movie, 503);
        detail.onVodLoaded(bigDay);
        Program.await(() -> detail.getSourceList().getValue() != null && !detail.getBindingLoading().getValue());
        // Item 503 has no description and no trailer, so openHomepage records nothing.
        assertFalse(detail.getHasDescription().getValue());
        detail.openHomepage();
        assertTrue(calls.isEmpty());

        // Changing both id and cmd makes the portal unable to return a URL for the item.
        bigDay.id = 999; // gone from the portal
        bigDay.cmd = "999";
        detail.play();
        Program.await(() -> !calls.isEmpty());
        assertEquals(List.of("showErrorCode[" + R.string.msg_can_not_get_the_url_of_the_video + "]"), calls);
        // The loading flag is cleared again after the failure is reported.
        assertFalse(detail.getLoading().getValue());
    }
}
