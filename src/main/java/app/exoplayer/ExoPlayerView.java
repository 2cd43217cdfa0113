/*
 * Keeps the video frame's aspect ratio in step with a chosen resize mode and the parent's size.
 * ExoPlayerImpl drives it: play resets the mode so the next setResizeMode recomputes,
 * IPlayer.play() attaches the layout listener, and release detaches both the player and the
 * listener. updateAspectRatio reads the parent's measured size and the video format found through
 * the player's track selector, then writes one ratio to the aspect-ratio frame. The controller is
 * switched off, and subtitles get a fixed style with a transparent background color.
 */
package app.exoplayer;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import iptv.player.PlayerLayoutIds;
import iptv.player.model.IPlayer;
import iptv.player.model.PlayerView;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.CaptionStyleCompat;
import com.google.android.exoplayer2.ui.StyledPlayerView;

import java.util.Objects;

public class ExoPlayerView extends StyledPlayerView implements PlayerView {

    private final AspectRatioFrameLayout aspectRatioFrame;
    /**
     * -1 means no mode chosen yet. No real mode equals it, so the first setResizeMode after a
     * reset always recomputes.
     */
    private int resizeMode = -1;
    private IPlayer playerInterface;
    private boolean keep16to9ForAuto = false;

    public ExoPlayerView(Context context) {
        this(context, null);
    }

    public ExoPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExoPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setUseController(false);
        setControllerAutoShow(false);

        // Looked up once by id in the inflated layout; setAspectRatio assumes it was found.
        aspectRatioFrame = findViewById(PlayerLayoutIds.playerRootLayoutId);
        setSubtitleBackgroundColor(Color.TRANSPARENT);
    }

    private final OnLayoutChangeListener layoutChangeListener = (view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom)
            -> onLayoutChange(view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);

    /**
     * Recomputes only while the player is playing and the bounds have really changed; layout
     * passes with the same bounds, or while paused, are ignored.
     */
    private void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        Player player = getPlayer();
        if (player == null) return;
        if (!player.isPlaying()) return;
        if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) {
            updateAspectRatio();
        }
    }

    public void removeLayoutListener() {
        removeOnLayoutChangeListener(layoutChangeListener);
    }

    public void addLayoutListener() {
        addOnLayoutChangeListener(layoutChangeListener);
    }

    public void resetResizeMode() {
        resizeMode = -1;
    }

    /**
     * Repeated calls with the same mode do nothing, which is why play calls resetResizeMode first.
     */
    public void setResizeMode(int resizeMode) {
        if(this.resizeMode == resizeMode) {
            return;
        }
        this.resizeMode = resizeMode;
        updateAspectRatio();
    }

    protected void setAspectRatio(float aspectRatio) {
        aspectRatioFrame.setAspectRatio(aspectRatio);
    }

    /**
     * Falls back to the parent's own ratio when no video format is known. Example: a parent of
     * 1920 by 1080 with a 720 by 576 video gives 1.25 in the default mode, the parent's 1.78 in
     * mode 2, and 1.33 in mode 4. A zero parent area, a zero video size or a missing player
     * returns without changing the frame. The parent must be a ViewGroup, or the cast throws.
     */
    protected void updateAspectRatio() {
        ViewGroup parent = (ViewGroup) getParent();
        float parentWidth = parent.getMeasuredWidth();
        float parentHeight = parent.getMeasuredHeight();
        float parentSize = parentWidth * parentHeight;
        if (parentSize == 0) {
            Log.e("ExoPlayerView", "Invalid surface size");
            return;
        }

        Format format = getVidoeFormat();

        float viewAspectRatio = parentWidth / parentHeight;
        float aspectRatio = viewAspectRatio;

        if (format != null) {
            int videoFormatWidth = format.width;
            int videoFormatHeight = format.height;
            if (parentSize == 0 || videoFormatWidth <= 0 || videoFormatHeight <= 0) {
                Log.e("ExoPlayerView", "Invalid surface size");
                return;
            }
            if (getPlayer() == null) {
                Log.e("ExoPlayerView", "no mMediaPlayer ,exit");
                return;
            }
            float videoFrameAspectRatio = (float) videoFormatWidth / videoFormatHeight;

            switch (resizeMode) {
                case 0: {
                    // auto
                    if(keep16to9ForAuto) {
                        aspectRatio = 1.7777778F; // 16:9
                    } else if (videoFormatWidth != 0 && videoFormatHeight != 0) {
                        aspectRatio = videoFrameAspectRatio;
                    } else {
                        aspectRatio = 1.7777778F; // 16:9
                    }
                    break;
                }
                case 2:
                    // fill the parent
                    aspectRatio = viewAspectRatio;
                    break;
                case 3:
                    aspectRatio = 1.7777778F; // 16:9
                    break;
                case 4:
                    aspectRatio = 1.3333334F; // 4:3
                    break;
                // Mode 1, the reset value -1 and any other unlisted value follow the video's own
                // ratio.
                default:
                    aspectRatio = videoFrameAspectRatio;
                    break;
            }
        }

        setAspectRatio(aspectRatio);
    }

    /**
     * Prefers the first format of the first group of the renderer named MediaCodecVideoRenderer,
     * and returns null if that renderer has no groups. It falls back to the player's K() when
     * there is no selector, no mapped info or no such renderer.
     */
    public Format getVidoeFormat() {
        ExoPlayer player = (ExoPlayer) getPlayer();
        if(player == null) {
            return null;
        }
        MappingTrackSelector selector = (DefaultTrackSelector)player.getTrackSelector();
        if (selector == null) {
            return player.getVideoFormat();
        }
        MappingTrackSelector.MappedTrackInfo mappedInfo = selector.getCurrentMappedTrackInfo();
        if(mappedInfo == null) {
            return player.getVideoFormat();
        }
        for (int i = 0; i < mappedInfo.getRendererCount(); i++) {
            if (Objects.equals("MediaCodecVideoRenderer", mappedInfo.getRendererName(i))) {
                TrackGroupArray rendererGroups = mappedInfo.getTrackGroups(i);
                if(rendererGroups.isEmpty()) {
                    return null;
                }
                TrackGroup rendererGroup = rendererGroups.get(0);
                return rendererGroup.getFormat(0);
            }
        }
        return player.getVideoFormat();
    }

    protected void setKeep16to9ForAuto(boolean keep16to9ForAuto) {
        this.keep16to9ForAuto = keep16to9ForAuto;
    }

    /**
     * Accepts only null or an ExoPlayerImpl, since the cast throws for any other IPlayer; the
     * unwrapped player is passed to the superclass.
     */
    public void setPlayer(IPlayer player) {
        super.setPlayer(player == null ? null : ((ExoPlayerImpl) player).getPlayer());
        playerInterface = player;
    }

    /**
     * Does nothing when there is no subtitle view; the color argument is passed as the second
     * value of the style.
     */
    protected void setSubtitleBackgroundColor(int color) {
        if(getSubtitleView() == null) {
            return;
        }
        // white text with background color
        getSubtitleView().setStyle(new CaptionStyleCompat(
        Color.WHITE, color, Color.TRANSPARENT, 1, 0xD2000000 /* translucent black */, null));
    }
}
