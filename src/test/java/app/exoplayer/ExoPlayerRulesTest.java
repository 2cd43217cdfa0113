/*
 * Checks ExoPlayerImpl and ExoPlayerView rules without real playback. The first test covers the
 * ratio each AspectRatio mode gives the content frame for a 720x576 video in a 1920x1080 parent.
 * The second covers the ids and names given to audio and subtitle tracks. The first test uses a
 * view subclass that fixes the video format and records setAspectRatio; the second uses a Proxy
 * ExoPlayer that answers only the two track queries.
 */
package app.exoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.FixedTrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.util.MimeTypes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.List;

import iptv.player.PlayerLayoutIds;
import iptv.player.model.AspectRatio;
import iptv.player.model.IPlayer;
import iptv.player.model.TrackInfo;

/** The aspect-ratio modes of ExoPlayerView and the names and ids ExoPlayerImpl gives tracks. */
@RunWith(RobolectricTestRunner.class)
public class ExoPlayerRulesTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** A view whose video is 720x576, recording the ratio it gives its content frame. */
    static class SdVideoView extends ExoPlayerView {
        /**
         * The last ratio passed to setAspectRatio; the test reads it after each mode change.
         */
        float ratio;

        SdVideoView(Application app) {
            super(app);
        }

        @Override
        public Format getVidoeFormat() {
            // 720x576 gives a ratio of 1.25, which differs from both 16:9 and 4:3 (about 1.333),
            // so Auto's result cannot be mistaken for a fixed mode.
            return new Format.Builder().setWidth(720).setHeight(576).build();
        }

        @Override
        protected void setAspectRatio(float aspectRatio) {
            ratio = aspectRatio;
            // Calls through, so the real view still applies the ratio.
            super.setAspectRatio(aspectRatio);
        }
    }

    @Test
    public void aspectRatioModesShapeTheContentFrame() {
        SdVideoView view = new SdVideoView(app);
        FrameLayout parent = new FrameLayout(app);
        parent.addView(view);
        // Measuring the parent gives the view a 1920x1080 size, which is where Fit screen's
        // expected 1920/1080 comes from; that value also equals 16/9.
        parent.measure(View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY));
        ExoPlayerImpl player = new ExoPlayerImpl(new ExoPlayer.Builder(app).build(), view);
        view.setPlayer(player);
        assertTrue(view.findViewById(PlayerLayoutIds.playerRootLayoutId) instanceof AspectRatioFrameLayout);

        // Indexed by ordinal, so the values must follow the enum order, which the name check below
        // shows as Auto, Fit screen, 16:9, 4:3.
        float[] expected = {720f / 576, 1920f / 1080, 16f / 9, 4f / 3};
        for (AspectRatio ratio : AspectRatio.values()) {
            player.setSurfaceViewSize(ratio.getCode());
            assertEquals(ratio.name(), expected[ratio.ordinal()], view.ratio, 0.001f);
        }
        // With keep16to9ForAuto set, Auto yields 16:9 instead of the video's 1.25.
        player.setKeep16to9ForAuto(true);
        player.setSurfaceViewSize(AspectRatio.Auto.getCode());
        assertEquals(16f / 9, view.ratio, 0.001f);

        // Checks the display string resource behind each mode, in enum order.
        assertEquals(List.of("Auto", "Fit screen", "16:9", "4:3"), List.of(AspectRatio.values()).stream()
                .map(ratio -> app.getString(ratio.getResId())).toList());
        player.release();
    }

    @Test
    public void tracksAreNamedAndNumberedFromTheirFormats() {
        // Three groups: AAC with language en, AC3 with a label, and VTT text, with the ids
        // "1/101", "5" and "eng".
        TrackGroupArray groups = new TrackGroupArray(
                new TrackGroup(new Format.Builder().setId("1/101").setSampleMimeType(MimeTypes.AUDIO_AAC).setLanguage("en").build()),
                new TrackGroup(new Format.Builder().setId("5").setSampleMimeType(MimeTypes.AUDIO_AC3).setLabel("Director").build()),
                new TrackGroup(new Format.Builder().setId("eng").setSampleMimeType(MimeTypes.TEXT_VTT).build()));
        // Only the AC3 group (index 1) is selected, so it is the current audio track and no
        // subtitle is selected.
        TrackSelectionArray selected = new TrackSelectionArray(new FixedTrackSelection(groups.get(1), 0));
        // The proxy returns the two arrays for the track queries, false for any boolean method and
        // null for every other method.
        ExoPlayer exo = (ExoPlayer) Proxy.newProxyInstance(ExoPlayer.class.getClassLoader(), new Class<?>[]{ExoPlayer.class},
                (proxy, method, args) -> switch (method.getName()) {
                    case "getCurrentTrackGroups" -> groups;
                    case "getCurrentTrackSelections" -> selected;
                    default -> method.getReturnType() == boolean.class ? false : null;
                });
        IPlayer player = new ExoPlayerImpl(exo, new ExoPlayerView(app));

        // Each list starts with TrackInfo.DISABLED. "1/101" yields id 101, the part after the
        // slash, and its name uses the upper-cased language. "5" yields id 5 and its label, and
        // the 2 matches its place as the second audio track.
        assertEquals(List.of(TrackInfo.DISABLED, new TrackInfo(101, "Track - EN"), new TrackInfo(5, "Director - 2")),
                player.getAudioTrackList());
        // "eng" is not numeric, so its id is "eng".hashCode(); with neither a label nor a language
        // it is named "Subtitle - 1".
        assertEquals(List.of(TrackInfo.DISABLED, new TrackInfo("eng".hashCode(), "Subtitle - 1")),
                player.getSubtitleTrackList());
        // The current audio id is the selected group's id, 5; with no subtitle selected, the
        // current subtitle id is 0.
        assertEquals(5, player.getCurrentAudioTrackId());
        assertEquals(0, player.getCurrentSubtitleTrackId());
    }
}
