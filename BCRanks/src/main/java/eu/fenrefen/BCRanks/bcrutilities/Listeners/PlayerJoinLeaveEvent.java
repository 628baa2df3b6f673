/*
 * Keeps a per-player PlayerClass for everyone online. On join, a fresh PlayerClass is set up and
 * stored in plugin.playerClassMap under the player's UUID; on quit, the entry under that UUID in
 * bc.playerClassMap is removed and saved.
 */
package eu.fenrefen.BCRanks.bcrutilities.Listeners;

import eu.fenrefen.BCRanks.BCRanksFree;
import eu.fenrefen.BCRanks.bcrinterfaces.BCInterface;
import eu.fenrefen.BCRanks.bcrutilities.PlayerClass;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class PlayerJoinLeaveEvent implements Listener, BCInterface {
    private BCRanksFree plugin = BCRanksFree.getInstance();

    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent e) {
        Player p = e.getPlayer();
        // Each join builds a new object, which replaces any earlier entry stored under the same
        // UUID.
        PlayerClass playerClass = new PlayerClass();
        playerClass.setup(p);
        plugin.playerClassMap.put(p.getUniqueId(), playerClass);
    }


    @EventHandler
    public void playerLeave(PlayerQuitEvent e) {
        // Saves the entry stored at join and removes it from the map.
        bc.playerClassMap.remove(e.getPlayer().getUniqueId()).save();
    }
}
