/*
 * Handles the rank-buying menu: while a player's UUID is a key in the plugin's rankInventory map,
 * every click they make is cancelled. Clicking an item whose color-stripped display name is a
 * known rank runs, in order, the permission, too-high, stats, world-stats and advancement checks;
 * the first failure sends its message and stops. If all pass, the rank's configured commands run
 * from the console and the menu closes. The close handler drops the map entry once the tracked
 * menu is closed.
 */
package eu.fenrefen.BCRanks.RankSystem.Gui;

import eu.fenrefen.BCRanks.BCRanksFree;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.ItemStack;

public class GuiClickEvent implements Listener {

    /**
     * The plugin instance is fetched once, when this listener is created.
     */
    private BCRanksFree plugin = BCRanksFree.getInstance();

    @EventHandler
    public void onGuiRankClick(InventoryClickEvent e) {
        Player player = (Player) e.getWhoClicked();
        if(plugin.rankInventory.containsKey(player.getUniqueId())) {
            // Cancelling before the item checks also blocks clicks on empty slots and in the
            // player's own inventory while the menu is open.
            e.setCancelled(true);
            String display = null;
            ItemStack stack = e.getCurrentItem();
            if (stack == null || stack.getType().equals(Material.AIR)) {
                return;
            }
            if (stack.hasItemMeta()) {
                if (stack.getItemMeta().hasDisplayName()) {
                    display = ChatColor.stripColor(stack.getItemMeta().getDisplayName());
                }
                if (!plugin.getRankSystem().getRanks().contains(display)) {
                    return;
                } else {
                    if (!plugin.getRankSystem().earlyBuyPermission(player, display)) {
                        plugin.sendMessage(player, "no-buy-permission", display);
                        return;
                    }
                    if (plugin.getRankSystem().noBuyPermission(player, display)) {
                        plugin.sendMessage(player, "buy-too-high");
                        return;
                    }
                    if (plugin.getRankSystem().useStats(display)) {
                        if (!plugin.getRankSystem().hasStats(player.getUniqueId(), display)) {
                            plugin.sendMessage(player, "not-enough-other");
                            return;
                        }
                    }
                    if (plugin.getRankSystem().useWorldStats(display)) {
                        if (!plugin.getRankSystem().hasWorldStats(player.getUniqueId(), display)) {
                            plugin.sendMessage(player, "not-enough-world-stats");
                            return;
                        }
                    }
                    if (plugin.getRankSystem().useAdvancements(display)) {
                        if (!plugin.getRankSystem().hasAd(player.getUniqueId(), display)) {
                            plugin.sendMessage(player, "not-enough-advancements");
                            return;
                        }
                    }
                    // Only reached after every enabled check passes.
                    performCommand(plugin.getSettings().getStringList("Settings.Ranks." + display + ".commands"), player, display);
                    // Closing fires InventoryCloseEvent, which lets onRankClose clear the map
                    // entry.
                    player.closeInventory();
                }
            }
        }
    }

    private void performCommand(List<String> stringList, Player player, String rank) {
        for(String s : stringList) {
            // Runs as console, so the player's own permissions don't matter; for player Steve and
            // rank VIP, "rank %name% %rank%" becomes "rank Steve VIP".
            Bukkit.dispatchCommand(Bukkit.getConsoleSender(), s.replace("%name%", player.getName()).replace("%rank%", rank));
        }
    }

    @EventHandler
    public void onRankClose(InventoryCloseEvent e) {
        if(!BCRanksFree.getInstance().rankInventory.containsKey(e.getPlayer().getUniqueId())) {
            return;
        } else {
            // The entry is removed only when the closed inventory equals the stored menu, so
            // closing any other inventory leaves it in place.
            if(e.getInventory().equals(BCRanksFree.getInstance().rankInventory.get(e.getPlayer().getUniqueId()))) {
                BCRanksFree.getInstance().rankInventory.remove(e.getPlayer().getUniqueId());
            }
        }
    }
}
