package iptv.player.model;

/**
 * @description: IPTV播放器监听器
 */
public interface PlayerListener {
    /**
     * 播放器事件
     *
     * @param player 播放器
     * @param event  事件
     */
    void onPlayerEvent(IPlayer player, PlayerEvent event);
}
