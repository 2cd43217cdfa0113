/*
 * Declares how a player is created for a given engine type inside a container view.
 */
package iptv.player;

import android.view.ViewGroup;

import iptv.player.model.IPlayer;
import iptv.player.model.PlayerType;

public interface PlayerFactory {
    IPlayer createPlayer(ViewGroup playerContainer, PlayerType playerType);
}
