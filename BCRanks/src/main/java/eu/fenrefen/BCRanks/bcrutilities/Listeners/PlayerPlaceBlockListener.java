/*
 * Counts block placements by calling setAndAddBlocks on the placing player's playerClassMap entry.
 */
package eu.fenrefen.BCRanks.bcrutilities.Listeners;

import eu.fenrefen.BCRanks.BCRanksFree;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;

public class PlayerPlaceBlockListener implements Listener {
    private BCRanksFree bcr = BCRanksFree.getInstance();
    @EventHandler
    public void onBlockPlace(BlockPlaceEvent e) {
        if(e.getBlock() == null) return;
        // Expects the player's UUID to already have an entry in the map.
        bcr.playerClassMap.get(e.getPlayer().getUniqueId()).setAndAddBlocks(e.getPlayer());
    }
}
