package iptv.player.model;

/**
 * @description: IPTV播放器view
 */
public interface PlayerView {

}
