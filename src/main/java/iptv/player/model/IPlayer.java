/*
 * Defines the engine-independent player contract that PlayerBuilder returns, covering playback
 * control, source loading, speed, resize mode, position queries, and audio and subtitle track
 * selection. Events are pushed to a single PlayerListener.
 */
package iptv.player.model;

import java.util.List;

/**
 * @description: IPTV播放器
 */
public interface IPlayer {
    void play();

    void stop();

    void pause();

    boolean isPlaying();

    void reset();

    void release();

    boolean loadSource(MediaSource source);

    void play(MediaSource source);

    /**
     * 播放速率
     */
    void setPlaySpeed(PlaySpeed speed);

    void setPlayerListener(PlayerListener listener);

    void setSurfaceViewSize(int resizeMode);

    long getMediaDuration();

    long getMediaCurrentPosition();

    /**
     * PlayerBuilder calls this right after creating each player, before any source is loaded.
     */
    void setKeep16to9ForAuto(boolean keep16to9);

    PlayerType getPlayerType();

    MediaSource getPlayerSource();

    void seekTo(long timeMs);

    void setAudioTrack(int index);

    /**
     * @return 音轨列表
     */
    List<TrackInfo> getAudioTrackList();

    int getCurrentAudioTrackId();

    boolean addSubtitle(MediaSource.MediaSourceTrack subtitleInfo);

    /**
     * @return 字幕列表
     */
    List<TrackInfo> getSubtitleTrackList();

    /**
     * @param subtitleTrackId 字幕track id
     */
    void setSubtitleTrackId(int subtitleTrackId);

    int getCurrentSubtitleTrackId();
}
