/*
 * Builds a playback engine for the requested PlayerType, mounts its view as the bottom child of
 * the given container, and returns it as an IPlayer. The ExoPlayer branch wires the view, an HTTP
 * stack and an optional user agent into the engine. The VLC branch uses one object as both the
 * view and the player. The HTTP client and user agent are read at creation time, so their
 * setters must be called before createPlayer to take effect.
 */
package iptv.player;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.exoplayer.ExoPlayerImpl;
import app.exoplayer.ExoPlayerView;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ext.okhttp.OkHttpDataSource;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultDataSource;
import iptv.player.model.IPlayer;
import iptv.player.model.PlayerType;
import app.player.vlc.VlcPlayer;

import okhttp3.OkHttpClient;

public class PlayerBuilder implements PlayerFactory {
    private final Context context;
    /**
     * Built on the first ExoPlayer creation if none was injected, then reused by every later call.
     */
    private OkHttpClient httpClient;
    private String userAgent;
    /**
     * Handed to every created player through setKeep16to9ForAuto.
     */
    private boolean keep16to9 = false;

    public PlayerBuilder(Context context) {
        this.context = context;
    }

    @Override
    public IPlayer createPlayer(ViewGroup playerContainer, PlayerType playerType) {
        FrameLayout player = null;
        IPlayer iPlayer = null;
        // Switching on a null enum would throw, so a null type, such as the result of
        // PlayerType.fromId with an unknown id, returns null instead.
        if (playerType == null) {
            Log.e("PlayerBuilder", "unknown player type: " + playerType);
            return null;
        }
        switch (playerType) {
            case ExoPlayer: {
                ExoPlayerView exoPlayerView = new ExoPlayerView(context);
                player = exoPlayerView;
                DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(context);
                renderersFactory.setExtensionRendererMode(2);

                DefaultLoadControl loadControl = new DefaultLoadControl.Builder()
                        .setBufferDurationsMs(50000, 50_000, 250, 500)
                        .build();
                if (httpClient == null) {
                    httpClient = new OkHttpClient().newBuilder()
                            .followRedirects(true)
                            .followSslRedirects(true)
                            .build();
                }
                OkHttpDataSource.Factory factory = new OkHttpDataSource.Factory(httpClient);
                // The user agent is passed to the HTTP factory only when one was set.
                if (userAgent != null) {
                    factory.setUserAgent(userAgent);
                }
                DefaultDataSource.Factory dataSourceFactory = new DefaultDataSource.Factory(context, factory);
                DefaultMediaSourceFactory mediaSourceFactory = new DefaultMediaSourceFactory(dataSourceFactory);
                ExoPlayer.Builder builder = new ExoPlayer.Builder(context, renderersFactory)
                        .setLoadControl(loadControl)
                        .setMediaSourceFactory(mediaSourceFactory);
                ExoPlayer exoPlayer = builder.build();
                // The wrapper and the view reference each other: the wrapper is given the view,
                // then the view is given the wrapper.
                iPlayer = new ExoPlayerImpl(exoPlayer, exoPlayerView);
                exoPlayerView.setPlayer(iPlayer);
                break;
            }
            case VlcPlayer: {
                VlcPlayer vlcplayer = new VlcPlayer(context);
                player = vlcplayer;
                iPlayer = vlcplayer;
                break;
            }
            default: {
                Log.e("IptvPlayerFragment", "unknown player type: " + playerType);
                break;
            }
        }
        // Keeps the player view out of focus navigation so that other views in the container
        // receive key focus.
        player.setFocusable(false);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,
                Gravity.CENTER);
        player.setBackgroundColor(Color.BLACK);
        // Index 0 puts the player beneath the existing children, so views already in the container
        // draw on top of the video.
        playerContainer.addView(player, 0, layoutParams);
        iPlayer.setKeep16to9ForAuto(keep16to9);
        return iPlayer;
    }

    public void setHttpClient(OkHttpClient httpClient) {
        this.httpClient = httpClient;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }
}
