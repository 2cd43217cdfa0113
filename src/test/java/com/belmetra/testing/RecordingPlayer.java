package com.belmetra.testing;

import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import iptv.player.PlayerFactory;
import iptv.player.model.IPlayer;
import iptv.player.model.MediaSource;
import iptv.player.model.PlayerEvent;
import iptv.player.model.PlayerEventType;
import iptv.player.model.PlayerListener;
import iptv.player.model.PlayerType;
import iptv.player.model.TrackInfo;

/**
 * The player a screen's factory makes (ExoPlayer), seen from the view model's side: each command the
 * view model gives it is written as "name[args]". The decoder's own events are not passed on (the
 * portal's streams cannot be decoded here); the test reports states and names the tracks instead.
 */
public final class RecordingPlayer {
    public final List<String> calls = new CopyOnWriteArrayList<>();
    public final IPlayer player;
    private final IPlayer real;
    private PlayerListener listener;
    private List<TrackInfo> audio = List.of();
    private List<TrackInfo> subtitles = List.of();

    public RecordingPlayer(FragmentActivity screen) throws ReflectiveOperationException {
        PlayerFactory factory = Program.field(screen, "player");
        real = factory.createPlayer(new FrameLayout(screen), PlayerType.ExoPlayer);
        player = (IPlayer) Proxy.newProxyInstance(IPlayer.class.getClassLoader(), new Class<?>[]{IPlayer.class},
                (proxy, method, args) -> {
                    String name = method.getName();
                    switch (name) {
                        case "setPlayerListener":
                            listener = (PlayerListener) args[0];
                            return null;
                        case "getAudioTrackList":
                            return audio;
                        case "getSubtitleTrackList":
                            return subtitles;
                        default:
                            if (!name.startsWith("get") && !name.startsWith("is")) {
                                calls.add(name + (args == null ? "[]" : Arrays.toString(args)));
                            }
                    }
                    try {
                        return method.invoke(real, args);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                });
    }

    /** The address of the media the player was last told to play. */
    public String source() {
        MediaSource source = real.getPlayerSource();
        return source == null ? null : String.valueOf(source.getUri());
    }

    public void tracks(List<TrackInfo> audio, List<TrackInfo> subtitles) {
        this.audio = audio;
        this.subtitles = subtitles;
    }

    /** The player reports a playback state (3 = ready, 4 = ended) to its listener. */
    public void report(int state) {
        listener.onPlayerEvent(player, new PlayerEvent(PlayerEventType.EVENT_PLAYBACK_STATE_CHANGED, state));
    }
}
